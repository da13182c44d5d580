/*
 * Static facade over one shared LogDelegate kept in a protected static field; every method
 * forwards to it, so replacing that field redirects all logging. The first group mirrors
 * LogDelegate's methods one to one, and the later plain (tag, message) aliases map onto
 * logMessage, logInfoMessage, logInfoObject, or log at a fixed priority. ConditionalLogger
 * inherits all of these statics.
 */
package com.dalvotix.bufu.utils.log;

/**
 * 日志工具
 * <p/>
 */
public class Logger {

    /**
     * These values equal android.util.Log's priority constants, VERBOSE 2 through ASSERT 7, so
     * they can be passed as the priority to log.
     */
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_ASSERT = 7;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_WARN = 5;
    private static final String DEFAULT_TAG = "DemoAppTag";

    /**
     * Protected so subclasses can reach or swap the shared delegate; it is created when the class
     * loads.
     */
    protected static LogDelegate logger = new DefaultLogDelegate();


    /**
     * 获取全局配置
     *
     * @return 配置
     */
    public static LogConfig getConfig() {
        // The global config is the delegate's config for DEFAULT_TAG.
        return getConfig(DEFAULT_TAG);
    }

    /**
     * Returns the shared delegate's config for tag, so settings made through an earlier getConfig
     * are kept.
     */
    public static LogConfig getConfig(String tag) {
        return logger.getConfig(tag);
    }

    public static void reset() {
        logger.reset();
    }

    public static LogDelegate getLogger(String tag) {
        // Takes the method count from the delegate's untagged config, not from the config for tag.
        return logger.getLogger(tag, logger.getConfig().getMethodCount());
    }

    public static LogDelegate getLogger(int methodCount) {
        // Passes a null tag, leaving the choice of tag to the delegate.
        return logger.getLogger(null, methodCount);
    }

    public static LogDelegate getLogger(String tag, int methodCount) {
        return logger.getLogger(tag, methodCount);
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        logger.log(priority, tag, message, throwable);
    }


    public static void logInfo(String tag, String message, Object... args) {
        logger.logInfo(tag, message, args);
    }

    public static void logObject(String tag, Object target) {
        logger.logObject(tag, target);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        // Passes a null message and an empty argument array.
        logger.logThrowableFormat(tag, throwable, null);
    }


    /**
     * 记录{@link #LEVEL_VERBOSE}级别的日志
     *
     * @param tag     标签
     * @param message 消息
     * @param args    参数
     */
    public static void logVerbose(String tag, String message, Object... args) {
        logger.logVerbose(tag, message, args);
    }

    public static void logThrowableFormat(String tag, Throwable throwable, String message, Object... args) {
        logger.logThrowableFormat(tag, throwable, message, args);
    }

    public static void logWarn(String tag, String message, Object... args) {
        logger.logWarn(tag, message, args);
    }

    public static void logError(String tag, String message, Object... args) {
        logger.logError(tag, message, args);
    }

    /**
     * 记录{@link #LEVEL_DEBUG}级别的日志
     *
     * @param tag     标签
     * @param message 消息
     * @param args    格式化参数
     */
    public static void logDebug(String tag, String message, Object... args) {
        logger.logDebug(tag, message, args);
    }

    public static void logWtf(String tag, String message, Object... args) {
        logger.logWtf(tag, message, args);
    }


    public static void logInfoObject(String tag, Object target) {
        logger.logInfoObject(tag, target);
    }


    public static void logInfoMessage(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void logAll(String tag, String message, String... messages) {
        logger.logAll(tag, message, messages);
    }

    // Plain (tag, message) forms that the app's classes call.

    public static void log(String tag, String message) {
        // Java picks this overload for log(tag, "text"): a String argument fits String more
        // closely than Object, and the varargs form is tried only when no fixed-arity method
        // applies.
        logger.logMessage(tag, message);
    }

    public static void d(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void debug(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void print(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void printLog(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void trace(String tag, String message) {
        logger.logMessage(tag, message);
    }

    public static void logEvent(String tag, String message) {
        logger.logMessage(tag, message);
    }

    /**
     * Reached when the second argument's static type is not String, e.g. log(tag, 42) or log(tag,
     * list); it goes to logInfoObject rather than logMessage.
     */
    public static void log(String tag, Object target) {
        logger.logInfoObject(tag, target);
    }

    public static void debug(String tag, Object target) {
        logger.logInfoObject(tag, target);
    }

    public static void info(String tag, Object target) {
        logger.logInfoObject(tag, target);
    }

    /**
     * Unlike d, debug and log, which use logMessage, the aliases i, info, printInfo, printMessage
     * and notice go to logInfoMessage.
     */
    public static void i(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void info(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void printInfo(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void printMessage(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void notice(String tag, String message) {
        logger.logInfoMessage(tag, message);
    }

    public static void format(String tag, Object target) {
        logger.logInfoObject(tag, target);
    }

    public static void v(String tag, String message) {
        // v and verbose skip logVerbose and call log directly with LEVEL_VERBOSE and no throwable;
        // w, warn and alert, and e, error and printError, do the same at their levels.
        logger.log(LEVEL_VERBOSE, tag, message, null);
    }

    public static void verbose(String tag, String message) {
        logger.log(LEVEL_VERBOSE, tag, message, null);
    }

    public static void w(String tag, String message) {
        logger.log(LEVEL_WARN, tag, message, null);
    }

    public static void warn(String tag, String message) {
        logger.log(LEVEL_WARN, tag, message, null);
    }

    public static void alert(String tag, String message) {
        logger.log(LEVEL_WARN, tag, message, null);
    }

    public static void e(String tag, String message) {
        logger.log(LEVEL_ERROR, tag, message, null);
    }

    public static void error(String tag, String message) {
        logger.log(LEVEL_ERROR, tag, message, null);
    }

    public static void error(String tag, Object target) {
        // A Throwable is logged as the throwable with a null message; anything else becomes text,
        // where a null target turns into the string "null".
        if (target instanceof Throwable) {
            logger.log(LEVEL_ERROR, tag, null, (Throwable) target);
        } else {
            logger.log(LEVEL_ERROR, tag, String.valueOf(target), null);
        }
    }

    public static void printError(String tag, String message) {
        logger.log(LEVEL_ERROR, tag, message, null);
    }

    public static void logException(String tag, Throwable throwable) {
        logger.log(LEVEL_ERROR, tag, null, throwable);
    }

    public static void log(String tag, String message, Object... args) {
        // Arguments are appended space-separated as String.valueOf text, not as format specifiers,
        // e.g. ("sum", 1, 2) gives "sum 1 2"; a null message starts from an empty string. With no
        // arguments, log(tag, message) resolves to the two-argument overload instead.
        StringBuilder builder = new StringBuilder(message == null ? "" : message);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        logger.logMessage(tag, builder.toString());
    }

    public static void d(String tag, String message, Object... args) {
        // d reaches logDebug only with at least one extra argument; d(tag, message) alone resolves
        // to the overload that uses logMessage, and debug behaves the same way.
        logger.logDebug(tag, message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        logger.logDebug(tag, message, args);
    }
}
