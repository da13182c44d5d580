package com.dalvotix.bufu.tools;

/**
 * 数字、文字格式化，交给 {@link StringHelper}
 */
public class NumberFormatUtils extends StringHelper {

    /**
     * 计数显示，如 123456 显示为 12.3万
     */
    public static String format(long count) {
        return formatCount((int) count);
    }

    /**
     * 只需重写用到的回调的 TextWatcher
     */
    public static class TextWatcherAdapter extends SimpleTextWatcher {
    }
}
