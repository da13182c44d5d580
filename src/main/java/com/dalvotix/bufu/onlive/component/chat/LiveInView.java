/*
 * Animated banner that announces users one at a time and keeps later arrivals in a queue. enqueue
 * shows a user at once when idle. Otherwise it may schedule the hide of the current user, no
 * earlier than HIDE_DELAY after lastShowTime, and then queues the newcomer. showUser and hideUser
 * run AnimatorSets whose listeners receive this view. reset clears the queue, cancels the
 * animators and scheduled tasks, and returns the view to idle.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.ViewAnimHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveInView extends LinearLayout {

    private TextView levelView;
    private TextView nameView;
    List<LiveUserBean> queue;
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    DelayedRunner delayedRunner;
    /**
     * When set, the next enqueue schedules the hide of the user on screen.
     */
    boolean pendingHide;
    /**
     * True while nothing is being shown; showUser clears it and reset sets it again.
     */
    boolean idle = true;
    long lastShowTime;

    private static final long HIDE_DELAY = 2000;
    private static final long DISPLAY_DURATION = 10000;

    public LiveInView(Context context) {
        super(context);
    }

    public LiveInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_live_in_view, this);
        setOrientation(LinearLayout.HORIZONTAL);
        bindViews();
        initRunner();
        setupAnimators();
    }

    private void bindViews() {
        levelView = (TextView) findViewById(R.id.in_user_level);
        nameView = (TextView) findViewById(R.id.in_user_name);
        queue = new ArrayList<LiveUserBean>();
    }

    private void initRunner() {
        delayedRunner = DelayedRunner.create();
    }

    private void setupAnimators() {

    }

    public void reset() {
        queue.clear();
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        delayedRunner.cancelAll();
        // Back to idle, so the next enqueue shows its user straight away.
        idle = true;
        pendingHide = false;
        lastShowTime = 0;
    }

    public void enqueue(LiveUserBean user) {
        if (idle) {
            showUser(user);
            return;
        }

        if (pendingHide) {
            pendingHide = false;
            // Drops any earlier scheduled task before the new hide is posted.
            delayedRunner.cancelAll();
            long delta = System.currentTimeMillis() - lastShowTime;
            // Each user stays up for at least HIDE_DELAY: if shown 500 ms ago the hide is posted
            // 1500 ms out, and if shown 2500 ms ago it starts now.
            if (delta >= HIDE_DELAY) {
                hideUser();
            } else {
                delayedRunner.postDelayed(this::hideUser, HIDE_DELAY - delta);
            }
        }

        // users with a higher level than the last queued one go in just before it
        if (!queue.isEmpty()) {
            // Only the last entry is compared: with levels [5, 3], a level 4 gives [5, 4, 3] and a
            // level 10 gives [5, 10, 3].
            int len = queue.size();
            LiveUserBean last = queue.get(len - 1);
            if (user.getLevel() > last.getLevel()) {
                queue.add(len - 1, user);
            } else {
                queue.add(user);
            }
        } else {
            queue.add(user);
        }
    }

    final void showUser(LiveUserBean user) {
        idle = false;
        setVisibility(View.VISIBLE);
        nameView.setText(user.getNickName());
        levelView.setText(String.format(Locale.getDefault(), "LV.%d", user.getLevel()));

        showAnimator = new AnimatorSet();
        // The set's 350 ms duration is applied to every child, replacing the 300 ms passed to each
        // one.
        showAnimator.setDuration(350);
        showAnimator.playTogether(
                ViewAnimHelper.translateIn(this, 300, ViewAnimHelper.IN_FROM, 0),
                ViewAnimHelper.fadeIn(this, 300, 0)
        );
        showAnimator.addListener(new LiveInViewShowListener(this));
        showAnimator.start();
    }

    public void hideUser() {
        hideAnimator = new AnimatorSet();
        // Here too, 350 ms replaces the 500 ms given to the translate and the fade.
        hideAnimator.setDuration(350);
        hideAnimator.playTogether(
                ViewAnimHelper.translateOut(this, 500, ViewAnimHelper.OUT_TO, 0),
                ViewAnimHelper.fadeOut(this, 500, 0)
        );
        hideAnimator.addListener(new LiveInViewHideListener(this));
        hideAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending hides so that none runs on a detached view.
        delayedRunner.cancelAll();
    }
}
