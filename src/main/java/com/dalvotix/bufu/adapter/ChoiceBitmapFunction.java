/*
 * Wraps the holder class's static applyBitmap as an Rx Func1. The holder, position, type and
 * ChoiceSortBean are captured once in create and reused for every Bitmap that passes through, and
 * the result of applyBitmap becomes the function's output.
 */
package com.dalvotix.bufu.adapter;

import android.graphics.Bitmap;

import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;

import rx.functions.Func1;

final class ChoiceBitmapFunction implements Func1 {
    private final HandpickRecyclerAdapter.HandpickViewHolder adapter;

    private final int position;

    private final int type;

    private final ChoiceSortBean sortBean;

    private ChoiceBitmapFunction(final HandpickRecyclerAdapter.HandpickViewHolder adapter, final int position, final int type, final ChoiceSortBean sortBean) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
        this.sortBean = sortBean;
    }

    public static Func1 create(final HandpickRecyclerAdapter.HandpickViewHolder adapter, final int position, final int type, ChoiceSortBean sortBean) {
        return new ChoiceBitmapFunction(adapter, position, type, sortBean);
    }

    @Override
    public Object call(Object bitmap) {
        // The input must be a Bitmap, or the cast throws; whatever applyBitmap returns is handed
        // back unchanged.
        return HandpickRecyclerAdapter.HandpickViewHolder.applyBitmap(adapter, position, type, sortBean, (Bitmap) bitmap);
    }
}
