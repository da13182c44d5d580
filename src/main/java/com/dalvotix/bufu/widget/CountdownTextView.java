/*
 * Shows the seconds left before a deadline as a number followed by 秒, and refreshes it about once
 * a second while the view is attached to a window. Each refresh takes deadline minus the
 * DateUtil.diffMillis offset between the stored date-time text and the current date-time. A
 * Runnable posts itself again every 1000 ms; attaching starts the chain and detaching removes the
 * pending post and sets the stopped flag.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvotix.bufu.tools.DateUtil;

import java.util.Locale;

public class CountdownTextView extends TextView {

    /**
     * Cleared on attach and set on detach; a tick that runs while it is set does not post itself
     * again.
     */
    boolean stopped = false;
    Handler handler;
    Runnable ticker;
    private long deadline;
    private String deadlineText;
    private long remainingSeconds;

    public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTimer();
    }

    public CountdownTextView(Context context) {
        this(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTimer() {

        handler = new Handler();
        ticker = new Runnable() {
            public void run() {
                if (!stopped) {
                    refreshText();
                    handler.postDelayed(ticker, 1000);
                }
            }
        };

    }

    public void setDeadline(long deadline, String deadlineText) {
        this.deadline = deadline;
        this.deadlineText = deadlineText;
        refreshText();
    }

    /**
     * Empty or null text gives 0, which shows as 0秒; otherwise the result is not clamped and can
     * go below zero.
     */
    private long remainingMillis(String now) {
        long remain = 0;
        if (!TextUtils.isEmpty(now)) {
            long offset = DateUtil.diffMillis(now, DateUtil.currentDateTime());
            remain = deadline - offset;
        }
        return remain;
    }

    final void refreshText() {
        // Division truncates toward zero, e.g. 59999 ms shows as 59秒 and -500 ms as 0秒.
        remainingSeconds = remainingMillis(deadlineText) / 1000;
        String text = String.format(Locale.getDefault(), "%d秒", remainingSeconds);
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        stopped = false;
        // This post, together with the refresh below, gives one update now and then one per
        // second.
        handler.postDelayed(ticker, 1000);
        super.onAttachedToWindow();
        refreshText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        // Removing the pending tick ends the chain while the view is detached.
        handler.removeCallbacks(ticker);
    }

}
