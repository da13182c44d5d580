/*
 * Logging implementation that keeps one LogConfig per tag and routes every log method through
 * print. print picks the config for the tag, stops if that config is disabled, and hands the text
 * to the config's LogPrinter by priority. Format-style methods go through format, which leaves the
 * message untouched when there are no arguments. Configs are created on first lookup with the
 * delegate's methodCount. getLogger derives a delegate with another default tag and method count,
 * starting from a copy of this delegate's config map.
 */
package com.dalvotix.bufu.utils.log;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认日志实现，按标签保存配置，由配置的打印器输出
 */
class DefaultLogDelegate implements LogDelegate {

    /**
     * Used when no tag is given to the constructor or to a log call.
     */
    private static final String DEFAULT_TAG = "DemoAppTag";

    private final Map<String, LogConfig> configs = new HashMap<>();
    private final String tag;
    /**
     * Only seeds the method count of configs this delegate creates; configs that already exist
     * keep their own.
     */
    private final int methodCount;

    DefaultLogDelegate() {
        this(DEFAULT_TAG, 2);
    }

    private DefaultLogDelegate(String tag, int methodCount) {
        this.tag = tag == null ? DEFAULT_TAG : tag;
        this.methodCount = methodCount;
    }

    @Override
    public LogDelegate getLogger(String tag, int methodCount) {
        // A null tag keeps this delegate's tag rather than DEFAULT_TAG. putAll copies the map
        // entries, not the LogConfig objects. A config already present is therefore shared by both
        // delegates, and a change to it shows in both. Tags first used later get separate configs.
        DefaultLogDelegate delegate = new DefaultLogDelegate(tag == null ? this.tag : tag, methodCount);
        delegate.configs.putAll(configs);
        return delegate;
    }

    @Override
    public LogConfig getConfig() {
        // Uses the delegate's own tag, which the constructor never leaves null.
        return getConfig(tag);
    }

    @Override
    public LogConfig getConfig(String tag) {
        LogConfig config = configs.get(tag);
        if (config == null) {
            // A missing config is created and stored, so the same tag returns the same object on
            // every later call until reset.
            config = new LogConfig().setMethodCount(methodCount);
            configs.put(tag, config);
        }
        return config;
    }

    @Override
    public void logAll(String tag, String message, String... messages) {
        // A null message starts from "", and each extra message goes on its own line. For example,
        // ("a", "b", "c") prints "a\nb\nc" at DEBUG, and a null entry among them appends the text
        // "null".
        StringBuilder builder = new StringBuilder(message == null ? "" : message);
        if (messages != null) {
            for (String m : messages) {
                builder.append('\n').append(m);
            }
        }
        print(Log.DEBUG, tag, builder.toString());
    }

    @Override
    public void logInfo(String tag, String message, Object... args) {
        print(Log.INFO, tag, format(message, args));
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        String msg = message == null ? "" : message;
        if (throwable != null) {
            // The stack trace from LogHelper follows the message after a newline; with no
            // throwable, only the message is printed.
            msg = msg + '\n' + LogHelper.getStackTrace(throwable);
        }
        print(priority, tag, msg);
    }

    @Override
    public void logObject(String tag, Object target) {
        // The object is serialized as JSON with fastjson; a null target prints "null".
        print(Log.DEBUG, tag, target == null ? "null" : JSON.toJSONString(target));
    }

    @Override
    public void logMessage(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    @Override
    public void logThrowableFormat(String tag, Throwable throwable, String message, Object... args) {
        // The message is formatted before log appends the stack trace. A null message stays null
        // here and becomes "" inside log.
        log(Log.ERROR, tag, message == null ? null : format(message, args), throwable);
    }

    @Override
    public void reset() {
        // Afterwards every tag gets a fresh config built with methodCount on its next lookup, so
        // settings made on the old configs are dropped.
        configs.clear();
    }

    @Override
    public void logInfoObject(String tag, Object target) {
        // Unlike logObject, this uses String.valueOf, so the target's toString is printed rather
        // than JSON.
        print(Log.INFO, tag, String.valueOf(target));
    }

    @Override
    public void logInfoMessage(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    @Override
    public void logVerbose(String tag, String message, Object... args) {
        print(Log.VERBOSE, tag, format(message, args));
    }

    @Override
    public void logDebug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, format(message, args));
    }

    @Override
    public void logWarn(String tag, String message, Object... args) {
        print(Log.WARN, tag, format(message, args));
    }

    @Override
    public void logError(String tag, String message, Object... args) {
        print(Log.ERROR, tag, format(message, args));
    }

    @Override
    public void logWtf(String tag, String message, Object... args) {
        print(Log.ASSERT, tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        // Without arguments the message is returned as is and never reaches String.format. For
        // example, format("id=%d", 7) returns "id=7", while format("100%") returns "100%".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private void print(int priority, String tag, String message) {
        // A null tag falls back to this delegate's tag for both the config lookup and the printed
        // tag.
        String t = tag == null ? this.tag : tag;
        // Looking up the config also creates it, so printing on a new tag registers a config for
        // that tag.
        LogConfig config = getConfig(t);
        if (!config.isEnabled()) {
            return;
        }
        LogPrinter printer = config.getPrinter();
        String msg = message == null ? "" : message;
        // DEBUG and any priority not listed, such as a custom value passed to log, go to
        // printer.debug; Log.ASSERT goes to wtf.
        switch (priority) {
            case Log.VERBOSE:
                printer.verbose(t, msg);
                break;
            case Log.INFO:
                printer.info(t, msg);
                break;
            case Log.WARN:
                printer.warn(t, msg);
                break;
            case Log.ERROR:
                printer.error(t, msg);
                break;
            case Log.ASSERT:
                printer.wtf(t, msg);
                break;
            default:
                printer.debug(t, msg);
                break;
        }
    }
}
