/*
 * Shows danmaku in two stacked rows, each a FrameLayout of LiveDanmakuItemView entries scrolling
 * from the right edge to the left. addDanmaku puts a message into an empty row or queues it. Each
 * scroll frame is then checked, and once an item leaves enough gap, the head of the queue starts
 * in that same row. Messages that arrive before the first layout wait until it happens.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveDanmakuBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间弹幕展示控件
 */
public class LiveDanmakuView extends LinearLayout {

    @BindView(R.id.lay1)
    FrameLayout mLayout1;

    @BindView(R.id.lay2)
    FrameLayout mLayout2;

    /**
     * Gap of 10dp, in pixels, kept between an item's right edge and the next item entering the
     * same row.
     */
    private int offsetPx;
    /**
     * Messages waiting for room in a row; index 0 is taken next.
     */
    private List<LiveDanmakuBean> pendingDanmakus;
    private LiveDanmakuItemView.OnScrollUpdateListener layout1ScrollUpdater;
    private LiveDanmakuItemView.OnScrollCompleteListener layout1CompleteListener;
    private LiveDanmakuItemView.OnScrollUpdateListener layout2ScrollUpdater;
    private LiveDanmakuItemView.OnScrollCompleteListener layout2CompleteListener;
    /**
     * Set when a message was queued because the width was still zero, so the first layout pass
     * starts one queued message.
     */
    private boolean waitingForLayout = false;

    private LiveRoomInfoBean roomInfo;

    public LiveDanmakuView(Context context) {
        this(context, null);
    }

    public LiveDanmakuView(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public LiveDanmakuView(Context context, AttributeSet atts, int style) {
        super(context, atts, style);
        inflate(context, R.layout.widget_live_danmaku, this);
        setOrientation(VERTICAL);
        initPendingList();
        registerLayoutListener();
        // Must follow initPendingList, whose ButterKnife.bind fills mLayout1 and mLayout2, which
        // the remove listeners keep.
        bindLayoutListeners();
    }

    private void initPendingList() {
        ButterKnife.bind(this);
        pendingDanmakus = new ArrayList<>();
    }

    private void registerLayoutListener() {
        offsetPx = DensityUtils.dpToPx(getContext(), 10.0F);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the head is started here, through addDanmaku; the rest leave the queue
                // through scroll callbacks. The listener unregisters after the first layout
                // whether or not anything was pending.
                if (waitingForLayout && !pendingDanmakus.isEmpty()) {
                    addDanmaku(pendingDanmakus.get(0));
                    pendingDanmakus.remove(0);
                    waitingForLayout = false;
                }

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void bindLayoutListeners() {
        layout1ScrollUpdater = Layout1ScrollUpdater.create(this);
        layout1CompleteListener = Layout1RemoveViewListener.create(mLayout1);
        layout2ScrollUpdater = Layout2ScrollUpdater.create(this);
        layout2CompleteListener = Layout2RemoveViewListener.create(mLayout2);
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo){
        this.roomInfo = roomInfo;
    }

    void onLayout1Scroll(LiveDanmakuItemView view, float translationX) {
        recycleItemIfSpace(mLayout1, view, translationX);
    }

    final void onLayout2Scroll(LiveDanmakuItemView view, float translationX) {
        recycleItemIfSpace(mLayout2, view, translationX);
    }

    private void recycleItemIfSpace(FrameLayout layout, LiveDanmakuItemView view, float translationX) {
        // True once the item's right edge is offsetPx left of this view's right edge. For example,
        // width 1080, item 300 and offsetPx 30 give 750, and the new item enters at 1080.
        if (translationX <= getWidth() - view.getWidth() - offsetPx) {
            if (!pendingDanmakus.isEmpty()) {
                // Clearing the listener lets each item release at most one queued message. With an
                // empty queue, the item keeps checking on later frames.
                view.clearScrollUpdateListener();
                placeDanmaku(layout, pendingDanmakus.get(0));
                pendingDanmakus.remove(0);
            }
        }
    }

    public void addDanmaku(LiveDanmakuBean danmaku) {
        if (getWidth() == 0) {//宽度为0说明没有执行LAYOUT
            pendingDanmakus.add(danmaku);
            waitingForLayout = true;
        } else if (mLayout1.getChildCount() == 0) {
            placeDanmaku(mLayout1, danmaku);
        } else if (mLayout2.getChildCount() == 0) {
            placeDanmaku(mLayout2, danmaku);
        } else {
            // Both rows are busy, so the message waits for a scroll callback to pull it.
            pendingDanmakus.add(danmaku);
        }
    }

    private void placeDanmaku(FrameLayout layout, LiveDanmakuBean bean) {
        LiveDanmakuItemView view = createItemView(bean);
        // Rows are told apart by identity, so any layout other than mLayout1 gets the second row's
        // listeners.
        if (layout == mLayout1) {
            view.setOnScrollUpdateListener(layout1ScrollUpdater);
            view.setOnScrollCompleteListener(layout1CompleteListener);
        } else {
            view.setOnScrollUpdateListener(layout2ScrollUpdater);
            view.setOnScrollCompleteListener(layout2CompleteListener);
        }
        layout.addView(view);
    }

    public void clearDanmakus() {
        pendingDanmakus.clear();
        waitingForLayout = false;
        clearLayout(mLayout1);
        clearLayout(mLayout2);
    }

    private void clearLayout(FrameLayout layout) {
        // Walks from the last child because a cancelled item's end callback can remove it from
        // this layout. removeAllViews then drops any items that had not started scrolling.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View view = layout.getChildAt(i);
            if (view instanceof LiveDanmakuItemView) {
                LiveDanmakuItemView item = (LiveDanmakuItemView) view;
                item.clearScrollUpdateListener();
                item.cancelScrolling();
            }
        }
        layout.removeAllViews();
    }

    private LiveDanmakuItemView createItemView(LiveDanmakuBean bean) {
        LiveDanmakuItemView item = new LiveDanmakuItemView(getContext());
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setRoomInfo(roomInfo);
        // Passing this view's width starts the item just past the right edge. Room info is set
        // first because header taps read it, and later setRoomInfo calls don't reach items already
        // created.
        item.showDanmaku(bean, getWidth());
        return item;
    }

}
