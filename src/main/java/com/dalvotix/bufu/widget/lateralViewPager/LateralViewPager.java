package com.dalvotix.bufu.widget.lateralViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal pager of cards. Dragging right past the first card asks for newer items, reaching
 * the last card asks for older ones; each request is made once until it is marked complete.
 */
public class LateralViewPager extends ViewPager {

    public interface OnRefreshListener {
        void refreshTop();

        void loadMore();
    }

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downX;

    public LateralViewPager(Context context) {
        this(context, null);
    }

    public LateralViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getAdapter() != null && position >= getAdapter().getCount() - 1) {
                    requestLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // a drag to the right on the first card pulls in newer items
                if (getCurrentItem() == 0 && dx > getWidth() / 4f) {
                    requestRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void requestRefresh() {
        if (!refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.refreshTop();
        }
    }

    private void requestLoadMore() {
        if (!loadingMore && refreshListener != null) {
            loadingMore = true;
            refreshListener.loadMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }
}
