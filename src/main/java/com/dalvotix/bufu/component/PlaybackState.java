/*
 * Drives a list screen's pull-to-refresh gesture and its explanation panel by moving one body view
 * up and down with setTranslationY. Touches on the RecyclerView go to onListTouch, which turns a
 * downward drag at the list's top into a pull offset for showPull; on release it either starts
 * refresh() or calls reset(). The host must call stopRefresh when its reload ends, which clears
 * playing and puts the body back. The three flags are static and so shared by every instance: one
 * tab's refresh or open explanation blocks pulls in all the others. Any of the views passed in may
 * be null, and each step skips the views it lacks.
 */
package com.dalvotix.bufu.component;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.widget.CustomTopRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh and explanation header shared by the tabs of the event and election screens.
 * The screen body (explanation on top, tabs below) is moved down by the pull; a pull past the
 * threshold refreshes, and openExplain/showExplain slide the body down to show the explanation.
 */
public class PlaybackState {

    /** true while the explanation is open; shared by every tab of the screen. */
    public static boolean active;
    /** true while a refresh is running. */
    public static boolean playing;
    /** set by a refresh so that the other tabs of the screen reload when they are shown. */
    public static boolean needRefresh;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Pull distance in dp that arms a refresh; it is turned into pixels once, in the constructor.
     */
    private static final int PULL_THRESHOLD_DP = 64;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final View body;
    private final View publishButton;
    private final View floatButton;
    private final View barLayout;
    private final View refreshLayout;
    private final View refreshView;
    private final CustomTopRefreshView refreshBackground;
    private final ImageView refreshIcon;
    private final TextView refreshTime;
    private final View explainLayout;
    /**
     * Pixels the body moves down when the explanation opens.
     */
    private final int explainHeight;
    /**
     * The arming distance in pixels, compared against the halved finger travel.
     */
    private final int threshold;

    private OnRefreshListener refreshListener;
    /**
     * Raw Y of the finger when the gesture began, or -1 between gestures; a MOVE that finds -1
     * takes its own Y as the start.
     */
    private float downY = -1;
    /**
     * Current pull offset in pixels, half the finger's travel; it is above 0 only while a pull is
     * being shown.
     */
    private int pulled;

    public PlaybackState(Activity activity, RecyclerView recyclerView, View body, View publishButton,
                         View floatButton, View barLayout, View refreshLayout, View refreshView,
                         CustomTopRefreshView refreshBackground, ImageView refreshIcon, TextView refreshTime,
                         View explainLayout, int explainHeight) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.body = body;
        this.publishButton = publishButton;
        this.floatButton = floatButton;
        this.barLayout = barLayout;
        this.refreshLayout = refreshLayout;
        this.refreshView = refreshView;
        this.refreshBackground = refreshBackground;
        this.refreshIcon = refreshIcon;
        this.refreshTime = refreshTime;
        this.explainLayout = explainLayout;
        this.explainHeight = explainHeight;
        // Example: at density 3.0 the threshold is 64 × 3 = 192 px, so the finger must travel 384
        // px to arm a refresh, since the pull is halved.
        this.threshold = (int) (PULL_THRESHOLD_DP * activity.getResources().getDisplayMetrics().density);
        if (explainLayout != null) {
            // A tap on the explanation toggles it, choosing the action from the shared active
            // flag.
            explainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (active) {
                        closeExplain();
                    } else {
                        openExplain();
                    }
                }
            });
        }
        if (recyclerView != null) {
            // When onListTouch returns true the event is consumed, which keeps the list from
            // scrolling while the pull follows the finger.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onListTouch(event);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // the publish button gives way to the small floating one once the list scrolls
                    if (publishButton != null && floatButton != null && dy != 0) {
                        // canScrollVertically(-1) is false only when the list is at its top.
                        boolean top = !rv.canScrollVertically(-1);
                        publishButton.setVisibility(top ? View.VISIBLE : View.GONE);
                        floatButton.setVisibility(top ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    private boolean onListTouch(MotionEvent event) {
        // While a refresh runs or the explanation is open, every touch goes to the list unchanged.
        if (playing || active) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = event.getRawY();
                }
                int dy = (int) (event.getRawY() - downY);
                // A pull starts only when the finger moves down and the list cannot scroll up any
                // further; any other move is left to the list.
                if (dy > 0 && !recyclerView.canScrollVertically(-1)) {
                    // Halving gives the pull resistance: 100 px of finger travel shows a 50 px
                    // pull.
                    pulled = dy / 2;
                    showPull(pulled);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pulled > 0) {
                    // Example with a threshold of 192: a release at pulled 200 refreshes, while
                    // one at 150 springs back through reset. pulled is cleared first, so the next
                    // gesture starts from 0.
                    boolean start = pulled >= threshold;
                    pulled = 0;
                    if (start) {
                        refresh();
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void showPull(int offset) {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
        if (refreshBackground != null) {
            // The arc grows with the pull and is full at the threshold. With a threshold of 192, a
            // pull of 96 sweeps 180 degrees. The last argument turns true once the pull reaches
            // the threshold.
            float sweep = Math.min(360f, 360f * offset / threshold);
            refreshBackground.setArc(-90, sweep, offset, offset >= threshold);
        }
        if (body != null) {
            // The body follows the pull but stops at twice the threshold.
            body.setTranslationY(Math.min(offset, threshold * 2));
        }
    }

    /** Starts a refresh: shows the header, spins the icon and asks the listener to reload. */
    public void refresh() {
        // Set before the listener runs, so further touches are ignored until stopRefresh.
        playing = true;
        needRefresh = true;
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
        if (body != null && refreshView != null) {
            // Holds the body just below the header while loading. getHeight is 0 before the header
            // has been laid out, and then the body stays where it is.
            body.setTranslationY(Math.max(refreshView.getHeight(), 0));
        }
        if (refreshIcon != null) {
            // One turn every 800 ms about the icon's centre, repeated until reset clears the
            // animation.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            refreshIcon.startAnimation(rotate);
        }
        if (refreshListener != null) {
            // Called last, so the listener already sees playing as true and may call stopRefresh
            // straight away.
            refreshListener.onRefresh();
        }
    }

    /** Ends a refresh: notes the time and puts the body back. */
    public void stopRefresh() {
        playing = false;
        if (refreshTime != null) {
            // Shows the current local time as hours and minutes in 24-hour form.
            refreshTime.setText("最后更新：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        }
        reset();
    }

    private void reset() {
        if (refreshIcon != null) {
            refreshIcon.clearAnimation();
        }
        if (refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
        if (refreshBackground != null) {
            refreshBackground.setArc(-90, 0, 0, false);
        }
        // With the explanation open the body stays moved down to keep it in view; only the refresh
        // header is hidden.
        if (body != null && !active) {
            body.setTranslationY(0);
        }
    }

    /** Slides the body down by the explanation's height so the explanation shows. */
    public void openExplain() {
        // The flag is static, so every tab ignores pulls until closeExplain.
        active = true;
        if (body != null) {
            body.setTranslationY(explainHeight);
        }
        if (explainLayout != null) {
            explainLayout.setVisibility(View.VISIBLE);
        }
        if (barLayout != null) {
            barLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does exactly what openExplain does.
     */
    public void showExplain() {
        openExplain();
    }

    /** Closes the explanation and gives the refresh header back. */
    public void closeExplain() {
        active = false;
        if (body != null) {
            body.setTranslationY(0);
        }
        if (explainLayout != null) {
            explainLayout.setVisibility(View.GONE);
        }
        if (barLayout != null) {
            barLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            // Makes sure the refresh header is showing again, since pulls are accepted once more.
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
