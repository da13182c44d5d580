/*
 * Lays a header over the top of a RecyclerView. attachTo inserts the header next to the list, adds
 * a decoration that pushes the first line of rows down by the header's height, and moves the
 * header up by the list's scroll offset. Scroll events are passed on to the listener set with
 * setMyOnScrollListener. When the header's height changes, the decorations are redone.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Header laid over the top of a RecyclerView. The first row(s) of the list are pushed down by the
 * header's height, and the header moves up with the list as it scrolls.
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener myScrollListener;
    /** Rows side by side on the first line (2 for a two-column grid). */
    private int childrenNum = 1;
    /**
     * The list's vertical scroll offset in pixels; the header is translated up by this much.
     */
    private int scrolled;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    public static RecyclerViewHeader inflate(Context context, int layoutRes) {
        return fromXml(context, layoutRes);
    }

    public void setMyOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.myScrollListener = listener;
    }

    public void setChildrenNum(int childrenNum) {
        // Decorations are cached by RecyclerView, so they must be invalidated before a new column
        // count takes effect.
        this.childrenNum = childrenNum;
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    /** Puts the header at the given scroll distance of the list. */
    public void setScroll(int scroll) {
        // Example: scrolling 120 px moves the header 120 px up, so it leaves the screen together
        // with the rows below it.
        scrolled = scroll;
        setTranslationY(-scrolled);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // If the header already has a parent, it stays there. Otherwise it goes into the list's
        // parent directly after the list, so it draws above it.
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            parent.addView(this, parent.indexOfChild(recyclerView) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        recyclerView.addItemDecoration(new HeaderDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (myScrollListener != null) {
                    myScrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The offset is read from the list itself rather than summed from dy, so it stays
                // correct after jumps or data changes.
                setScroll(rv.computeVerticalScrollOffset());
                if (myScrollListener != null) {
                    myScrollListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Before the first layout the header's height is 0. When its height changes, the
                // row offsets are recomputed to match.
                if (bottom - top != oldBottom - oldTop && RecyclerViewHeader.this.recyclerView != null) {
                    RecyclerViewHeader.this.recyclerView.invalidateItemDecorations();
                }
            }
        });
    }

    /** Leaves room above the first line of rows for the header. */
    private class HeaderDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Rows at adapter positions below childrenNum get the header's current height as top
            // space; with childrenNum 2, positions 0 and 1 are pushed down.
            if (parent.getChildAdapterPosition(view) < childrenNum) {
                outRect.top = getHeight();
            }
        }
    }
}
