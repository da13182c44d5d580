/*
 * Adapts an Rx Action1 so that each emitted value reaches the holder's showBitmap. The holder,
 * request and ImageView are fixed when create builds the action, so every emission draws into that
 * same view.
 */
package com.dalvotix.bufu.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalvotix.bufu.tools.ImageLoader;

import rx.functions.Action1;

/**
 * Rx action that passes an emitted BitmapDrawable to the captured holder's showBitmap, together
 * with the ImageRequest and the target ImageView.
 */
final class BitmapDrawableAction implements Action1 {
    private final HandpickRecyclerAdapter.HandpickViewHolder adapter;

    private final ImageLoader.ImageRequest sortItem;

    private final ImageView imageView;

    private BitmapDrawableAction(final HandpickRecyclerAdapter.HandpickViewHolder adapter, final ImageLoader.ImageRequest sortItem, final ImageView imageView) {
        this.adapter = adapter;
        this.sortItem = sortItem;
        this.imageView = imageView;
    }

    public static Action1 create(final HandpickRecyclerAdapter.HandpickViewHolder adapter, final ImageLoader.ImageRequest sortItem, final ImageView imageView) {
        return new BitmapDrawableAction(adapter, sortItem, imageView);
    }

    @Override
    public void call(Object o) {
        // The emitted object must be a BitmapDrawable; any other type fails this cast with a
        // ClassCastException.
        adapter.showBitmap(sortItem, imageView, (BitmapDrawable) o);
    }
}
