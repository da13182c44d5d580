/*
 * Shows array elements as wheel text: CharSequence elements as they are, others by toString(). The
 * count is the array length, and indexes outside it give null.
 */
package com.dalvotix.bufu.widget.wheel.adapter;

import android.content.Context;

/**
 * 数组的文字滚轮适配器。
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * Held by reference, not copied.
     */
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
