package com.dalvotix.bufu.utils.log;

/**
 * 日志工具，所有方法都交给 {@link Logger}
 */
public class LogUtil extends Logger {
}
