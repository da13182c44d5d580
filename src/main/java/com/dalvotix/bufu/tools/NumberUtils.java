package com.dalvotix.bufu.tools;

/**
 * 计数格式化，交给 {@link StringHelper}
 */
public class NumberUtils extends StringHelper {

    public static String formatCount(long count) {
        return formatCount((int) count);
    }

    public static String formatCountText(String count) {
        return formatCountString(count);
    }
}
