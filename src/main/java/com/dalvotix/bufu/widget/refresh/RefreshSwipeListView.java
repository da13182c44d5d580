/*
 * Follows the same refresh pattern as RefreshRecyclerView, but over a SwipeMenuListView with a
 * footer row. The parent's pull gesture and a scroll-driven load-more share one refreshing flag
 * and the caller's listener, and the caller ends them with finishRefresh or finishLoad. Load-more
 * is decided in onScroll from how the last visible child's bottom edge moves, kept in lastBottom
 * between calls. finishLoad clears the flag at once but keeps the indicator up for at least a
 * second through stopRunnable on the handler. setState swaps a LoadingView or an error view into
 * the content frame, and the caller can replace the error view.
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

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.SCSwipeRefreshLayout;
import com.dalvotix.bufu.widget.swipe.SwipeMenuListView;

public class RefreshSwipeListView extends SCSwipeRefreshLayout {

    private final String TAG = "RefreshListView";
    //刷新与加载更多回调
    private RefreshRecyclerView.RefreshListener refreshListener;
    //是否允许下拉刷新
    boolean pullRefreshEnabled = true;
    //是否允许上拉加载
    private boolean pullLoadEnabled = true;
    //是否已触发加载更多
    private boolean loadMoreArmed = false;
    //是否正在刷新
    private boolean refreshing = false;
    //Handler
    private Handler handler;
    //列表
    private SwipeMenuListView listView;
    //内容容器，放置列表
    private FrameLayout contentLayout;
    //加载中
    private LoadingView loadingView;
    //底部内容
    private FooterView footerView;
    //错误视图
    private View errorView;
    //当前状态
    private int state = RefreshRecyclerView.STATE_NONE;
    //滚动监听
    private AbsListView.OnScrollListener scrollListener;
    //Touch
    private SwipeTouchListener touchListener;
    //刷新开始时间
    private long refreshStartTime;
    //正在停止
    private boolean stopScheduled = false;
    //停止任务实例
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // This only turns the indicator off, since finishLoad already cleared refreshing. A
            // new refresh can start during the delay, and startRefreshing cancels this runnable
            // first.
            setRefreshing(false);
            stopScheduled = false;
        }
    };
    //上一底部
    private int lastBottom;

    /**
     * The load-more margin is the list height divided by this, such as 250 px for a 1000 px list.
     */
    private static final int LOAD_THRESHOLD_DIVISOR = 4;

    public RefreshSwipeListView(Context context) {
        this(context, null);
    }

    public RefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs 属性
     */
    private void initAttributes(AttributeSet attrs) {
        // Only the state attribute (index 0) is read, so without attrs the list starts in
        // STATE_REFRESH. The two-method RefreshListener can't take the lambda below, so that
        // lambda goes to the parent's setter and handles the pull gesture.
        int state = RefreshRecyclerView.STATE_REFRESH;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
            state = typedArray.getInt(0, RefreshRecyclerView.STATE_REFRESH);
            typedArray.recycle();
        }
        // 加载布局
        inflate(getContext(), R.layout.widget_refresh_swipe_listview, this);
        // 实例化
        initViews();
        // 下拉刷新
        setOnRefreshListener(() -> {
            if (pullRefreshEnabled) {
                startRefreshing();
            }
        });
        // 滚动监听，包括上拉加载
        addScrollListener();
        // 状态
        setState(state);
        // 添加加载更多布局
        footerView = new FooterView(getContext());
        // The footer is added after setState and is not selectable; as a footer it is counted in
        // the totalItemCount that onScroll gets.
        listView.addFooterView(footerView, null, false);
    }

    /**
     * 实例化组件
     */
    private void initViews() {
        listView = (SwipeMenuListView) findViewById(R.id.listview);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        handler = new Handler();
    }

    /**
     * 添加滚动监听
     */
    private void addScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The caller's listener is told before any local handling, even while the loading
                // view is shown.
                if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:

                        break;
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 通知滚动
                if (scrollListener != null)
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (state == RefreshRecyclerView.STATE_REFRESH) {
                    //显示加载中视图时禁用下拉刷新
                    setEnabled(false);
                } else {
                    // With no children there is no first or last row to measure, so nothing
                    // changes, including the enabled state.
                    if (listView.getChildCount() == 0) {
                        return;
                    }
                    // 判断是否开启下拉刷新功能
                    if (firstVisibleItem == 0 && pullRefreshEnabled) {
                        // Pull refresh is allowed only when the first row is flush with the top; a
                        // partly scrolled first row has a negative top and keeps it off.
                        setEnabled(getListTop() == 0);
                    } else {
                        setEnabled(false);
                    }
                    // 是否可以往下拉取更多，仅当可下拉加载时有用
                    if (!(pullLoadEnabled
                            && firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
                        return;
                    }
                    // This is reached only when load-more is allowed and the last visible index is
                    // at least total minus 1, where the footer counts. Example: 20 rows plus the
                    // footer give 21, so first 15 with 6 visible passes.
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                    int listHeight = listView.getHeight();
                    int listBottom = lastChild.getBottom();
                    // limit is a quarter of the list height, and childBottom is the last child's
                    // bottom moved up by it.
                    int limit = listHeight / LOAD_THRESHOLD_DIVISOR;
                    int childBottom = listBottom - limit;
                    // 根据最后一条项的高度和距离底部的位置决定是否启动加载更多
                    if (loadMoreArmed) {
                        // Example with a height of 1000 and limit 250: the flag is cleared when
                        // the bottom moves down and ends below 1250, or when the last child is
                        // shorter than 250.
                        if (listBottom > lastBottom && (listHeight > childBottom || lastChild.getHeight() < limit)) {
                            loadMoreArmed = false;
                        }
                    }
                    if (!loadMoreArmed) {
                        // A trigger needs the bottom moving up. With a height of 1000, a bottom of
                        // 1300 after 1320 passes because 1300 minus 250 is more than 1000, and so
                        // does any last child shorter than 250. lastBottom starts at 0, so the
                        // first pass never triggers.
                        if (listBottom < lastBottom && (listHeight < childBottom || lastChild.getHeight() < limit)) {
                            // 触发加载更多
                            startLoadingMore();
                        }
                    }
                    // The bottom is saved for the next callback, which compares against it to tell
                    // scroll direction.
                    lastBottom = listBottom;
                }
            }
        });
    }

    /**
     * 获取List头部位置
     *
     * @return 头部位置
     */
    public int getListTop() {
        // Returns the pixel top of the first attached child, which is negative when that row is
        // partly scrolled out.
        return listView.getChildCount() != 0 ? listView.getChildAt(0).getTop() : 0;
    }

    /**
     * 设置分割线高度
     *
     * @param dividerHeight 分割线高度
     */
    public void setDividerHeight(int dividerHeight) {
        listView.setDividerHeight(dividerHeight);
    }

    /**
     * 设置底部顶部预留高度
     *
     * @param height 底部顶部预留高度
     */
    public void setFooterReservedTopHeight(int height) {
        footerView.setReservedTopHeight(height);
    }

    public void hideFooterMessage() {
        footerView.hideMessage();
    }

    /**
     * 设置底部底部预留高度
     *
     * @param height 底部底部预留高度
     */
    public void setFooterReservedBottomHeight(int height) {
        footerView.setReservedBottomHeight(height);
    }

    /**
     * 显示底部加载中
     */
    public void showFooterLoading() {
        footerView.setMessage(null);
    }

    /**
     * 显示底部说明
     *
     * @param message 说明
     */
    public void showFooterMessage(String message) {
        footerView.setMessage(message);
    }

    /**
     * 显示底部结束标记
     */
    public void showFooterEnd() {
        footerView.showEnd();
    }

    /**
     * 获取列表
     *
     * @return 列表
     */
    public SwipeMenuListView getListView() {
        return listView;
    }

    /**
     * 设置错误信息
     *
     * @param message 信息
     */
    public void setErrorMsg(String message) {
        if (errorView != null) {
            // The text and icon methods reach only a NoNetworkView, so a custom view from
            // setErrorView ignores them.
            if (errorView instanceof NoNetworkView) {
                ((NoNetworkView) errorView).setText(message);
            }
        }
    }

    public void setNoGiftDrawable() {
        if (errorView != null) {
            if (errorView instanceof NoNetworkView) {
                ((NoNetworkView) errorView).setTextDrawable(R.drawable.no_gift);
            }
        }
    }

    public void setNotData(int drawableId) {
        if (errorView != null) {
            if (errorView instanceof NoNetworkView) {
                ((NoNetworkView) errorView).setTextDrawable(drawableId);
            }
        }
    }

    /**
     * 清除错误信息
     */
    public void clearErrorMsg() {
        if (errorView != null) {
            if (errorView instanceof NoNetworkView) {
                ((NoNetworkView) errorView).clearText();
            }
        }
    }

    /**
     * 设置错误视图
     *
     * @param errorView 错误视图
     */
    public void setErrorView(View errorView) {
        // The view is replaced only when an error view already exists and the new one is non-null;
        // otherwise nothing happens. The new view is still removed on leaving STATE_LOAD, and a
        // fresh NoNetworkView is built the next time.
        if (this.errorView != null && errorView != null) {
            contentLayout.removeView(this.errorView);
            contentLayout.addView(errorView);
            this.errorView = errorView;
        }
    }

    /**
     * 获取错误界面
     *
     * @return 错误界面
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        // It leaves the old state, enters the new one, then records it, with the same effects as
        // RefreshRecyclerView.setState.
        if (this.state != state) {
            switch (this.state) {
                case RefreshRecyclerView.STATE_REFRESH:
                    if (pullRefreshEnabled) {
                        setEnabled(true);
                    }
                    hideLoadingView();
                    break;
                case RefreshRecyclerView.STATE_LOAD:
                    setPullLoadEnable(true);
                    hideErrorView();
                    break;
            }
            switch (state) {
                case RefreshRecyclerView.STATE_REFRESH:
                    showLoadingView();
                    break;
                case RefreshRecyclerView.STATE_LOAD:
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
    private void showErrorView() {
        if (errorView == null) {
            errorView = new NoNetworkView(getContext());
            // The error view is appended as the last child, unlike the loading view at index 0, so
            // it is drawn over the list.
            contentLayout.addView(errorView);
        }
    }

    /**
     * 隐藏错误视图
     */
    private void hideErrorView() {
        if (errorView != null) {
            contentLayout.removeView(errorView);
            errorView = null;
        }
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 设置是否可以下拉刷新
     *
     * @param enabled 要设置的值
     */
    public void setPullRefreshEnable(boolean enabled) {
        pullRefreshEnabled = enabled;
        // This also enables the gesture at once; the next onScroll checks it again from the list
        // position.
        setEnabled(enabled);
    }

    /**
     * 设置是否可以上拉加载
     *
     * @param enabled 要设置的值
     */
    public void setPullLoadEnable(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    /**
     * 获取上拉加载状态
     *
     * @return 上拉加载状态
     */
    public boolean getPullLoadState() {
        return pullLoadEnabled;
    }

    /**
     * 开始刷新
     */
    final void startRefreshing() {
        // The refreshing flag is shared with load-more, so one blocks the other. Unlike
        // startLoadingMore, this calls showFooterEnd and does not record refreshStartTime.
        if (!refreshing) {
            if (stopScheduled) {
                handler.removeCallbacks(stopRunnable);
            }
            showFooterEnd();
            refreshing = true;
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
        if (!refreshing) {
            if (stopScheduled) {
                // 如果停止任务已计划执行，则需要取消掉
                handler.removeCallbacks(stopRunnable);
            }
            refreshStartTime = System.currentTimeMillis();
            // Setting loadMoreArmed stops onScroll from firing again until its reset condition
            // holds or finishLoad(false) clears it.
            loadMoreArmed = true;
            refreshing = true;
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * 停止刷新
     */
    public void finishRefresh() {
        // The refresh stops at once, without the one-second minimum that finishLoad applies.
        if (refreshing) {
            refreshing = false;
            setRefreshing(false);
        }
    }

    public void finishLoadMore() {
        finishLoad(false);
    }

    public void finishLoad(boolean armed) {
        // armed true keeps loadMoreArmed set. The elapsed time counts from the last
        // startLoadingMore, the only place refreshStartTime is set. Example: finishing 400 ms
        // after the start turns the indicator off 600 ms later.
        if (refreshing) {
            if (!armed) {
                loadMoreArmed = false;
            }
            refreshing = false;
            long elapsedTime = System.currentTimeMillis() - refreshStartTime;
            if (elapsedTime < 1000) {
                stopScheduled = true;
                handler.postDelayed(stopRunnable, 1000 - elapsedTime);
            } else {
                setRefreshing(false);
            }
        }
    }

    /**
     * 设置下拉刷新监听
     *
     * @param refreshListener 下拉刷新监听
     */
    public void setOnRefreshListener(RefreshRecyclerView.RefreshListener refreshListener) {
        // This listener gets onRefresh from the pull gesture and onLoadMore from scrolling; it is
        // apart from the parent's setter used in initAttributes.
        this.refreshListener = refreshListener;
    }

    /**
     * 设置滚动监听
     *
     * @param listener 监听
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener observes every event that reaches this layout and can't stop its normal
        // dispatch.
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
    public void setOnTouchListener(SwipeTouchListener touchListener) {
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
     * Called from dispatchTouchEvent with this layout and each event.
     */
    public interface SwipeTouchListener {

        public void onTouch(View v, MotionEvent event);
    }

}
