package com.dalvotix.bufu.utils.log;

/**
 * <p/>
 * 日志打印器
 */
public interface LogPrinter {

    /**
     * 打印debug日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void debug(String tag, String msg);

    /**
     * 打印error日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void error(String tag, String msg);

    /**
     * 打印warn日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void warn(String tag, String msg);

    /**
     * 打印info日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void info(String tag, String msg);

    /**
     * 打印verbose日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void verbose(String tag, String msg);

    /**
     * 打印wtf日志
     *
     * @param tag 标签
     * @param msg 消息
     */
    void wtf(String tag, String msg);
}
