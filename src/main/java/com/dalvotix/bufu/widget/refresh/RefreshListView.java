/*
 * Wraps a ListView, inflated from a layout, in the swipe-refresh layout it extends, adding a
 * content frame for loading and error overlays and a footer row. A pull on the swipe layout calls
 * startRefresh, and the internal scroll listener calls startLoadMore when the list is scrolled
 * down near its end. Both calls set refreshing, show the spinner and notify the RefreshListener.
 * The caller ends the round with stopRefresh or one of the finish methods; the finish methods keep
 * the spinner until at least one second after the last load-more start by posting a delayed
 * Runnable on the handler. setState swaps the overlays and turns pull-to-load off while the error
 * view shows.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.SCSwipeRefreshLayout;

/**
 * 可加载的ListView
 */

public class RefreshListView extends SCSwipeRefreshLayout {
    private final String tag = RefreshListView.class.getSimpleName();
    /**
     * The load-more threshold is the list height divided by this value; for example, an 800 px
     * list gives 200 px.
     */
    private static final int SCROLL_THRESHOLD_DIVISOR = 4;

    /** setState的状态：常规、加载中、空（错误视图）、没有更多（不另显示视图） */
    public static final int NORMAL = 0;
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int NOMORE = 3;
    private ListView listView;
    private FrameLayout contentView;
    private LoadingView loadingView;
    private View errorView;
    private FooterView footerView;
    /**
     * Receives onRefresh from startRefresh and onLoadMore from startLoadMore; it may be null.
     */
    private RefreshRecyclerView.RefreshListener refreshListener;
    // 1：加载中，2：加载失败
    private int state = 0;
    /**
     * Checked by the swipe callback, by onScroll and by setState before pull-to-refresh is
     * enabled.
     */
    boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private AbsListView.OnScrollListener scrollListener;
    private Handler handler;
    /**
     * Set when a load-more starts. It blocks further loads until the user scrolls back up or a
     * finish call with isLoad false clears it.
     */
    private boolean loadPending = false;
    /**
     * True from a start call until a stop or finish call; while it is true, new start calls are
     * ignored.
     */
    private boolean refreshing = false;
    /**
     * Set only by startLoadMore. The one-second minimum in finishRefreshWithDelay counts from this
     * time; while it is still 0, any finish hides the spinner at once.
     */
    private long refreshStartTime;
    /**
     * Bottom of the last visible child at the previous qualifying onScroll; comparing against it
     * gives the scroll direction. It starts at 0, so the first callback never triggers a load.
     */
    private int lastBottom;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs) {
        // Defaults to 1, so the list starts with the loading overlay unless the XML sets another
        // value.
        int stateInt = 1;
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
            stateInt = attributes.getInt(0, 1);
            attributes.recycle();
        }
        // Inflation must come before findViews and setupScrollListener, which use the views it
        // creates.
        inflate(getContext(), R.layout.widget_refresh_listview, this);
        findViews();
        setOnRefreshListener(() -> {
            if (pullRefreshEnabled) {
                RefreshListView.this.startRefresh();
            }
        });
        setupScrollListener();
        // The state field is still 0 here, so any other value runs a real transition.
        setState(stateInt);
        footerView = new FooterView(getContext());
        // Added as not selectable, so the footer row is not treated as a clickable item;
        // totalItemCount in onScroll still counts it.
        listView.addFooterView(footerView, null, false);
    }

    /**
     * 查找控件
     */
    private void findViews() {
        listView = (ListView) findViewById(R.id.listview);
        contentView = (FrameLayout) findViewById(R.id.content);
        // The Handler is bound to the Looper of the thread that constructs the view and carries
        // the delayed finishRunnable.
        handler = new Handler();
    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // The caller's listener from setOnScrollListener is forwarded first, because the
                // ListView holds only this internal listener.
                if (scrollListener != null) scrollListener.onScrollStateChanged(absListView, state);
                switch (state) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);

                // While the loading overlay shows, the swipe gesture is kept off.
                if (state == 1) {
                    // 禁止下拉刷新
                    RefreshListView.this.setEnabled(false);
                } else if (listView.getChildCount() == 0) {
                    // 列表为空不触发任何监听事件
                } else {
                    // Pull-to-refresh is allowed only when the first row is visible and its top is
                    // flush with the list; a top of -12, for example, keeps it off.
                    if (firstVisibleItem == 0 && pullRefreshEnabled) {
                        // 列表在顶部时启用下拉刷新
                        RefreshListView.this.setEnabled(getListTop() == 0);
                    } else {
                        // 禁止下拉刷新
                        RefreshListView.this.setEnabled(false);
                    }

                    // True once the last data row or the footer is on screen; for example, 21
                    // items including the footer, with first 15 and 6 visible, gives 21 >= 20.
                    if (pullLoadEnabled && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                        View endChild = listView.getChildAt(listView.getChildCount() - 1);

                        // 以列表高度的1/4为界，根据最后一个可见元素的底部位置判断是否触底
                        int height = listView.getHeight();
                        int bottom = endChild.getBottom();
                        int dividerHeight = height / SCROLL_THRESHOLD_DIVISOR;
                        // height < distance means the last child's bottom lies more than a quarter
                        // of the height past the list's height; for example, an 800 px list needs
                        // a bottom above 1000.
                        int distance = bottom - dividerHeight;

                        // 向回滚动时重置加载标记
                        if (loadPending && bottom > lastBottom && (height > distance || endChild.getHeight() < dividerHeight)) {
                            // Reached when scrolling back up (bottom grew) while bottom is under
                            // height plus the quarter, or when the last child is shorter than the
                            // quarter.
                            loadPending = false;
                        }

                        // 触底事件
                        if (!loadPending && bottom < lastBottom && (height < distance || endChild.getHeight() < dividerHeight)) {
                            // Reached on a downward scroll (bottom shrank) with no load pending
                            // and bottom still beyond height plus the quarter, or with a last
                            // child shorter than the quarter; startLoadMore then sets loadPending.
                            startLoadMore();
                        }

                        // Updated only inside this branch, so direction is judged between
                        // consecutive callbacks that reach the end of the list.
                        lastBottom = bottom;
                    }
                }
            }
        });
    }

    /**
     * 获取第一个可见元素的顶部位置，列表为空时返回0
     */
    public int getListTop() {
        // A partly scrolled-off first row gives a negative value.
        return (listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
    }

    /**
     * 设置分割线高度
     */
    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    /**
     * 设置Footer顶部预留高度
     */
    public void setFooterReservedTopHeight(int height) {
        footerView.setReservedTopHeight(height);
    }

    /**
     * 显示Footer的常规加载状态
     */
    public void showFooterLoading() {
        footerView.showLoading();
    }

    /**
     * 设置Footer底部预留高度
     */
    public void setFooterReservedBottomHeight(int height) {
        footerView.setReservedBottomHeight(height);
    }

    /**
     * 显示Footer的纯空白状态
     */
    public void showFooterBlank() {
        footerView.showMessage(null);
    }

    /**
     * 显示以提示文字表现的特殊状态
     */
    public void showFooterMessage(String msg) {
        footerView.showMessage(msg);
    }

    /**
     * 重置Footer
     */
    public void resetFooter() {
        footerView.reset();
    }
    public ListView getListView() {
        return listView;
    }

    public void setErrorMsg(String msg) {
        // Only a NoNetworkView receives the text; a custom view from setErrorView is left
        // unchanged, and nothing happens when there is no error view.
        if (errorView != null && (errorView instanceof NoNetworkView)) {
            ((NoNetworkView) errorView).setText(msg);
        }
    }

    public void showNoData() {
        if (errorView != null && (errorView instanceof NoNetworkView)) {
            ((NoNetworkView) errorView).setTextDrawable(R.drawable.no_gift);
        }
    }

    public void setNotData(int drawableId) {
        if (errorView != null && (errorView instanceof NoNetworkView)) {
            ((NoNetworkView) errorView).setTextDrawable(drawableId);
        }
    }

    public void showErrorDefault() {
        if (errorView != null && (errorView instanceof NoNetworkView)) {
            ((NoNetworkView) errorView).clearText();
        }
    }

    public void setErrorView(View view) {
        // Swaps only while an error view exists (state 2, or after a direct showErrorView call),
        // and the new view goes on top in contentView. hideErrorView later drops it, and the next
        // showErrorView builds a NoNetworkView again.
        if (errorView != null && view != null) {
            contentView.removeView(errorView);
            contentView.addView(view);
            errorView = view;
        }
    }

    public View getErrorView() {

        return errorView;
    }

    public void setState(int state) {
        if (this.state != state) {
            // 根据原状态重置
            switch (this.state) {
                // Leaving state 1 turns back on the swipe gesture that onScroll kept off, unless
                // pull refresh is disabled.
                case 1:
                    if (pullRefreshEnabled) this.setEnabled(true);
                    hideLoadingView();
                    break;
                case 2:
                    // Leaving state 2 turns pull-to-load back on, whatever its value was before
                    // the state was entered.
                    setPullLoadEnable(true);
                    hideErrorView();
                    break;
                default:
                    break;
            }

            // 根據新狀態設置
            switch (state) {
                case 1:
                    showLoadingView();
                    break;
                case 2:
                    setPullLoadEnable(false);
                    showErrorView();
                    break;
                // NORMAL, NOMORE and any other value change no view; only the recorded state is
                // updated.
                default:
                    break;
            }

            this.state = state;
        }
    }

    public int getState() {
        return state;
    }

    private void showLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            // Index 0 places the overlay first in contentView's drawing order, beneath the other
            // children, while showErrorView appends its view on top of them.
            contentView.addView(loadingView, 0);
        }
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            contentView.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Public, so a direct call shows the error view without changing state or pull-to-load; a
     * later setState(2) then adds no second view.
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = new NoNetworkView(getContext());
            contentView.addView(errorView);
        }
    }

    private void hideErrorView() {
        if (errorView != null) {
            contentView.removeView(errorView);
            errorView = null;
        }
    }
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }


    /**
     * 设置是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean b) {
        pullRefreshEnabled = b;
        // Also sets the swipe layout's enabled flag at once; onScroll later recomputes the flag
        // from the list position.
        this.setEnabled(b);
    }

    /**
     * 设置是否可以上拉加载
     */
    public void setPullLoadEnable(boolean b) {
        // Read by onScroll before any load-more check; setState toggles it when entering and
        // leaving state 2.
        pullLoadEnabled = b;
    }

    public boolean getPullLoadState() {
        return pullLoadEnabled;
    }

    /**
     * 开始刷新
     */
    final void startRefresh() {
        // Pull refresh does not set refreshStartTime, so its finish delay counts from the last
        // load-more start.
        if (!refreshing) {
            if (refreshScheduled) {
                // Cancels a pending delayed hide so that it cannot hide the spinner of this new
                // round.
                handler.removeCallbacks(finishRunnable);
            }
            resetFooter();
            refreshing = true;
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }
    /**
     * Runs after the delay set by finishRefreshWithDelay. startRefresh and startLoadMore remove it
     * while it is pending, and onDetachedFromWindow runs it at once.
     */
    private Runnable finishRunnable = () -> {
        setRefreshing(false);
        refreshScheduled = false;
    };
    boolean refreshScheduled = false;

    /**
     * 上拉加载
     */
    private void startLoadMore() {
        // Ignored while a round is running, so a pull refresh and a load-more never overlap.
        if (!refreshing) {
            if (refreshScheduled) {
                // 移除尚未执行的延时结束刷新任务
                handler.removeCallbacks(finishRunnable);
            }
            refreshStartTime = System.currentTimeMillis();
            loadPending = true;
            refreshing = true;
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * 结束刷新
     */
    public void stopRefresh() {
        // Hides the spinner at once, without the one-second minimum, and leaves loadPending and
        // any scheduled hide unchanged.
        if (refreshing) {
            refreshing = false;
            setRefreshing(false);
        }
    }
    /**
     * 结束刷新，距上次上拉加载开始不足1秒时延后到满1秒再结束
     */
    public void finishRefresh() {
        finishRefreshWithDelay(false);
    }

    public void cancelRefresh() {
        // An immediate hide; finishRefresh, finishLoadMore and stopLoadMore go through the delayed
        // path instead.
        stopRefresh();
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    public void setLoadFailed(boolean failed) {
        // Passing true keeps loadPending set, so reaching the end of the list does not retry until
        // the user scrolls back up.
        setLoadMoreFailed(failed);
    }

    /** 底部显示没有更多了 */
    public void showNoMoreData() {
        // Shows the fixed footer text; showNoMore and showNoMoreFooter both end up here.
        showFooterMessage("没有更多了");
    }

    public void showNoMore() {
        showNoMoreData();
    }

    public void showNoMoreFooter() {
        showNoMoreData();
    }

    public void hideFooter() {
        showFooterBlank();
    }

    /** 加载更多结束 */
    public void stopLoadMore() {
        finishRefreshWithDelay(false);
    }

    /** 加载更多结束；failed为true时保留上拉加载标记，不会马上再次加载 */
    public void setLoadMoreFailed(boolean failed) {
        finishRefreshWithDelay(failed);
    }

    public void setLoadMoreError(boolean failed) {
        finishRefreshWithDelay(failed);
    }

    /**
     * 结束刷新，距上次上拉加载开始不足1秒时延后到满1秒再结束
     * isLoad为false时同时重置上拉加载标记
     */
    public void finishRefreshWithDelay(boolean isLoad) {
        // A repeated finish call, or a call with no round running, does nothing.
        if (refreshing) {
            if (!isLoad) loadPending = false;
            // refreshing drops at once even when the hide is delayed, so a new start can begin
            // during the wait and cancel the pending hide.
            refreshing = false;
            // Time elapsed since the last load-more start; for example, a start at 5000 ms and a
            // finish at 5400 ms gives 400, so the hide is posted 600 ms later.
            long waitExtend = System.currentTimeMillis() - refreshStartTime;
            if (waitExtend < 1000) {
                refreshScheduled = true;
                handler.postDelayed(finishRunnable, 1000 - waitExtend);
            } else {
                setRefreshing(false);
            }
        }
    }

    /**
     * 设置刷新监听
     */
    public void setOnRefreshListener(RefreshRecyclerView.RefreshListener listener) {
        // Replaces any earlier listener; with null, the start calls notify no one.
        this.refreshListener = listener;
    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Stored and forwarded by the internal listener. Setting a listener directly on
        // getListView() would replace the internal one and stop load-more detection.
        this.scrollListener = scrollListener;
    }

    /**
     * 设置触摸监听
     */
    public void setOnMyTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private TouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (touchListener != null) {
            // Sees every touch event before normal dispatch; it returns nothing, so it cannot
            // consume an event.
            touchListener.onTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The delayed hide is done at once instead of running after the view has left the window.
        if (refreshScheduled) {
            handler.removeCallbacks(finishRunnable);
            // Running the Runnable also clears refreshScheduled.
            finishRunnable.run();
        }
    }

    /**
     * 隐藏滚动条
     */

    public void hideScrollBar() {
        listView.setVerticalScrollBarEnabled(false);
    }
    public interface TouchListener {
        void onTouch(View v, MotionEvent ev);
    }






    /** 下拉刷新和上拉加载，同RefreshRecyclerView.RefreshListener */
    public interface RefreshListener extends RefreshRecyclerView.RefreshListener {
    }

    /**
     * Like RefreshListener, it adds nothing, and its instances can be passed to
     * setOnRefreshListener.
     */
    public interface OnRefreshListener extends RefreshRecyclerView.RefreshListener {
    }
}
