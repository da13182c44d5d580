/*
 * Wraps a SwipeMenuRecyclerView and a SwipeRefreshLayout, both found in an inflated layout
 * alongside content and header frames, and adds pull-to-refresh state on top. A state value
 * decides whether a LoadView or a FooterView sits in the content frame, and setState undoes the
 * old state before applying the new one. A refresh from a swipe or from refresh() sets the
 * refreshing flag, shows the spinner and calls the refresh listener once. finishRefresh clears the
 * flag, but keeps the spinner until at least one second has passed since the last swipe began.
 * setLayoutManager and setAdapter must be called before addHeaderView and before the
 * visible-position helpers.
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

public class RefreshSwipeRecyclerView extends FrameLayout {


    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_LOADING = 2;

    public static final int STATE_EMPTY = 4;

    private final String TAG = "RefreshRecyclerView";

		SwipeRefreshLayout refreshLayout;
		SwipeMenuRecyclerView recyclerView;

    private FrameLayout contentLayout;
    private FrameLayout headerLayout;

    private RecyclerView.LayoutManager layoutManager;


    boolean pullRefreshEnabled = true;
    boolean pullLoadEnabled = true;

    private LoadView loadView;
    private FooterView footerView;

    RefreshRecyclerView.OnRefreshListener refreshListener;
    private RefreshListView.TouchListener touchListener;

    /**
     * Set when a swipe starts a refresh, and cleared by finishRefreshDelayed unless it is called
     * with true.
     */
    boolean refreshFromSwipe = false;
    private boolean scrollBarEnabled;
    private Context context;
    private boolean refreshing = false;
    int state = STATE_NORMAL;

    private Handler handler;
    private long refreshStartTime;
    boolean stopPending = false;
    /**
     * Posted by finishRefreshDelayed to hide the spinner later. It clears stopPending first, so
     * the flag is false once the spinner is hidden.
     */
    private Runnable stopRunnable = () -> {
        stopPending = false;
        refreshLayout.setRefreshing(false);
    };

    RecyclerView.OnScrollListener scrollListener;

    public RefreshSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshSwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshSwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Used when there are no attributes; since state starts at STATE_NORMAL, the setState call
        // below then differs from it and adds the LoadView.
        int initialState = STATE_REFRESHING;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshRecyclerView);
            // Indices 0 and 1 are the positions of the attributes in the RefreshRecyclerView
            // styleable. With no attributes, scrollBarEnabled keeps its field default of false, so
            // the vertical scroll bar is turned off below.
            initialState = array.getInt(0, STATE_REFRESHING);
            scrollBarEnabled = array.getBoolean(1, true);
            array.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_refresh_swipe_recyclerview, this);

        findViews();

        // Swiping stays off while the first state is STATE_REFRESHING; setState turns it back on
        // when that state is left, if pullRefreshEnabled is still true.
        refreshLayout.setEnabled(false);

        refreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        if (!scrollBarEnabled) {
            recyclerView.setVerticalScrollBarEnabled(scrollBarEnabled);
        }

        addScrollListener();

        setState(initialState);
    }

    private void findViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        headerLayout = (FrameLayout) findViewById(R.id.header);

        // Created with no Looper argument, so it posts to the looper of the thread that builds the
        // view.
        handler = new Handler();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setErrorMsg(String errorMsg) {
        if (footerView != null)
            footerView.setText(errorMsg);
    }

    public void showEmptyView(){
        if (footerView != null)
            footerView.setTextDrawable(R.drawable.no_gift);
    }

    public void setState(int state) {
        // Setting the current state again does nothing. STATE_EMPTY has no case, so switching to
        // it only undoes the old state. Example: going from STATE_LOADING to STATE_NORMAL sets
        // pullLoadEnabled to true and removes the footer.
        if (this.state != state) {
            // 解除之前的状态
            switch (this.state) {
                case STATE_NORMAL:
                    break;
                case STATE_REFRESHING:
                    if (pullRefreshEnabled) {
                        refreshLayout.setEnabled(true);
                    }
                    hideLoadView();
                    break;
                case STATE_LOADING:
                    setPullLoadEnable(true);
                    hideFooterView();
                    break;
            }

            // 设置当前状态
            switch (state) {
                case STATE_NORMAL:
                    break;
                case STATE_REFRESHING:
                    showLoadView();
                    break;
                case STATE_LOADING:
                    setPullLoadEnable(false);
                    showFooterView();
                    break;
            }
            this.state = state;
        }
    }

    public int getState() {
        return state;
    }

    private void showLoadView() {
        if (loadView == null) {
            loadView = new LoadView(context);
            // Index 0 makes it the first child of the content frame, below any children added
            // later.
            contentLayout.addView(loadView, 0);
        }
    }

    private void hideLoadView() {
        if (loadView != null) {
            contentLayout.removeView(loadView);
            loadView = null;
        }
    }

    private void showFooterView() {
        if (footerView == null) {
            footerView = new FooterView(context);
            contentLayout.addView(footerView, 0);
        }
    }

    private void hideFooterView() {
        if (footerView != null) {
            contentLayout.removeView(footerView);
            footerView = null;
        }
    }

    /**
     * 添加头部View（可以多个）
     */
    public void addHeaderView(View headerView, View... moreHeaderViews) {
        // The first view replaces whatever headerLayout holds, and the rest go to the adapter.
        // This needs this class's setLayoutManager, an adapter already set, and a
        // HeaderViewAdapter.
        if (layoutManager == null) {
            throw new RuntimeException("错误，添加头部必须先设置LayoutManager");
        }
        if (recyclerView.getAdapter() == null) {
            throw new RuntimeException("错误，添加头部必须先设置Adapter");
        }

        if (! (recyclerView.getAdapter() instanceof HeaderViewAdapter	)  ) {
            throw new RuntimeException("错误，添加头部Adaoter必须继承HeaderViewAdapter");
        }

        HeaderViewAdapter adapter	=	(HeaderViewAdapter) recyclerView.getAdapter();

        // The extra views go in before the adapter is notified at the end, so a single rebind
        // shows both them and the new header.
        adapter.addHeaderViews(moreHeaderViews);

        headerLayout.removeAllViews();
        headerLayout.addView(headerView);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // A new lookup is installed on each call, so it works with the adapter as it stands
            // after this call.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, adapter, gridLayoutManager));
        }

        adapter.notifyDataSetChanged();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置刷新是否可用
     */
    public void setPullRefreshEnable(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        // The spinner's swipe gesture follows this flag at once, and setState also reads it when
        // leaving STATE_REFRESHING.
        refreshLayout.setEnabled(pullRefreshEnabled);
    }

    /**
     * 设置加载是否可用
     */
    public void setPullLoadEnable(boolean pullLoadEnabled) {
        // Only a flag; setState sets it to false while loading and to true when loading ends.
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (pullRefreshEnabled) {
            startRefresh();
        }
    }

    /**
     * Unlike onSwipeRefresh, this does not reset refreshStartTime. The one-second minimum in
     * finishRefreshDelayed is therefore measured from the last swipe, or from zero if there has
     * been none, which hides the spinner at once.
     */
    private void startRefresh() {
        if (!refreshing) {
            if (stopPending) {
                // Cancels a delayed hide left over from an earlier finish, so it cannot hide the
                // spinner this refresh has just shown.
                handler.removeCallbacks(stopRunnable);
            }
            refreshing = true;
            refreshLayout.setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * Called by the SwipeRefreshLayout when the user pulls. The refreshing check makes a repeated
     * pull during a refresh call the listener no more than once.
     */
    final void onSwipeRefresh() {
        if (!refreshing) {
            if (stopPending) {
                handler.removeCallbacks(stopRunnable);
            }
            refreshStartTime = System.currentTimeMillis();
            refreshFromSwipe = true;
            refreshing = true;
            refreshLayout.setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * 取消刷新
     */
    public void cancelRefresh() {
        // Hides the spinner at once, with no one-second minimum, and leaves refreshFromSwipe as it
        // was.
        if (refreshing) {
            // 将refreshing设为false
            refreshing = false;
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        finishRefreshDelayed(false);
    }

    /**
     * 结束刷新，距开始不足1秒时延迟到满1秒再结束
     */
    public void finishRefreshDelayed(boolean fromNotifyRefreshFinish) {
        // When no refresh is running, this does nothing. Example: a swipe at t=0 finished at t=300
        // ms gives elapsed 300, so stopRunnable is posted 700 ms later and the spinner shows for
        // 1000 ms in all.
        if (refreshing) {
            // Passing true keeps refreshFromSwipe set after the refresh ends.
            if (!fromNotifyRefreshFinish) {
                refreshFromSwipe = false;
            }
            // Cleared before the spinner hides, so a new refresh can start while a delayed hide is
            // pending; startRefresh and onSwipeRefresh cancel that hide.
            refreshing = false;
            long now = System.currentTimeMillis();
            long elapsed = now - refreshStartTime;
            if (elapsed < 1000) {
                stopPending = true;
                handler.postDelayed(stopRunnable, 1000 - elapsed);
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    }


    public static RefreshRecyclerView.VisiblePositions getVisibleRange(RecyclerView.LayoutManager layoutManager) {
        // For any other kind of layout manager, the positions are left as the new VisiblePositions
        // holds them.
        RefreshRecyclerView.VisiblePositions range = new RefreshRecyclerView.VisiblePositions();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            range.firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            range.lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            range.firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
            range.lastPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The first position comes from span 0 and the last is the maximum over all spans.
            range.firstPosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Example: last positions per span of [7, 9, 8] give 9.
            range.lastPosition = positions[0];
            for (int position : positions) {
                if (position > range.lastPosition) {
                    range.lastPosition = position;
                }
            }
        }
        return range;
    }

    /**
     * 获取第一个可见Item的位置
     */
    public int getFirstVisibleItemPosition() {
        // Reads the manager stored by setLayoutManager, not the one the recycler view now has.
        return getVisibleRange(layoutManager).firstPosition;
    }

    /**
     * 获取最后一个可见Item的位置
     */
    public int getLastVisibleItemPosition() {
        return getVisibleRange(layoutManager).lastPosition;
    }

    /**
     * 获取总共条目数
     */
    public int getTotalItemCount() {
        // Needs setLayoutManager to have been called, since the stored manager is used directly.
        return layoutManager.getItemCount();
    }

    /**
     * 设置滚动事件监听
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 设置刷新事件监听
     */
    public void setOnRefreshListener(RefreshRecyclerView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // Sees every event before the children do, but its result is ignored, so it cannot
            // stop dispatch.
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置Touch事件监听
     */
    public void setOnTouchListener(RefreshListView.TouchListener touchListener) {
        // Takes a RefreshListView.TouchListener, so it adds an overload and does not replace
        // View.setOnTouchListener.
        this.touchListener = touchListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending delayed stop is ended at once so it does not run after the view is detached.
        if (stopPending) {
            handler.removeCallbacks(stopRunnable);
            // Running it directly clears stopPending and hides the spinner.
            stopRunnable.run();
        }
    }



}
