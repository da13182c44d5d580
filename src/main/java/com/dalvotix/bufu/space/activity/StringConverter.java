package com.dalvotix.bufu.space.activity;

/**
 * Shared stateless mapping function for string values: a directory path to the formatted size
 * of its contents.
 */
final class StringConverter implements rx.functions.Func1 {

    /**
     * The converter holds no state, so one shared instance serves every caller.
     */
    private static final StringConverter INSTANCE = new StringConverter();

    private StringConverter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object s) {
        // Throws ClassCastException if the upstream value is not a String.
        return com.dalvotix.bufu.tools.FileSizeUtil.formatDirSize((String) s);
    }
}
