/*
 * A RecyclerView that passes every touch event to an optional RefreshListView.TouchListener before
 * its normal dispatch.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

public class TouchRecyclerView extends RecyclerView {
    private RefreshListView.TouchListener listener;

    public TouchRecyclerView(Context context) {
        this(context, null);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes; the event always goes on to the RecyclerView's own handling,
        // and the super result is returned.
        if (listener != null)
            listener.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setOnTouchListener(RefreshListView.TouchListener listener) {
        this.listener = listener;
    }
}
