package com.dalvotix.bufu.tools;

/**
 * 时间工具，交给 {@link DateUtils}
 */
public class TimeUtil extends DateUtils {
}
