/*
 * Maps index i to minValue + i over the inclusive range, formatted with String.format when a
 * format is given.
 */
package com.dalvotix.bufu.widget.wheel.adapter;

import android.content.Context;

/**
 * 数字范围的文字滚轮适配器（minValue到maxValue，可带格式）。
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Example: 1 to 12 with format "%02d" gives "01" for index 0 and "12" for index 11.
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items and equal bounds give 1.
        return maxValue - minValue + 1;
    }
}
