package com.dalvotix.bufu.utils;

import com.dalvotix.bufu.utils.log.ConditionalLogger;

/**
 * 日志工具，所有方法都交给 {@link com.dalvotix.bufu.utils.log.Logger}
 */
public class LogUtils extends com.dalvotix.bufu.utils.log.Logger {

    /**
     * 条件日志，写法 LogUtils.ConditionalLogger.log(tag, msg)
     */
    public static class ConditionalLogger extends com.dalvotix.bufu.utils.log.ConditionalLogger {
    }

    /**
     * 写法 LogUtils.T.logDebug(tag, msg)
     */
    public static class T extends com.dalvotix.bufu.utils.log.Logger {
    }
}
