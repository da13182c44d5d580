package com.dalvotix.bufu.tools;

/**
 * 日志和按键保存的小数据，交给 {@link LogUtil}
 */
public class LogUtil2 extends LogUtil {
}
