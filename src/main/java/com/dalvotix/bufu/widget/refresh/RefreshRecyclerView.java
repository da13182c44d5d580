/*
 * Wraps a RecyclerView in the refresh layout and adds load-more, state views and a fixed header.
 * Pull refresh (parent gesture, then refresh, then startRefreshing) and load-more (scrolling near
 * the bottom, then startLoadingMore) share one in-progress flag and one RefreshListener. The
 * caller ends either one with stopRefresh or finishLoad; both keep the refresh indicator up for at
 * least a second by posting stopRunnable on the handler, and completeRefresh resets the flags.
 * setState swaps a LoadingView or NoNetworkView into the content frame and turns pull and
 * load-more on or off. The scroll listener decides again on every scroll whether the pull gesture
 * is allowed.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.SCSwipeRefreshLayout;

public class RefreshRecyclerView extends SCSwipeRefreshLayout {

    private final String tag = "RefreshRecyclerView";
    //刷新与加载更多回调
    private RefreshListener refreshListener;
    //是否允许下拉刷新
    private boolean pullRefreshEnabled = true;
    //是否允许上拉加载
    private boolean pullLoadEnabled = true;
    //是否已触发加载更多
    private boolean loadingMore = false;
    //是否正在刷新
    private boolean refreshInProgress = false;
    //刷新开始时间
    private long refreshStartTime;
    //Handler
    private Handler handler;
    /**
     * This field is set only through setLayoutManager. addHeaderView and the position and count
     * getters read it, so a manager set directly on getRecyclerView() leaves it null.
     */
    private RecyclerView.LayoutManager layoutManager;
    //列表
    private RecyclerView recyclerView;
    //内容容器，放置列表
    private FrameLayout contentLayout;
    //header容器
    private FrameLayout headerLayout;
    //加载中
    private LoadingView loadingView;
    //错误视图
    private NoNetworkView errorView;
    //是否显示滚动条
    private boolean showScrollBar;
    //普通状态
    public static final int STATE_NONE = 0;
    //显示加载中视图的状态
    public static final int STATE_REFRESH = 1;
    //显示错误视图的状态
    public static final int STATE_LOAD = 2;
    //当前状态
    private int state = STATE_NONE;
    //滚动监听
    private RecyclerView.OnScrollListener scrollListener;
    //Touch
    private RefreshListView.TouchListener touchListener;
    //正在停止
    private boolean stopScheduled = false;
    //上拉加载触发阈值的除数
    public int loadThreshold = 4;

    //停止任务实例
    private Runnable stopRunnable = () -> completeRefresh();

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs 属性
     */
    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index within the RefreshRecyclerView styleable: 0 is the initial
        // state, 1 the scroll bar flag and 2 the load-more divisor. With no attrs, showScrollBar
        // keeps its field default of false, so a view built in code hides the vertical scroll bar
        // and starts in STATE_REFRESH. RefreshListener has two methods and can't take a lambda, so
        // the setOnRefreshListener call below reaches the parent's setter, not this class's.
        int state = STATE_REFRESH;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
            state = typedArray.getInt(0, STATE_REFRESH);
            showScrollBar = typedArray.getBoolean(1, true);
            loadThreshold = typedArray.getInt(2, 4);
            typedArray.recycle();
        }
        // 加载布局
        inflate(getContext(), R.layout.widget_refresh_recyclerview, this);
        // 实例化
        initViews();
        // 默认禁用下拉刷新
        setEnabled(false);
        // 下拉刷新
        setOnRefreshListener(() -> refresh());
        // 是否显示滚动条
        if (!showScrollBar) {
            recyclerView.setVerticalScrollBarEnabled(false);
        }
        // 添加滚动监听，包括上拉加载
        addScrollListener();
        // 设置状态
        setState(state);
    }

    /**
     * 实例化组件
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        headerLayout = (FrameLayout) findViewById(R.id.header);
        handler = new Handler();
    }

    /**
     * 添加滚动监听
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The caller's listener is told first, before any state change, so it sees every
                // event, even while the loading view is shown.
                if (scrollListener != null)
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //滑动停止
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动中
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                    default:
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) scrollListener.onScrolled(recyclerView, dx, dy);
                // These are pixel values, not item positions. An offset of 0 means the list is at
                // its top, and offset plus extent reaches range at the bottom.
                int firstPos = RefreshRecyclerView.this.recyclerView.computeVerticalScrollOffset();
                int visibleItemCount = RefreshRecyclerView.this.recyclerView.computeVerticalScrollExtent();
                int totalItemCount = RefreshRecyclerView.this.recyclerView.computeVerticalScrollRange();
                // While the loading view is shown, each scroll keeps the pull gesture off and
                // load-more is not checked.
                if (state == STATE_REFRESH) {
                    //显示加载中视图时禁用下拉刷新
                    RefreshRecyclerView.this.setEnabled(false);
                } else {
                    // Pull refresh is offered only while the list is scrolled fully to its top and
                    // pull refresh is allowed.
                    if (firstPos == 0 && pullRefreshEnabled) {
                        RefreshRecyclerView.this.setEnabled(true);//滚动到顶部
                    } else {
                        RefreshRecyclerView.this.setEnabled(false);
                    }
                    // 是否可以往下拉取更多，仅当可下拉加载时有用
                    if (pullLoadEnabled) {
                        // Example with extent 800, range 3000 and loadThreshold 4: scrolling up
                        // with the offset below 2000 clears loadingMore, and scrolling down with
                        // the offset above 2000 triggers a load. The reset always uses a quarter
                        // of the extent; the trigger uses 1/loadThreshold.
                        if (loadingMore
                                && dy < 0//向上滚动
                                && firstPos + visibleItemCount < totalItemCount - (visibleItemCount / 4)//离底部超过可见高度的1/4时重置标识
                                ) {
                            loadingMore = false;
                        }

                        // loadThreshold is an integer divisor and must not be 0; a larger value
                        // moves the trigger point closer to the bottom. While loadingMore is set,
                        // the list can stay near the bottom without triggering again.
                        if (!loadingMore
                                && dy > 0//判断是否向下滚动
                                && firstPos + visibleItemCount > totalItemCount - (visibleItemCount / loadThreshold)//离底部不足可见高度的1/loadThreshold时加载更多
                                ) {
                            //执行加载回调
                            startLoadingMore();
                        }

                    }
                }
            }
        });
    }

    /**
     * 设置错误信息
     *
     * @param message 信息
     */
    public void setErrorMsg(String message) {
        // The error text and icon methods act only while an error view exists, that is after
        // showErrorView or on entering STATE_LOAD; otherwise they do nothing.
        if (errorView != null) {
            errorView.setText(message);
        }
    }

    public void setNoGiftDrawable() {
        if (errorView != null) {
            errorView.setTextDrawable(R.drawable.no_gift);
        }
    }

    public void setNotData(int res) {
        if (errorView != null) {
            errorView.setTextDrawable(res);
        }
    }

    /**
     * Brings the state (error/empty) view set by setState over the list, so it shows even while
     * rows from before are still laid out.
     */
    public void refreshStateView() {
        // bringToFront reorders the children, and the parent is laid out and redrawn again so the
        // new order shows.
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.bringToFront();
            contentLayout.requestLayout();
            contentLayout.invalidate();
        }
    }

    /**
     * 清除错误信息
     */
    public void clearErrorMsg() {
        if (errorView != null) {
            errorView.clearText();
        }
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        // The old state is left before the new one is entered, and calling with the current state
        // does nothing. Example, REFRESH to LOAD: the loading view is removed, the pull gesture
        // comes back if allowed, load-more is turned off and the error view is added. Leaving LOAD
        // always turns load-more back on, whatever it was before. STATE_NONE shows neither view.
        if (this.state != state) {
            switch (this.state) {
                case STATE_REFRESH:
                    if (pullRefreshEnabled) {
                        setEnabled(true);
                    }
                    hideLoadingView();
                    break;
                case STATE_LOAD:
                    setPullLoadEnable(true);
                    hideErrorView();
                    break;
            }
            switch (state) {
                case STATE_REFRESH:
                    showLoadingView();
                    break;
                case STATE_LOAD:
                    setPullLoadEnable(false);
                    showErrorView();
                    break;
            }
            this.state = state;
        }
    }

    /**
     * 获取状态
     *
     * @return 状态
     */
    public int getState() {
        return state;
    }

    /**
     * 显示加载中
     */
    private void showLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            // Index 0 puts the view first in drawing order, beneath the list; it is created once
            // per stay in the state and dropped on leaving it.
            contentLayout.addView(loadingView, 0);
        }
    }

    /**
     * 隐藏加载中
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            contentLayout.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * 显示错误视图
     */
    public void showErrorView() {
        if (errorView == null) {
            // This method is public, so the error view can exist outside STATE_LOAD. A later
            // setState(STATE_LOAD) then reuses it, and only leaving STATE_LOAD removes it.
            errorView = new NoNetworkView(getContext());
            contentLayout.addView(errorView, 0);
        }
    }

    /**
     * 隐藏错误界面
     */
    private void hideErrorView() {
        if (errorView != null) {
            contentLayout.removeView(errorView);
            errorView = null;
        }
    }

    /**
     * 添加头部
     *
     * @param view 头部
     */
    public void addHeaderView(View view, final View... views) {
        // The checks run in this order, so the first missing piece is reported. view goes into the
        // separate header container and replaces any earlier one; views are passed to the adapter
        // as header rows.
        if (layoutManager == null) {
            throw new RuntimeException("错误，添加头部必须先设置LayoutManager");
        }
        if (recyclerView.getAdapter() == null) {
            throw new RuntimeException("错误，添加头部必须先设置Adapter");
        }
        if (!(recyclerView.getAdapter() instanceof HeaderViewAdapter)) {
            throw new RuntimeException("错误，添加头部Adapter必须继承RecyclerHeaderViewAdapter");
        }
        final HeaderViewAdapter adapter = (HeaderViewAdapter) recyclerView.getAdapter();
        adapter.addHeaderViews(views);

        if (view != null) {
            headerLayout.setVisibility(VISIBLE);
            headerLayout.removeAllViews();
            headerLayout.addView(view);
        }

        //适配
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Header rows take the whole row. With a span count of 3, a header position returns 3
            // and any other row returns 1. This replaces any span lookup set before.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        // Binds all rows again so the added headers and span sizes take effect.
        adapter.notifyDataSetChanged();

    }


    /**
     * 设置适配器
     *
     * @param adapter 数据适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加ItemDecoration
     *
     * @param decoration ItemDecoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 设置ItemAnimator
     *
     * @param animator ItemAnimator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 设置布局管理器
     *
     * @param layoutManager 布局管理器
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 获取RecyclerView
     *
     * @return 列表
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置是否可以下拉刷新
     *
     * @param pullRefreshEnabled 要设置的值
     */
    public void setPullRefreshEnable(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        // This also enables the gesture at once, even when the list is not at its top; the next
        // scroll callback checks it again.
        setEnabled(pullRefreshEnabled);
    }

    /**
     * 设置是否可以上拉加载
     *
     * @param loadingMoreEnabled 要设置的值
     */
    public void setPullLoadEnable(boolean loadingMoreEnabled) {
        // This only gates the scroll trigger; a load already started keeps running until
        // finishLoad.
        this.pullLoadEnabled = loadingMoreEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // This runs from the parent's pull gesture and can also be called directly; it does
        // nothing while pull refresh is disabled, a check startRefreshing doesn't make.
        if (pullRefreshEnabled) {
            startRefreshing();
        }
    }

    /**
     * 开始刷新
     */
    void startRefreshing() {
        // refreshInProgress is shared with load-more, so a refresh is ignored while either one
        // runs. A delayed stop from the previous cycle is cancelled so it can't end the new
        // refresh.
        if (!refreshInProgress) {
            if (stopScheduled) {
                // 如果停止任务已计划执行，则需要取消掉
                handler.removeCallbacks(stopRunnable);
            }
            // The start time feeds the one-second minimum that stopRefresh and finishLoad enforce.
            refreshStartTime = System.currentTimeMillis();
            refreshInProgress = true;
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * 开始加载更多
     */
    private void startLoadingMore() {

        // This uses the same guard as startRefreshing. The loadingMore flag set here is cleared by
        // finishLoad(false) or by scrolling back up.
        if (!refreshInProgress) {
            if (stopScheduled) {
                // 如果停止任务已计划执行，则需要取消掉
                handler.removeCallbacks(stopRunnable);
            }
            refreshStartTime = System.currentTimeMillis();
            loadingMore = true;
            refreshInProgress = true;
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (refreshInProgress) {
            // Example: a stop 300 ms after the start posts completeRefresh 700 ms later, while a
            // stop after 1500 ms completes at once. loadingMore is left unchanged here.
            long elapsedTime = System.currentTimeMillis() - refreshStartTime;//刷新时间小于1s时，补足1s再停止刷新
            if (elapsedTime < 1000) {
                stopScheduled = true;
                handler.postDelayed(stopRunnable, 1000 - elapsedTime);
            } else {
                completeRefresh();
            }
        }
    }

    /** 同stopRefresh */
    public void finishRefresh() {
        stopRefresh();
    }

    /** 同finishLoadMore */
    public void stopLoadMore() {
        finishLoadMore();
    }

    /** 加载更多结束；failed为true时保留加载更多标识，不会马上再次加载 */
    public void setLoadMoreError(boolean failed) {
        // failed is passed as pause, so true keeps loadingMore set and no new load fires until the
        // user scrolls back up.
        finishLoad(failed);
    }

    public void setLoadMoreFailed(boolean failed) {
        finishLoad(failed);
    }

    /**
     * 停止加载
     */
    public void finishLoadMore() {

        finishLoad(false);
    }

    /**
     * 停止加载，pause为false时重置加载更多标识
     *
     * @param pause 为true时保留加载更多标识
     */
    public void finishLoad(boolean pause) {
        // With pause false the flag is cleared, so the next downward scroll near the bottom loads
        // again; the indicator keeps the same one-second minimum as stopRefresh.
        if (refreshInProgress) {
            if (!pause) {
                loadingMore = false;
            }
            long elapsedTime = System.currentTimeMillis() - refreshStartTime;
            if (elapsedTime < 1000) {
                stopScheduled = true;
                handler.postDelayed(stopRunnable, 1000 - elapsedTime);
            } else {
                completeRefresh();
            }
        }
    }

    /**
     * 完成刷新
     */
    final void completeRefresh() {
        // This clears both the in-progress flag and the scheduled flag, so a new refresh or load
        // can start; it runs directly or through stopRunnable.
        refreshInProgress = false;
        setRefreshing(false);
        stopScheduled = false;
    }

    /**
     * 获取指定的LayoutManager的第一个和最后一个可见项的位置。
     *
     * @param layoutManager 布局管理器
     * @return 可见项的位置
     */
    public static VisiblePositions getVisiblePositions(RecyclerView.LayoutManager layoutManager) {
        // A null or unrecognised layout manager leaves both positions at 0. On an empty list the
        // find methods report RecyclerView.NO_POSITION (-1).
        int firstPosition, lastPosition;
        VisiblePositions visiblePositions = new VisiblePositions();
        if (layoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            visiblePositions.firstPosition = firstPosition;
            visiblePositions.lastPosition = lastPosition;
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            visiblePositions.firstPosition = firstPosition;
            visiblePositions.lastPosition = lastPosition;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids, the first position comes from span 0 and the last is the
            // maximum across spans.
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstPosition = firstPositions[0];
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastPosition = lastPositions[0];
            for (int position : lastPositions) {
                if (position > lastPosition) lastPosition = position;
            }
            visiblePositions.firstPosition = firstPosition;
            visiblePositions.lastPosition = lastPosition;
        }
        return visiblePositions;
    }

    /**
     * 获取第一个可见项的位置
     *
     * @return 第一个可见项的位置
     */
    public int getFirstVisibleItemPosition() {
        // This reads the layoutManager field, so without setLayoutManager both position getters
        // return 0.
        VisiblePositions visiblePositions = getVisiblePositions(layoutManager);
        return visiblePositions.firstPosition;
    }

    /**
     * 获取最后一个可见项的位置
     *
     * @return 最后一个可见项的位置
     */
    public int getLastVisibleItemPosition() {
        VisiblePositions visiblePositions = getVisiblePositions(layoutManager);
        return visiblePositions.lastPosition;
    }

    /**
     * 获取总项数
     *
     * @return 总项数，adapter为空时返回0
     */
    public int getTotalItemCount() {
        // Unlike the position getters, this dereferences the field and throws if setLayoutManager
        // was never called.
        return layoutManager.getItemCount();
    }

    /**
     * 设置滚动监听
     *
     * @param scrollListener 滚动监听
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        // The listener is only stored for forwarding by the internal listener, which stays in
        // place, so load-more keeps working.
        this.scrollListener = scrollListener;
    }

    /**
     * 设置下拉刷新监听
     *
     * @param refreshListener 下拉刷新监听
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        // This overload stores the caller's RefreshListener, apart from the parent's setter used
        // for the gesture; both onRefresh and onLoadMore go to it.
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event that reaches this layout, before the parent's
        // interception, and can't stop the event from being dispatched.
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置touch事件
     *
     * @param touchListener touch事件
     */
    public void setOnTouchListener(RefreshListView.TouchListener touchListener) {
        // The parameter type differs, so this overloads View.setOnTouchListener and doesn't
        // replace it.
        this.touchListener = touchListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends a pending delayed stop at once so that it does not run after detach.
        if (stopScheduled) {
            // 如果在界面被回收时还有未完成的停止任务则进行移除
            handler.removeCallbacks(stopRunnable);
            stopRunnable.run();
        }
    }

    /**
     * Each call should be ended with a stop or finish method. Until then refreshInProgress stays
     * true and both refresh and load-more are ignored.
     */
    public interface RefreshListener {

        public void onRefresh();

        public void onLoadMore();
    }

    /** 同RefreshListener */
    public interface OnRefreshListener extends RefreshListener {
    }

    /**
     * A plain result holder; both fields stay 0 when the layout manager type is not recognised.
     */
    public static class VisiblePositions {

        public int firstPosition;
        public int lastPosition;
    }

}
