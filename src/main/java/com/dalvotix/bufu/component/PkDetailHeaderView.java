package com.dalvotix.bufu.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.PkgroupMsg;

/**
 * Header of the PK group page. It shows the group and counts the seconds left of its vote down
 * once a deadline is set: every second of the last ten is reported to the count-down listener,
 * and 0 when time is up. Leaving the screen pauses the count, coming back goes on with it.
 */
public class PkDetailHeaderView extends LinearLayout {

    public interface OnUpdataListener {
        void onUpdata();
    }

    public interface OnCountDownListener {
        void onCountDown(int seconds);
    }

    private static final int ANNOUNCED_SECONDS = 10;

    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PkgroupMsg pkGroup;
    private OnUpdataListener updataListener;
    private OnCountDownListener countDownListener;
    /** Time the vote ends at (System.currentTimeMillis), 0 when none is known. */
    private long deadline;
    private boolean active = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!active || deadline == 0) {
                return;
            }
            int seconds = (int) Math.max(0, (deadline - System.currentTimeMillis() + 999) / 1000);
            if (seconds <= ANNOUNCED_SECONDS && countDownListener != null) {
                countDownListener.onCountDown(seconds);
            }
            if (seconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                deadline = 0;
            }
        }
    };

    public PkDetailHeaderView(Context context) {
        this(context, null);
    }

    public PkDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    public void setData(PkgroupMsg pkGroup) {
        this.pkGroup = pkGroup;
        titleView.setText("PK #" + pkGroup.getId());
    }

    /** Starts counting down to the given end of the vote. */
    public void setDeadline(long deadline) {
        this.deadline = deadline;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void setOnUpdataListener(OnUpdataListener listener) {
        this.updataListener = listener;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.countDownListener = listener;
    }

    /** Asks the page to load the group again (after a vote or a like). */
    public void requestUpdate() {
        if (updataListener != null) {
            updataListener.onUpdata();
        }
    }

    public void onActivityResume() {
        active = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void onActivityStop() {
        active = false;
        handler.removeCallbacks(tick);
    }

    public void onActivityDestroy() {
        active = false;
        handler.removeCallbacks(tick);
    }
}
