/*
 * Auto-advances a ViewPager on the main thread. startLoop schedules loopTask every 4000 ms; each
 * run steps one page forward and reschedules itself, and stopLoop clears the flag and the pending
 * run. Touches pause and then restart the timer, detaching cancels the pending run, and
 * reattaching reposts it while looping is on. Page selections are forwarded to the listener set
 * through setOnPageChangeListener.
 */
package com.dalvotix.bufu.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager：startLoop后每隔一段时间翻到下一页，最后一页之后回到第一页；手指按住时暂停。
 */
public class LoopViewPager extends ViewPager {

    /** 选中了某页 */
    public interface onPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Delay in milliseconds between automatic page turns, and after a touch ends.
     */
    private static final long LOOP_INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looping;
    private onPageChangeListener pageChangeListener;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page the task ends without rescheduling, so the loop
            // stays idle until startLoop, a touch or a reattach posts it again.
            if (!looping || getAdapter() == null || getAdapter().getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            // Wrapping to 0 happens without smooth scrolling, while forward steps scroll smoothly;
            // e.g. with 3 pages, page 2 gives next 3, so page 0 is shown at once.
            setCurrentItem(next >= getAdapter().getCount() ? 0 : next, next < getAdapter().getCount());
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void startLoop() {
        // Clearing first keeps repeated startLoop calls from running two chains of the task at
        // once.
        handler.removeCallbacks(loopTask);
        looping = true;
        handler.postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger down cancels the pending turn so the page does not move under the user.
                handler.removeCallbacks(loopTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(loopTask);
                // Release restarts a full interval rather than resuming the old countdown.
                handler.postDelayed(loopTask, LOOP_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending runs are dropped while detached; the looping flag is kept so onAttachedToWindow
        // can resume.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }
}
