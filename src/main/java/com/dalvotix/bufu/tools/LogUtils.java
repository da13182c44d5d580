package com.dalvotix.bufu.tools;

/**
 * 日志工具，所有方法都交给 {@link com.dalvotix.bufu.utils.log.Logger}
 */
public class LogUtils extends com.dalvotix.bufu.utils.log.Logger {
}
