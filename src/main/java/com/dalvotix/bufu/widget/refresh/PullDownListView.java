/*
 * Extends ListView with a pull-down gesture that enlarges a header and a pull-up gesture at the
 * end of the list that can ask a listener to load more. onScroll records the visible range, and
 * onTouchEvent uses it to choose a pull direction. While the finger drags down, it scales
 * scaleView, shifts translateViews and stretches the header. On release it calls RefreshListener
 * and runs PullDownTask or PullUpTask on a new scheduled executor. setState swaps the footer view
 * that matches each state, and addHeaderView starts a Timer running ScrollCheckTask. Header setup
 * has to happen before any touch arrives, because the touch handler reads headerView.
 */
package com.dalvotix.bufu.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalvotix.bufu.utils.log.Logger;

import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * listVie处理下拉刷新,其中上拉刷新部分保留
 *
 */
public class PullDownListView extends ListView implements
        AbsListView.OnScrollListener {
    /**
     * Footer states for currentState; setState maps each one to a footer view, and STATE_LOADING
     * and STATE_LOAD_MORE share loadMoreView.
     */
    public static final int STATE_PULL_DOWN_HINT = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_BOTTOM_LOADING = 4;
    private static final int PULL_DOWN_TYPE = 1;
    private static final int PULL_UP_TYPE = 2;
    private static final float DRAG_FACTOR = 0.5f; // 拖动的阻力 0-1, 越小阻力越大

    private static final int INITIAL_STATE = STATE_IDLE;

    /**
     * 500 * 1000 nanoseconds is half a millisecond, the period between runs of PullDownTask or
     * PullUpTask.
     */
    private static final int SCROLL_PERIOD_NANOS = 500 * 1000;

    static final String TAG = PullDownListView.class.getSimpleName();
    View headerView;
    /**
     * Divisor of the pull-down scale in onTouchEvent, so it must be positive when a pull starts;
     * with zero, the float division gives infinity or NaN.
     */
    int headerHeight;
    View[] translateViews;
    View scaleView;
    private PullDownHintView hintView;
    IdleFooterView idleFooterView;
    LoadMoreView loadMoreView;
    /**
     * Starts as the hint state; initFooterViews moves it to STATE_IDLE together with the idle
     * footer.
     */
    int currentState = STATE_PULL_DOWN_HINT;
    private BottomLoadingView bottomLoadingView;
    private int scrollState;
    private int firstVisibleItem;
    /**
     * One past the last visible position (first plus visible count), so it equals getCount(),
     * headers and footers included, once the end of the list is on screen.
     */
    private int lastVisibleItem;
    private AbsListView.LayoutParams headerLayoutParams;
    private Context context;
    private float scale = 0f;
    /**
     * Base header height; during a pull-down the header's layout height becomes this plus a
     * quarter of the drag distance.
     */
    public int height;
    /**
     * Copied from height on ACTION_DOWN, then grown by half of moveY on every move event of a
     * pull-down, so it accumulates across events rather than tracking the current offset.
     */
    private int startHeight;
    private float touchDownY;
    /**
     * Set through setInLoading; while true, releasing a pull calls neither onRefresh nor
     * onLoadMore.
     */
    private boolean inLoading = false;
    private RefreshListener refreshListener;
    /**
     * Exactly one of this and isRecordPullUp is true after setPullType; a move event sets the
     * direction, and a release or a reversed drag clears it.
     */
    private boolean isRecordPullDown;
    private boolean isRecordPullUp;
    private int pullUpStartY;
    private int pullDownStartY;
    Handler pullHandler = new PullHandler(this);
    @SuppressLint("HandlerLeak")
    Handler updateHandler = new UpdateHandler(this);
    ScrollListener scrollListener;
    /**
     * A new single-thread executor is created on every release that starts a pull task.
     */
    ScheduledExecutorService executor;
    Timer timer;
    private int moveCount = 0;

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registering itself as the scroll listener keeps firstVisibleItem and lastVisibleItem
        // current for onTouchEvent; outside code goes through setOnScroll, because another
        // setOnScrollListener call would replace this one.
        setOnScrollListener(this);
    }

    public PullDownListView(Context context, boolean flag1, boolean flag2) {
        super(context);
        this.context = context;
        setOnScrollListener(this);
    }

    public void setInLoading(boolean inLoading) {
        this.inLoading = inLoading;
    }

    public boolean isInLoading() {
        return inLoading;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * 为上拉下拉设置提示内容
     *
     * @param text
     */
    public void setHintText(String text) {
        // loadMoreView exists only after initFooterViews, so before that the text is dropped.
        if (loadMoreView != null) {
            loadMoreView.setText(text);
        }
    }

    /**
     * Builds all four footer views but attaches only the idle one, which matches STATE_IDLE so
     * that later setState calls remove the right view.
     */
    public void initFooterViews() {
        hintView = new PullDownHintView(context);
        loadMoreView = new LoadMoreView(context);
        bottomLoadingView = new BottomLoadingView(context);
        idleFooterView = new IdleFooterView(context);
        currentState = STATE_IDLE;
        addFooterView(idleFooterView);
    }

    /**
     * 下拉刷新监听器
     *
     * @param refreshListener
     */

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 滚动监听器
     *
     * @param scrollListener
     */
    public void setOnScroll(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 此方法需要在setAdapter()之前调用
     *
     * @param headerView
     * @param scaleView
     * @param translateViews
     * @param footer
     */

    public void setupViews(View headerView, View scaleView,
                           View[] translateViews, boolean footer) {
        // The three-argument form adds the header; without footer the state stays
        // STATE_PULL_DOWN_HINT and no footer is attached.
        setupViews(headerView, scaleView, translateViews);
        currentState = STATE_PULL_DOWN_HINT;
        if (footer) {
            initFooterViews();
        }
    }

    public void setupViews(View headerView, View scaleView,
                           View[] translateViews) {
        this.scaleView = scaleView;
        this.translateViews = translateViews;
        addHeaderView(headerView);
    }

    /**
     * 头部和其下的tab栏一起作为列表的header: a pull-down scales the header, the tab bar stays
     * under it. 此方法需要在setAdapter()之前调用
     */
    public void setHeaderViews(View headerView, View tabView,
                               View[] translateViews, boolean footer) {
        // The vertical wrapper becomes the list header, while the inner headerView is passed as
        // scaleView, so only it is scaled and the tab bar sits below it.
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.addView(headerView);
        header.addView(tabView);
        setupViews(header, headerView, translateViews, footer);
    }

    final void updateHeaderLayoutParams() {
        // The cast holds because addHeaderView always gives the header AbsListView.LayoutParams.
        headerLayoutParams = (AbsListView.LayoutParams) headerView
                .getLayoutParams();
    }

    @Override
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // WRAP_CONTENT height lets onTouchEvent later overwrite lp.height on these same params.
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        Logger.d(TAG, "time_cancel__addHeaderView");
        // Every call creates another Timer that runs ScrollCheckTask with this list after 10 ms
        // and then every 100 ms.
        timer = new Timer();
        ScrollCheckTask scrollTask = new ScrollCheckTask(this);
        timer.schedule(scrollTask, 10, 100);
        super.addHeaderView(headerView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d(TAG, "Normal_height_down" + height);
                startHeight = height;
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d(TAG, "Normal_height_move" + height);
                moveCount++;
                Logger.d(TAG, "getScrollY_" + headerView.getTop());
                // A pull-down starts only when the header is the first visible item and its top is
                // flush with the list top, meaning the list is scrolled fully up.
                if (!isRecordPullDown
                        && firstVisibleItem == 0 && headerView.getTop() == 0) {
                    Log.v(TAG, "设为下拉" + moveCount);
                    pullDownStartY = (int) ev.getY();
                    setPullType(PULL_DOWN_TYPE);
                } else if (!isRecordPullUp && lastVisibleItem - 2 > 0 && lastVisibleItem == getCount()) {
                    Logger.d(TAG, "设为上拉" + moveCount);
                    pullUpStartY = (int) ev.getY();
                    setPullType(PULL_UP_TYPE);
                }
                if (isRecordPullDown || isRecordPullUp) {
                    if (isRecordPullDown) {
                        int moveY = (int) ev.getY() - pullDownStartY;
                        // Dragging back above the start point cancels the pull-down without
                        // resetting the scale or header height.
                        if (moveY < 0) {
                            Log.v(TAG, "设为下拉否" + moveCount + "moveY:" + moveY + "__currentState" + currentState);
                            setPullDownState(false);
                        } else {
                            startHeight = (int) (DRAG_FACTOR * moveY + startHeight);
                            // Example: headerHeight 200 and moveY 100 give scale (200 + 50) / 200
                            // = 1.25, so curScale is 0.25, transY is 50 and the translated views
                            // move 25 px.
                            scale = (headerHeight + (moveY * DRAG_FACTOR))
                                    / headerHeight;
                            float curScale = scale - 1.0f;
                            float transY = headerHeight * curScale;
                            scaleView.setScaleX(scale);
                            scaleView.setScaleY(scale);
                            if (translateViews != null) {
                                for (View v : translateViews) {
                                    v.setTranslationY(transY / 2);
                                }
                            }

                            if (scale != 1) {
                                AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView
                                        .getLayoutParams();
                                lp.width = AbsListView.LayoutParams.MATCH_PARENT;
                                // The header grows by a quarter of the drag; in the example above,
                                // a moveY of 100 adds 25 px to height.
                                lp.height = (int) (moveY * DRAG_FACTOR / 2) + height;
                                Logger.d(TAG, "reset_height" + lp.height);
                                headerView.setLayoutParams(lp);
                            }
                            // Fires on every move event while the header is enlarged, not once per
                            // gesture.
                            if (refreshListener != null && scale > 1) {
                                refreshListener.onPullDownScaled();
                            }
                            invalidate();
                            Log.d(TAG, "curScale=" + scale + "||transY" + transY);
                        }
                    } else if (isRecordPullUp) {
                        Log.v(TAG, "进入上拉" + moveCount);
                        // hintView is null until initFooterViews runs, so lists without footers
                        // never keep a pull-up.
                        if (hintView == null) {
                            setPullUpState(false);
                        } else {
                            int pullUpMoveY = (int) ev.getY();
                            // A finger now below its start point means a downward drag, which ends
                            // the pull-up.
                            if (pullUpStartY - pullUpMoveY < 0) {
                                setPullUpState(false);
                            } else {
                                // A pull-up is kept only from a state other than loading,
                                // load-more or bottom-loading, and it switches the footer to the
                                // idle view.
                                if (currentState != STATE_LOADING && currentState != STATE_LOAD_MORE) {
                                    if (currentState == STATE_BOTTOM_LOADING) {
                                        setPullUpState(false);
                                    } else {
                                        setPullUpState(true);
                                        setState(STATE_IDLE);
                                    }
                                } else {
                                    setPullUpState(false);
                                }
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isRecordPullDown && !isRecordPullUp) {
                    Logger.i(TAG, "ACTION_UP it's not in pull down state or pull up state, break");
                    break;
                }
                if (isPullDown()) {
                    Logger.i(TAG, "isRecordPullDown=" + isRecordPullDown);
                    if (refreshListener != null && !isInLoading()) {
                        if (!isInLoading()) {
                            // The pull-down flag is still true here, so the negated value on the
                            // next lines clears it after the task is scheduled.
                            refreshListener.onRefresh();
                        }
                    }
                    executor = Executors.newScheduledThreadPool(1);
                    executor.scheduleAtFixedRate(new PullDownTask(this), 0, SCROLL_PERIOD_NANOS, TimeUnit.NANOSECONDS);
                    setPullDownState(!isRecordPullDown);
                } else if (isPullUp()) {
                    Logger.i(TAG, "isRecordPullUp=" + isRecordPullUp);
                    // When load-more is requested, the pull-up flag stays set and no task starts;
                    // the task and the clearing happen only in the else branch.
                    if (refreshListener != null && currentState == STATE_IDLE && !isInLoading()) {
                        refreshListener.onLoadMore();
                    } else {
                        executor = Executors.newScheduledThreadPool(1);
                        executor.scheduleAtFixedRate(new PullUpTask(this), 0, SCROLL_PERIOD_NANOS, TimeUnit.NANOSECONDS);
                        setPullUpState(!isRecordPullUp);
                    }
                }
                break;
        }
        // The event always goes on to ListView, so normal scrolling continues beside the pull
        // handling.
        return super.onTouchEvent(ev);
    }


    public void setState(int newState) {
        // Asking for the current state does nothing; otherwise the old state's footer is removed
        // before the new one is added, keeping one state footer attached, and an unknown value
        // leaves none.
        if (newState != currentState) {
            if (currentState == PullDownListView.STATE_PULL_DOWN_HINT) {
                removeFooterView(hintView);
            } else if (currentState == PullDownListView.STATE_LOAD_MORE
                    || currentState == PullDownListView.STATE_LOADING) {
                removeFooterView(loadMoreView);
            } else if (currentState == PullDownListView.STATE_BOTTOM_LOADING) {
                removeFooterView(bottomLoadingView);
            } else if (currentState == PullDownListView.STATE_IDLE) {
                removeFooterView(idleFooterView);
            }
            currentState = newState;
            switch (currentState) {
                case PullDownListView.STATE_PULL_DOWN_HINT:
                    addFooterView(hintView);
                    break;

                case PullDownListView.STATE_LOADING:
                    addFooterView(loadMoreView);
                    break;

                case PullDownListView.STATE_LOAD_MORE:
                    addFooterView(loadMoreView);
                    break;
                case PullDownListView.STATE_BOTTOM_LOADING:
                    addFooterView(bottomLoadingView);
                    break;
                case PullDownListView.STATE_IDLE:
                    addFooterView(idleFooterView);
                    break;
            }
        }

    }

    /**
     * These setters and setPullType share the list's monitor, while isPullDown and isPullUp read
     * the flags without it.
     */
    private synchronized void setPullDownState(boolean pullDownState) {
        isRecordPullDown = pullDownState;
    }

    public boolean isPullDown() {
        return isRecordPullDown;
    }

    private synchronized void setPullUpState(boolean pullUpState) {
        isRecordPullUp = pullUpState;
    }

    public boolean isPullUp() {
        return isRecordPullUp;
    }

    private synchronized void setPullType(int pullType) {
        switch (pullType) {
            case PULL_DOWN_TYPE:
                isRecordPullDown = true;
                isRecordPullUp = false;
                break;
            case PULL_UP_TYPE:
                isRecordPullDown = false;
                isRecordPullUp = true;
                break;
            default:
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Stored before the listener is called, so the pull checks in onTouchEvent see the newest
        // range.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        Logger.d(TAG, "onScroll");
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        Log.d(TAG, "scrollState: " + scrollStateName(this.scrollState));
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Maps AbsListView scroll constants to names for the debug log only.
     */
    private String scrollStateName(int state) {
        String stateName;
        switch (state) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                stateName = "SCROLL_STATE_IDLE";
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                stateName = "SCROLL_STATE_TOUCH_SCROLL";
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                stateName = "SCROLL_STATE_FLING";
                break;
            default:
                stateName = "wrong state";
        }
        return stateName;
    }

    /**
     * Receives every scroll callback after this list has recorded the visible range.
     */
    public interface ScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * onRefresh fires on release of a pull-down, onLoadMore on release of a pull-up in STATE_IDLE,
     * both only while not in loading; onPullDownScaled fires on each move that enlarges the
     * header.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();

        void onPullDownScaled();
    }
}
