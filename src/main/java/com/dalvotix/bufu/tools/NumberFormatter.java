package com.dalvotix.bufu.tools;

/**
 * 计数格式化，交给 {@link StringHelper}
 */
public class NumberFormatter extends StringHelper {

    /**
     * 计数显示，如 123456 显示为 12.3万
     */
    public static String format(long count) {
        return formatCount((int) count);
    }
}
