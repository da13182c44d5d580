/*
 * Vertical swipe pager for live rooms. It keeps an ordered list of LiveSwitchBean entries with
 * currentIndex marking the shown one, a LiveMainView overlay, and three LiveLoadView slots laid
 * out one screen apart and shifted together by scrollOffset. onInterceptTouchEvent claims vertical
 * drags toward an existing neighbour; onTouchEvent moves the slots and, on release, picks
 * animateToPrev, animateToNext or animateBack. computeScroll feeds the Scroller's progress into
 * scrollOffset until onScrollFinished moves currentIndex, rotates the slot array, updates state
 * and calls the SwitchCallback. Horizontal flings go to the main view instead. bindRoomInfo has to
 * come before touch handling and the page callbacks, since they dereference roomInfo.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveSwitchBean;
import com.dalvotix.bufu.onlive.bean.LiveTipBean;
import com.dalvotix.bufu.onlive.listener.ClearCallback;
import com.dalvotix.bufu.onlive.listener.SwitchCallback;
import com.dalvotix.bufu.onlive.listener.TopCallback;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveSwitchLayout extends ViewGroup {
    public static final int PADDING_DP = 12;


    /**
     * Rooms in swipe order; entries are added at either end, so addPrevBean and dropPrevBean
     * adjust currentIndex to keep it on the same room.
     */
    private List<LiveSwitchBean> switchBeans;
    protected int currentIndex;
    /**
     * Entry at currentIndex as of the last completed switch; finishCurrentBean flags it, and a
     * flagged neighbour is dropped after the user scrolls away from it.
     */
    private LiveSwitchBean currentBean;


    private LiveMainView mainView;
    /**
     * Slots, not fixed views: index 0 is laid out one screen above, 1 in place, 2 one screen
     * below, and switches rotate the array so a view keeps its content while changing slot.
     */
    private LiveLoadView[] loadViews;

    private VelocityTracker velocityTracker;

    private Scroller scroller;
    /**
     * Scroller Y already applied; every scroll starts at 0, so this returns to 0 whenever a scroll
     * is aborted or ends.
     */
    private int lastScrollY;
    /**
     * Which animation is running; it stays set after abortAnimation so a later release can restart
     * it, and only onScrollFinished resets it to IDLE.
     */
    private int scrollAction = 0;
    /**
     * Pixel shift of all slots, positive downward; clampScroll keeps it within minus to plus the
     * view height, where plus the height shows slot 0 and minus the height shows slot 2.
     */
    private int scrollOffset;
    public static final int IDLE = 0;
    private static final int SCROLLING_TO_PREV = 2;
    private static final int SCROLLING_TO_NEXT = 3;
    private static final int SCROLLING_BACK = 1;


    /**
     * Speed threshold, 800dp as pixels per second, that flings must exceed both in the horizontal
     * detector and in the vertical release check.
     */
    private int maxFlingVelocity;
    /**
     * Smallest travel, 25dp in pixels, that a fling needs before it counts.
     */
    private int minFlingDistance;

    private int touchSlop;
    /**
     * Recorded in onInterceptTouchEvent on ACTION_DOWN and read by onTouchEvent on release.
     */
    private int downX;
    private int downY;
    private int moveY;
    private int lastY;
    /**
     * True when the latest move went up the screen; a fling to the next room needs it true, and
     * one to the previous room needs it false.
     */
    private boolean scrollingDown;
    private GestureDetector gestureDetector;

    public static final int STATE_LOADING = 1;
    public static final int STATE_PREV = 2;
    public static final int STATE_NEXT = 3;
    public static final int STATE_CURRENT = 4;
    /**
     * Which slot is on screen: STATE_PREV is slot 0 at offset plus the height, STATE_NEXT is slot
     * 2 at minus the height, STATE_CURRENT is slot 1; the first two are set only when a switch
     * reaches an end of the list.
     */
    private int state = STATE_CURRENT;


    private SwitchCallback switchListener;

    /**
     * While true, pauseLoading does nothing; unlockSwitching clears it and pauses at once.
     */
    private boolean locked;

    private LiveRoomInfoBean roomInfo;


    public LiveSwitchLayout(Context context) {
        this(context, null);
    }

    public LiveSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children come from the layout resource, so the main and three load view ids must exist
        // there before initViews looks them up.
        inflate(context, R.layout.live_switch_main_view, this);
        initViews();
        initSizes();
        initGestureDetector();
    }

    private void initViews() {
        mainView = (LiveMainView) findViewById(R.id.main);
        loadViews = new LiveLoadView[3];
        loadViews[0] = (LiveLoadView) findViewById(R.id.liveload1);
        loadViews[1] = (LiveLoadView) findViewById(R.id.liveload2);
        loadViews[2] = (LiveLoadView) findViewById(R.id.liveload3);
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        switchBeans = new ArrayList<LiveSwitchBean>();
    }

    private void initSizes() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = DensityUtils.dpToPx(getContext(), 800.0F);
        minFlingDistance = DensityUtils.dpToPx(getContext(), 25.0F);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mainly horizontal fling that beats both the speed and the distance
                // thresholds counts; vertical movement is left to the paging code.
                if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > maxFlingVelocity
                        && Math.abs(e1.getX() - e2.getX()) > minFlingDistance) {
                    // Right to left dismisses the main view's panels; left to right shows its
                    // settings.
                    if (e1.getX() - e2.getX() > 0) {
                        mainView.dismissPanels();
                    } else {
                        mainView.showSettings();
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }


    public void bindRoomInfo(LiveRoomInfoBean info) {
        this.roomInfo = info;
        mainView.showRoomInfo(roomInfo);
        // The bound room becomes the first entry and the current one; its cover goes on slot 1,
        // the slot on screen in STATE_CURRENT, while all three slots get the room info.
        LiveSwitchBean temp = new LiveSwitchBean(roomInfo.getUserBean().getId(),roomInfo.getRoomId(),roomInfo.getUserBean().getCover());
        switchBeans.add(0, temp);
        currentIndex = 0;
        currentBean = temp;
        loadViews[1].setImg(currentBean.getImgUrl());
        loadViews[0].setRoomInfo(roomInfo);
        loadViews[1].setRoomInfo(roomInfo);
        loadViews[2].setRoomInfo(roomInfo);

    }

    public void showTip(LiveTipBean bean, ClearCallback listener) {
        // The tip and its select listener go to whichever slot the current state shows.
        LiveLoadView view = getLoadView();
        view.showPkTip(bean);
        view.setOnLoadSelectListener(listener);

    }


    public void clearLoad() {

        LiveLoadView view = getLoadView();
        // Undoes showTip on the shown slot, also removing its select listener.
        view.resetIdle();
        view.setOnLoadSelectListener(null);

    }

    public void showView() {
        mainView.setVisibility(VISIBLE);
    }

    private void dropNextBean() {
        LiveSwitchBean bean = getBeanAt(currentIndex + 1);
        // Runs after a switch to the previous room, so index currentIndex + 1 is the room just
        // left; it is removed only if flagged finished.
        if (bean != null && bean.isFinish()) {
            switchBeans.remove(currentIndex + 1);
            bean = getBeanAt(currentIndex + 1);
            // The slot holding the next room is 1 when slot 0 is on screen (STATE_PREV), and 2
            // otherwise.
            if (bean != null) loadViews[state == STATE_PREV ? 1 : 2].setImg(bean.getImgUrl());
        }
        // The reset happens whether or not anything was dropped.
        resetViews();
    }

    private void dropPrevBean() {
        LiveSwitchBean bean = getBeanAt(currentIndex - 1);
        if (bean != null && bean.isFinish()) {
            switchBeans.remove(currentIndex - 1);
            // Removing an entry before the current one shifts it down a place, so the index
            // follows.
            --currentIndex;
            bean = getBeanAt(currentIndex - 1);
            // Slot 1 holds the previous room when slot 2 is on screen (STATE_NEXT), and slot 0
            // otherwise.
            if (bean != null) loadViews[state == STATE_NEXT ? 1 : 0].setImg(bean.getImgUrl());
        }
        resetViews();
    }

    public void resetViews() {
        // Every slot goes back to loading and the main view stays hidden until showView; this runs
        // after each completed switch.
        loadViews[0].showLoading();
        loadViews[1].showLoading();
        loadViews[2].showLoading();
        mainView.releaseGiftViews();
        mainView.setVisibility(GONE);
    }

    public void setLoadData(TopCallback data) {
        LiveLoadView view = getLoadView();
        view.setTopCallback(data);
    }

    public void showResult(TopCallback callback) {
        getLoadView().showResult(callback);
    }

    public void setResultData(LiveResultBean data) {
        LiveLoadView view = getLoadView();
        view.setResultData(data);
    }

    public void refreshLoad() {
        LiveLoadView view = getLoadView();
        view.showWaitingAnim();
    }


    public void pauseLoading() {
        // Skipped while locked or while the shown slot reports state 4; otherwise every slot goes
        // idle and the shown one hides everything.
        if (!locked && getLoadView().getState() != 4) {
            loadViews[0].showIdle();
            loadViews[1].showIdle();
            loadViews[2].showIdle();
            LiveLoadView view = getLoadView();
            view.hideAll();
        }
    }


    public void lockSwitching() {
        locked = true;
    }

    public void unlockSwitching() {
        locked = false;
        // Runs pauseLoading at once, since calls made while locked did nothing.
        pauseLoading();
    }

    public void onPageStart(int which) {
        // Only page 0 of a type 3 room toggles the host-leave display; onPageStop mirrors this.
        if (which == 0 && roomInfo.getType() == 3) {
            LiveLoadView view = getLoadView();
            view.hideHostLeave();
        }
    }


    public void onPageStop(int which) {
        if (which == 0 && roomInfo.getType() == 3) {
            LiveLoadView view = getLoadView();
            view.showHostLeave();
        }
    }


    public void setLoadMessage(String message) {
        LiveLoadView view = getLoadView();
        view.showErrorMessage(message);
    }

    private void setState(int value) {
        // pauseLoading acts on the slot for the old state, so it must run before state changes;
        // the new slot then starts its waiting animation.
        pauseLoading();
        LiveLoadView view = getLoadViewAt(value);
        view.showWaitingAnim();
        state = value;
    }


    private LiveLoadView getLoadView() {
        return getLoadViewAt(state);
    }


    private LiveLoadView getLoadViewAt(int index) {
        // STATE_LOADING and any unknown value fall through to slot 2.
        if (index == STATE_PREV) return loadViews[0];
        else if (index == STATE_CURRENT) return loadViews[1];
        else return loadViews[2];
    }


    public void addPrevBean(LiveSwitchBean siwtchbean) {
        // Inserting at the front shifts every entry, so currentIndex is bumped to stay on the same
        // room.
        switchBeans.add(0, siwtchbean);
        ++currentIndex;
        // A slot without an image gets this cover right away.
        if (!loadViews[0].hasImage()) {
            loadViews[0].setImg(siwtchbean.getImgUrl());
            loadViews[0].hideLoading();
        }
        // If the user is parked on slot 0 at the top end, the array rotates down. The on-screen
        // view becomes slot 1 with offset 0, keeping its top at (1-1)*h+0 = 0. The old slot 2
        // wraps to slot 0 for the new room, and old slot 1 becomes slot 2.
        if (state == STATE_PREV) {
            LiveLoadView t = loadViews[2];
            loadViews[2] = loadViews[1];
            loadViews[1] = loadViews[0];
            loadViews[0] = t;
            loadViews[0].setImg(siwtchbean.getImgUrl());
            if (loadViews[2].getState() == 0) {
                loadViews[1].hideAll();
            }
            loadViews[2].showLoading();
            scrollOffset = 0;
            state = STATE_CURRENT;
            requestLayout();
        }
    }

    public void addNextBean(LiveSwitchBean switchbean) {
        // Appending leaves currentIndex unchanged.
        switchBeans.add(switchbean);
        if (!loadViews[2].hasImage()) {
            loadViews[2].setImg(switchbean.getImgUrl());
            loadViews[2].hideLoading();
        }
        // Mirror of addPrevBean for a user parked on slot 2 at the bottom end: rotating up moves
        // the on-screen view to slot 1 at offset 0.
        if (state == STATE_NEXT) {
            LiveLoadView t = loadViews[0];
            loadViews[0] = loadViews[1];
            loadViews[1] = loadViews[2];
            loadViews[2] = t;
            loadViews[2].setImg(switchbean.getImgUrl());
            if (loadViews[0].getState() == 0) {
                loadViews[1].hideAll();
            }
            loadViews[0].showLoading();
            scrollOffset = 0;
            state = STATE_CURRENT;
            requestLayout();
        }
    }


    public void removePrevBeans(int count) {
        // Each removal from the front moves currentIndex down one; a count above the list size
        // makes remove throw.
        for (int i = 0; i < count; ++i) {
            switchBeans.remove(0);
            --currentIndex;
        }
    }

    public void removeNextBeans(int count) {
        int last = 0;
        for (int i = 0; i < count; ++i) {
            last = switchBeans.size() - 1;
            switchBeans.remove(last);
        }
        // Keeps currentIndex inside the shortened list; for example, size 5 with index 4, after
        // removing 2, leaves size 3 and index 2.
        if (currentIndex > switchBeans.size() - 1) currentIndex = switchBeans.size() - 1;
    }

    private LiveSwitchBean getBeanAt(int index) {
        // Out-of-range indexes, including -1 and size, give null, so callers can probe neighbours
        // without bounds checks.
        return (index < 0 || index >= switchBeans.size()) ? null : switchBeans.get(index);
    }

    public void setLoadImage(String url) {
        LiveLoadView view = getLoadView();
        view.setImg(url);
    }

    public void finishCurrentBean() {
        // Only sets the flag; dropNextBean or dropPrevBean removes the entry once the user has
        // switched away from it.
        currentBean.setFinish(true);
    }

    public int getDataCount() {
        return switchBeans.size();
    }

    public boolean isSingleRoom() {
        return switchBeans.size() == 1;
    }

    public boolean hasPrevRoom() {
        return switchBeans.size() > 1 && currentIndex > 0;
    }

    public boolean canScrollPrev() {
        // True while the shown room is one of the first two entries and slot 2 is not on screen.
        return currentIndex <= 1 && state != STATE_NEXT;
    }

    public boolean canScrollNext() {
        // True while the shown room is one of the last two entries and slot 0 is not on screen.
        return currentIndex >= switchBeans.size() - 2 && state != STATE_PREV;
    }

    public String getFirstId() {
        // Both id getters read an end of the list and expect it to be non-empty.
        return switchBeans.get(0).getRoomId();
    }

    public String getLastId() {
        return switchBeans.get(switchBeans.size() - 1).getRoomId();
    }

    public LiveMainView getView() {
        return mainView;
    }

    public void setOnSwitchRoomListener(SwitchCallback listener) {
        switchListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The main view overlays the shown room and does not move with scrollOffset.
        if (mainView.getVisibility() != GONE) mainView.layout(l, t, r, b);
        LiveLoadView view = null;
        // load views are stacked one screen apart: previous above, current, next below
        for (int i = 0; i < loadViews.length; ++i) {
            view = loadViews[i];
            if (view.getVisibility() != GONE) {
                // With height 1000 and offset 0, the tops are -1000, 0 and 1000; with offset 400
                // they become -600, 400 and 1400.
                t = (i - 1) * getHeight() + scrollOffset;
                b = t + getHeight();
                view.layout(0, t, getWidth(), b);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = null;
        // Every visible child is measured with the parent's own specs, so all of them fill the
        // same size.
        for (int i = 0; i < getChildCount(); ++i) {
            view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                view.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = true;
        int action;
        // Paging is tracked only with more than one room and a room type other than 0; otherwise
        // only the gesture detector sees the events.
        if (switchBeans.size() > 1 && roomInfo.getType() != 0) {
            action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A touch during an animation stops it where it is; scrollAction stays set so
                    // the release branch below can restart the same move from the current offset.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        lastScrollY = 0;
                    }
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    ret = gestureDetector.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = (int) ev.getY();
                    lastY = moveY;
                    int dx = (int) (ev.getX() - downX);
                    int dy = moveY - downY;
                    // A vertical drag past touch slop keeps ret true and is intercepted, so
                    // onTouchEvent scrolls; dragging past either end of the list is left to the
                    // gesture detector instead.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if ((dy < 0 && currentIndex >= switchBeans.size() - 1) ||
                                (dy > 0 && currentIndex <= 0)) {
                            ret = gestureDetector.onTouchEvent(ev);
                        }
                        break;
                    }
                    ret = gestureDetector.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Reached only when the touch was never intercepted, and it finishes an
                    // animation that ACTION_DOWN cut short.
                    if (scrollAction == SCROLLING_TO_PREV) {
                        animateToPrev();
                    } else if (scrollAction == SCROLLING_BACK) {
                        animateBack();
                    } else if (scrollAction == SCROLLING_TO_NEXT) {
                        animateToNext();
                    }
                    ret = gestureDetector.onTouchEvent(ev);
                    break;
                default:
                    ret = gestureDetector.onTouchEvent(ev);
                    break;
            }
        } else {
            ret = gestureDetector.onTouchEvent(ev);
        }


        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action;
        // Every event feeds the velocity tracker, which is created on demand and released at the
        // end of the gesture.
        handleScroller(ev);
        action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Follows the most recent pointer so a second finger can carry on the drag.
                moveY = (int) ev.getY(ev.getPointerCount() - 1);
                offsetScroll(clampScroll(moveY - lastY));
                scrollingDown = lastY > moveY;
                lastY = moveY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // lastY is reset to moveY so that switching pointers does not count as a jump.
                if (ev.getPointerCount() - 1 == ev.getActionIndex()) {
                    moveY = (int) ev.getY(ev.getPointerCount() - 1);
                }
                lastY = moveY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the last pointer lifts, tracking moves to the one before it.
                if (ev.getPointerCount() - 1 == ev.getActionIndex() && ev.getPointerCount() - 2 >= 0) {
                    moveY = (int) ev.getY(ev.getPointerCount() - 2);
                }
                lastY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                float currV = getScrollVelocity();
                int half = getHeight() / 2;
                int dy = moveY - downY;
                // The previous room needs an earlier entry, slot 0 not already shown, and either a
                // drag down of more than half the height or a fast downward fling; for example,
                // height 1920 makes half 960, so dy 1000 switches.
                if (state != STATE_PREV && (state != STATE_CURRENT || currentIndex > 0) &&
                        (dy > half || (!scrollingDown && currV > maxFlingVelocity &&
                                Math.abs(dy) > minFlingDistance))) {
                    animateToPrev();
                } else if (state != STATE_NEXT && (state != STATE_CURRENT || currentIndex < switchBeans.size() - 1) &&
                        (dy < -half ||
                                (scrollingDown && currV < -maxFlingVelocity &&
                                        Math.abs(dy) > minFlingDistance))) {
                    // The next room mirrors this: a later entry, slot 2 not shown, and either a
                    // drag up of more than half the height or a fast upward fling.
                    animateToNext();
                } else {
                    // Anything shorter springs back to the slot the current state shows.
                    animateBack();
                }
                releaseVelocityTracker();
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }


    private void animateToPrev() {
        if (state == STATE_PREV) return;
        int dy;
        // From slot 2 the target offset is 0, which shows slot 1; otherwise it is plus the height,
        // which shows slot 0. For example, height 1000 and offset 200 give dy 800.
        if (state == STATE_NEXT) dy = -scrollOffset;
        else dy = getHeight() - scrollOffset;
        scrollAction = SCROLLING_TO_PREV;
        // The Scroller runs from 0 to dy over 300 ms; computeScroll turns its progress into offset
        // deltas.
        scroller.startScroll(0, 0, 0, dy, 300);
        invalidate();
    }

    private void animateToNext() {
        if (state == STATE_NEXT) return;
        int dy;
        // From slot 0 the target offset is 0; otherwise it is minus the height, which shows slot
        // 2.
        if (state == STATE_PREV) dy = -scrollOffset;
        else dy = -getHeight() - scrollOffset;
        scrollAction = SCROLLING_TO_NEXT;
        scroller.startScroll(0, 0, 0, dy, 300);
        invalidate();
    }

    private void animateBack() {
        int dy;
        // Returns to the offset that shows the current state's slot: plus the height for
        // STATE_PREV, minus the height for STATE_NEXT, and 0 otherwise.
        if (state == STATE_PREV) dy = getHeight() - scrollOffset;
        else if (state == STATE_NEXT) dy = -getHeight() - scrollOffset;
        else dy = -scrollOffset;
        scrollAction = SCROLLING_BACK;
        scroller.startScroll(0, 0, 0, dy, 300);
        invalidate();
    }


    private void onScrollFinished() {
        lastScrollY = 0;
        // The index checks stop a finished scroll from stepping past either end; when they fail,
        // only layout and scrollAction are reset.
        if (scrollAction == SCROLLING_TO_PREV && currentIndex > 0) {
            --currentIndex;
            currentBean = switchBeans.get(currentIndex);
            // Coming back from slot 2 lands on slot 1, so no rotation is needed.
            if (state == STATE_NEXT) {
                setState(STATE_CURRENT);
            } else {
                // While a room remains before the new one, the view now on screen in slot 0 moves
                // to slot 1 and the old slot 2 wraps to slot 0 with the earlier room's cover. The
                // offset returns to 0, so nothing moves on screen.
                if (currentIndex > 0) {
                    LiveLoadView temp = loadViews[2];
                    loadViews[2] = loadViews[1];
                    loadViews[1] = loadViews[0];
                    loadViews[0] = temp;
                    loadViews[0].setImg(switchBeans.get(currentIndex - 1).getImgUrl());
                    scrollOffset = 0;
                    setState(STATE_CURRENT);
                } else {
                    // At the first room the layout stays as it is, with slot 0 showing.
                    setState(STATE_PREV);
                }
            }
            // The room just left may be dropped before the listener learns of the new current
            // bean.
            dropNextBean();
            if (switchListener != null) switchListener.onSwitch(currentBean);
        } else if (scrollAction == SCROLLING_TO_NEXT && currentIndex + 1 < switchBeans.size()) {
            ++currentIndex;
            currentBean = switchBeans.get(currentIndex);
            if (state == STATE_PREV) {
                setState(STATE_CURRENT);
            } else {
                // Mirror for moving down: rotate up while a later room exists, or else stay on
                // slot 2 as STATE_NEXT.
                if (currentIndex + 1 < switchBeans.size()) {
                    LiveLoadView temp = loadViews[0];
                    loadViews[0] = loadViews[1];
                    loadViews[1] = loadViews[2];
                    loadViews[2] = temp;
                    loadViews[2].setImg(switchBeans.get(currentIndex + 1).getImgUrl());
                    scrollOffset = 0;
                    setState(STATE_CURRENT);
                } else {
                    setState(STATE_NEXT);
                }
            }
            dropPrevBean();
            if (switchListener != null) switchListener.onSwitch(currentBean);
        }

        requestLayout();
        scrollAction = IDLE;

    }


    private int clampScroll(int dy) {
        int offset = scrollOffset;
        // At an end of the list in STATE_CURRENT, the step is cut so the offset lands on 0 instead
        // of revealing a missing room; for example, offset 30 and dy -50 at the last room give
        // -30.
        if (state == STATE_CURRENT && offset + dy < 0 && currentIndex >= switchBeans.size() - 1) {
            dy = -offset;
        } else if (state == STATE_CURRENT && offset + dy > 0 && currentIndex <= 0) {
            dy = -offset;
        } else if (offset + dy < -getHeight()) {
            dy = -getHeight() - offset;
        } else if (offset + dy > getHeight()) {
            dy = getHeight() - offset;
        }
        return dy;
    }

    private void offsetScroll(int offset) {
        scrollOffset = scrollOffset + offset;
        requestLayout();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The Scroller reports progress from 0, so only the change since lastScrollY is added
            // to scrollOffset.
            offsetScroll(scroller.getCurrY() - lastScrollY);
            lastScrollY = scroller.getCurrY();
            // Keeps frames coming until the scroll ends.
            postInvalidate();
            if (scroller.isFinished()) {
                onScrollFinished();
            }
        }
    }

    protected void handleScroller(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    protected float getScrollVelocity() {
        // Pixels per second along Y, positive when moving down the screen.
        velocityTracker.computeCurrentVelocity(1000);
        return velocityTracker.getYVelocity();
    }

    protected void releaseVelocityTracker() {
        // Called once per gesture on release; the next event obtains a fresh tracker.
        velocityTracker.recycle();
        velocityTracker = null;
    }



}
