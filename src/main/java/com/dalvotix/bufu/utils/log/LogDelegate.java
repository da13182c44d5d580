/*
 * Contract for the object that does the real logging behind Logger, whose static methods forward
 * to one shared implementation. It covers per-level formatted logging, object and throwable
 * logging, config lookup, and getLogger, which yields a further delegate for a tag and method
 * count.
 */
package com.dalvotix.bufu.utils.log;

/**
 * <p/>
 * 日志代理，用来真正记录日志
 */
public interface LogDelegate {
    /**
     * Logger.getLogger(int) passes a null tag here.
     */
    LogDelegate getLogger(String tag, int methodCount);

    LogConfig getConfig();

    /**
     * Logger.getConfig calls this on the shared delegate.
     */
    LogConfig getConfig(String tag);

    void logAll(String tag, String message, String... messages);

    void logInfo(String tag, String message, Object... args);

    void log(int priority, String tag, String message, Throwable throwable);

    void logObject(String tag, Object target);

    void logMessage(String tag, String message);

    void logThrowableFormat(String tag, Throwable throwable, String message, Object... args);

    void reset();

    void logInfoObject(String tag, Object target);

    void logInfoMessage(String tag, String message);

    void logVerbose(String tag, String message, Object... args);

    void logDebug(String tag, String message, Object... args);

    void logWarn(String tag, String message, Object... args);

    void logError(String tag, String message, Object... args);

    void logWtf(String tag, String message, Object... args);
}
