/*
 * Wraps a SwipeRefreshLayout and a SwipeMenuRecyclerView inflated from a layout, adding
 * pull-to-refresh, load-more triggered by scrolling, and loading or no-network overlays inserted
 * into a content container. A scroll listener enables the swipe gesture only at the top and calls
 * loadMore near the bottom. Both refresh paths share the refreshing flag and notify a
 * RefreshRecyclerView.OnRefreshListener, and callers end them with stopRefreshing or finishLoad.
 * finishLoad can defer hiding the indicator through a Handler and hideRunnable, and detaching
 * flushes that deferred hide. setLayoutManager and setAdapter must come before addHeaderView and
 * the position queries.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.swiper.SwipeMenuRecyclerView;

public class RefreshRecyclerView2 extends FrameLayout {

    /**
     * These values match the integer read from the first styled attribute in initAttributes.
     * STATE_EMPTY has no case in setState, so switching to or from it adds or removes no overlay.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_NETWORK = 2;
    public static final int STATE_EMPTY = 4;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private FrameLayout headerContainer;
    private FrameLayout contentContainer;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    private LoadingView loadingView;
    private NoNetworkView noNetworkView;

    private final String TAG = "RefreshRecyclerView";

    private Handler handler;
    private boolean pullRefreshEnabled = true;    //默认允许下拉刷新
    private boolean pullLoadEnabled = true;       //默认允许上拉加载
    private boolean loadTriggered = false;    //是否已触发加载更多
    private boolean refreshing = false;           //是否正在刷新(包括上拉加载)

    private boolean scrollbarEnabled;
    /**
     * Starts at STATE_CONTENT so that the setState call at the end of initAttributes really
     * transitions. The default STATE_LOADING therefore shows LoadingView, while a content state
     * from attributes returns early.
     */
    private int state = STATE_CONTENT;

    public RefreshRecyclerView2(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without attrs, as in the one-argument constructor, the view starts in loading and
        // scrollbarEnabled stays false, so the vertical scrollbar is turned off below.
        int state = STATE_LOADING;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
            // Reads by raw index into the RefreshRecyclerView styleable array, so the order of
            // attributes in that declaration decides which value lands here.
            state = typedArray.getInt(0, STATE_LOADING);
            scrollbarEnabled = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must happen before findViews, which looks up the children this layout adds.
        inflater.inflate(R.layout.widget_refresh_swipe_recyclerview, this);
        findViews();

        swipeRefreshLayout.setEnabled(false);  //默认不允许下拉刷新
        swipeRefreshLayout.setOnRefreshListener(PullRefreshListener.create(this));

        if (!scrollbarEnabled) {
            recyclerView.setVerticalScrollBarEnabled(scrollbarEnabled);
        }
        setupScrollListener();
        setState(state); //设置显示状态
    }

    private void findViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
        contentContainer = (FrameLayout) findViewById(R.id.content);
        headerContainer = (FrameLayout) findViewById(R.id.header);
        // The Handler binds to the Looper of the constructing thread, so hideRunnable later runs
        // on that thread.
        handler = new Handler();
    }

    /**
     * 设置RecyclerView的ScrollListener
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The external scroll listener is called first, before the gesture enabling and
                // load-more checks in onScrolled.
                if (scrollListener != null)
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }

                // Offset, extent and range share the same scroll units: extent is the visible
                // height and range is the full content height.
                int contentOffset = RefreshRecyclerView2.this.recyclerView.computeVerticalScrollOffset();
                int contentHeight = RefreshRecyclerView2.this.recyclerView.computeVerticalScrollExtent();
                int contentTotalHeight = RefreshRecyclerView2.this.recyclerView.computeVerticalScrollRange();
                // While the loading overlay shows, the swipe gesture stays off whatever the scroll
                // position.
                if (RefreshRecyclerView2.this.state == STATE_LOADING) {
                    swipeRefreshLayout.setEnabled(false);
                }else{
                    // Pull-to-refresh is enabled only when the list sits at the very top and the
                    // caller allows it. Any scroll away from the top disables it again.
                    if (contentOffset == 0 && pullRefreshEnabled) {
                        swipeRefreshLayout.setEnabled(contentOffset == 0);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }

                    if(pullLoadEnabled) {
                        // Re-arms load-more once the user scrolls back up past the threshold. For
                        // example, extent 1000 and range 5000 give a threshold of 4750, so
                        // scrolling up until offset + 1000 < 4750 clears loadTriggered.
                        if (loadTriggered && dy < 0 && contentOffset + contentHeight < contentTotalHeight - contentHeight / 4) {
                            loadTriggered = false;
                        }
                        // Fires loadMore on a downward scroll once the bottom of the viewport
                        // comes within a quarter screen of the end; with the numbers above, that
                        // means offset above 3750. loadTriggered stops it from firing again on
                        // every later scroll event.
                        if (!loadTriggered && dy > 0 && contentOffset + contentHeight > contentTotalHeight - contentHeight / 4) {
                            loadMore();
                        }
                    }
                }

            }
        });
    }

    //set no network view display text
    public void setErrorMsg(String msg){
        // The no-network view exists only while in STATE_NO_NETWORK, because hideNoNetwork
        // discards it. Text set outside that state has no effect and is not kept.
        if(null!=noNetworkView){
            noNetworkView.setText(msg);
        }
    }

    public void showNoGiftImage() {
        if(null!=noNetworkView){
            // Like setErrorMsg, this has an effect only while the no-network overlay exists.
            noNetworkView.setTextDrawable(R.drawable.no_gift);
        }
    }
    /**
     * 设置列表显示状态
     */
    public void setState(int targetState) {
        // Asking for the current state again does nothing, so overlays are never added twice.
        if (state == targetState) {
            return;
        }
        // First undoes the effects of the current state, then applies those of the target state.
        switch (state) {
            case STATE_CONTENT:
                break;
            case STATE_LOADING:
                // Leaving loading restores the swipe gesture only if the caller allows pull
                // refresh.
                if (pullRefreshEnabled) {
                    swipeRefreshLayout.setEnabled(true);  //允许下拉刷新
                }
                hideLoading();
                break;
            case STATE_NO_NETWORK:
                // Leaving no-network turns load-more back on unconditionally, even if it was
                // disabled before that state was entered.
                setPullLoadEnable(true);
                hideNoNetwork();
                break;
        }
        switch (targetState) {
            case STATE_CONTENT:
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_NO_NETWORK:
                setPullLoadEnable(false);
                showNoNetwork();
                break;
        }
        state = targetState;
    }

    /**
     * 获取当前列表显示状态
     */
    public int getState() {
        return state;
    }

    private void showLoading() {
        // The null checks make show and hide idempotent. Index 0 puts the overlay first among the
        // content container's children, which FrameLayout draws beneath the later ones.
        if (loadingView == null) {
            loadingView = new LoadingView(context);
            contentContainer.addView(loadingView, 0);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            contentContainer.removeView(loadingView);
            loadingView = null;
        }
    }

    private void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = new NoNetworkView(context);
            contentContainer.addView(noNetworkView, 0);
        }
    }

    private void hideNoNetwork() {
        if (noNetworkView != null) {
            contentContainer.removeView(noNetworkView);
            noNetworkView = null;
        }
    }

    /**
     * 添加头部View
     */
    public void addHeaderView(View headerView, View... deleteViews) {
        // Requires setLayoutManager and setAdapter to have been called, with an adapter that is a
        // HeaderFooterAdapter; otherwise one of these checks throws.
        if (layoutManager == null) {
            throw new RuntimeException("错误，添加头部必须先设置LayoutManager");
        }
        if (recyclerView.getAdapter() == null) {
            throw new RuntimeException("错误，添加头部必须先设置Adapter");
        }
        if (!(recyclerView.getAdapter() instanceof HeaderFooterAdapter)) {
            throw new RuntimeException("错误，添加头部Adaoter必须继承RecyclerHeaderViewAdapter");
        }
        final HeaderFooterAdapter headerAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();
        //添加headerView
        headerAdapter.setHeaderViews(deleteViews);
        // headerView goes into the separate headerContainer and replaces anything added by an
        // earlier call, while deleteViews went to the adapter.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);
        //设置Header对齐方式
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // In a grid, header positions span the whole row: with a span count of 3, a header
            // returns 3 and every other item returns 1. Other layout managers keep their own span
            // behaviour.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //header占满一行
                    return headerAdapter.isHeaderPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // Rebinds all items so the new header views and span sizes take effect.
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置LayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // addHeaderView and the position queries use this field copy, so the manager must be set
        // through this method.
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 启用或禁用下拉刷新，默认启用
     */
    public void setPullRefreshEnable(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        // Takes effect at once, but as the list moves, the scroll listener and setState override
        // whether the gesture is enabled.
        swipeRefreshLayout.setEnabled(pullRefreshEnabled);
    }

    /**
     * 启用或禁用上拉加载更多，默认启用
     */
    public void setPullLoadEnable(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnable() {
        return pullLoadEnabled;
    }

    /**
     * 手动刷新
     */
    public void refresh() {
        // Called by PullRefreshListener on a swipe and can also be called directly. It does
        // nothing while pull refresh is disabled.
        if (pullRefreshEnabled) {
            startRefresh();
        }
    }

    /**
     * 刷新开始
     */
    private void startRefresh() {
        // refreshing is shared with loadMore, so a refresh is ignored while a load-more is still
        // running, and the other way round.
        if (!refreshing) {
            // Cancels a delayed hide left by finishLoad so it cannot switch off the indicator for
            // this new refresh.
            if (hidePending) {
                handler.removeCallbacks(hideRunnable);
                hidePending = false;
            }
            refreshing = true;
            swipeRefreshLayout.setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (!refreshing) {
            if (hidePending) {
                handler.removeCallbacks(hideRunnable);
            }
            // This timestamp feeds the one-second minimum display time in finishLoad.
            refreshStartTime = System.currentTimeMillis();
            // Set before the listener is notified so that scroll events during the load cannot
            // call loadMore again.
            loadTriggered = true;
            refreshing = true;
            swipeRefreshLayout.setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * 刷新结束
     */
    public void stopRefreshing() {
        // Hides the indicator at once, without the minimum display time of finishLoad, and leaves
        // loadTriggered as it is.
        if (refreshing) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * RecyclerView加载结束
     * 重置加载状态
     */
    public void finishLoad() {
        finishLoad(false);
    }

    /**
     * RecyclerView加载结束
     *
     * @param loadAllItems 是否加载完所有条目
     */
    public void finishLoad(boolean loadAllItems) {
        if (refreshing) {
            // When all items are loaded, loadTriggered stays true, so the scroll listener stops
            // calling loadMore until the user scrolls back up past the threshold.
            if (!loadAllItems) {
                loadTriggered = false;
            }
            refreshing = false;

            // For example, finishLoad 300 ms after loadMore started posts hideRunnable with a 700
            // ms delay. At 1000 ms or more, the indicator is hidden immediately.
            long delta = System.currentTimeMillis() - refreshStartTime;
            if (delta < 1000) {
                hidePending = true;
                handler.postDelayed(hideRunnable, 1000 - delta);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private boolean hidePending = false;
    private long refreshStartTime;
    /**
     * Ends a deferred hide on the handler and clears hidePending, so that startRefresh and
     * onDetachedFromWindow know nothing is queued.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
            hidePending = false;
        }
    };

    /**
     * 获取可见条目的position范围
     */
    public static RefreshRecyclerView.VisiblePositions getVisibleItemRange(RecyclerView.LayoutManager layoutManager) {
        RefreshRecyclerView.VisiblePositions range = new RefreshRecyclerView.VisiblePositions();
        if (layoutManager instanceof LinearLayoutManager) { //包括LinearLayoutManager及其子类
            range.firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            range.lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            range.firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            range.lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            //StaggeredGridLayoutManager比较特殊，他返回的不是一个position，而是整个数组，因为瀑布流的item可能不止一个
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            // A staggered grid reports one position per span. The first span's first position is
            // used as it is, while the largest last position is taken; for example, {8, 10} gives
            // 10.
            range.firstPosition = firstPositions[0];
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int lastPosition = lastPositions[0];
            for (int position : lastPositions) {
                if (position > lastPosition) lastPosition = position;
            }
            range.lastPosition = lastPosition;
        }
        return range;
    }


    /**
     * 获取第一个条目的position
     */
    public int getFirstVisibleItemPosition() {
        // Uses the field set by setLayoutManager. Before that it passes null, which matches no
        // branch and returns the range as constructed.
        RefreshRecyclerView.VisiblePositions range = getVisibleItemRange(layoutManager);
        return range.firstPosition;

    }

    /**
     * 获取最后一个条目的position
     */
    public int getLastVisibleItemPosition() {
        RefreshRecyclerView.VisiblePositions range = getVisibleItemRange(layoutManager);
        return range.lastPosition;
    }

    /**
     * 获取所有条目count
     */
    public int getTotalItemCount() {
        // Throws if setLayoutManager has not been called, because layoutManager is then null.
        return layoutManager.getItemCount();
    }

    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Receives onRefresh for a pull or manual refresh and onLoadMore for loading triggered by
     * scrolling.
     */
    private RefreshRecyclerView.OnRefreshListener refreshListener;

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnRefreshListener(RefreshRecyclerView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private RefreshListView.TouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (touchListener != null) {
            // The listener sees every event before normal dispatch. Whatever it returns is ignored
            // here, so it cannot consume events.
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This overload takes a RefreshListView.TouchListener, so it does not replace the
     * setOnTouchListener that View already has.
     */
    public void setOnTouchListener(RefreshListView.TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Performs a delayed hide now instead of after the view leaves the window.
        if (hidePending) {
            // Removing the callback first keeps the flushed hide from running again later.
            handler.removeCallbacks(hideRunnable);
            hideRunnable.run();
        }
    }
}
