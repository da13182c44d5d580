/*
 * Announces users who enter the room, one at a time. addUser shows a user at once when idle and
 * otherwise queues them; showUser styles the level and name (VIP hides the level) and slides and
 * fades in, then schedules hideUser through a DelayedRunner. The hold is 10 s if nobody is waiting
 * and 2 s otherwise. An arrival during a 10-second hold cuts it short while keeping at least 2 s
 * of display. hideUser slides out, resets the state and shows the next queued user. reset, also
 * run on detach, stops everything.
 */
package com.dalvotix.bufu.onlive.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DelayedRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveUserInView extends LinearLayout {

    private TextView levelView;

    private TextView nameView;

    private View blankView;

    /**
     * 短延迟，队列中还有等待的用户时使用
     */
    private static final long SHORT_DISPLAY_DELAY = 2000;

    /**
     * 长延迟，默认展示10秒
     */
    private static final long LONG_DISPLAY_DELAY = 10000;

    /**
     * Mostly first-in first-out; a higher-level arrival only moves ahead of the last entry.
     */
    private List<LiveHeaderUserBean> pendingUsers;

    private DelayedRunner scheduler;

    /**
     * False from showUser until the exit animation ends, covering entry, hold and exit.
     */
    private boolean idle = true;

    /**
     * True only while the 10-second hold is scheduled, which is the one hold addUser may shorten.
     */
    private boolean timerStarted;

    /**
     * Start of the 10-second hold in epoch milliseconds, or 0 when no such hold is running.
     */
    private long showStartTime;

    LiveRoomInfoBean roomInfo;

    LiveHeaderUserBean currentUser;

    private AnimatorSet enterAnimator;

    private AnimatorSet exitAnimator;

    public LiveUserInView(Context context) {
        this(context, null);
    }

    public LiveUserInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_live_in_view, this);
        setOrientation(HORIZONTAL);
        initViews();
        initScheduler();
        initClickListener();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        levelView = (TextView) findViewById(R.id.in_user_level);
        nameView = (TextView) findViewById(R.id.in_user_name);
        blankView = findViewById(R.id.blankView);
        pendingUsers = new ArrayList<>();
    }

    /**
     * 初始化调度器
     */
    private void initScheduler() {
        scheduler = DelayedRunner.newInstance();
    }

    /**
     * 监听点击事件
     */
    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomInfo must have been set, since both the state check and the dialogs read it.
                if (currentUser != null) {
                    (LiveRoomUtils.isNotEarlyState(roomInfo.getState()) ?
                            new HorizontalUserInfoDialog(getContext(), currentUser, roomInfo) :
                            new LiveVerticalUserInfoDialog(getContext(), currentUser, roomInfo)).show();
                }
            }
        });
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * 重置状态
     */
    public void reset() {
        pendingUsers.clear();
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        scheduler.cancelAll();
        // INVISIBLE rather than GONE, so the view keeps its layout space.
        setVisibility(INVISIBLE);
        idle = true;
        timerStarted = false;
        showStartTime = 0;
        currentUser = null;
    }

    /**
     * 新增进入房间的用户
     *
     * @param header 用户信息
     */
    public void addUser(LiveHeaderUserBean header) {
        if (idle) {
            showUser(header);
        } else {
            // Arrivals during the entrance, a 2-second hold or the exit only join the queue; their
            // timers are left alone.
            if (timerStarted) {
                // Cleared so later arrivals during the same hold do not reschedule it again.
                timerStarted = false;
                scheduler.cancelAll();
                long now = System.currentTimeMillis();
                // Shown for 1500 ms gives a hide in 500 ms; shown for 3000 ms hides at once.
                final long delta = now - showStartTime;
                if (delta >= SHORT_DISPLAY_DELAY) {
                    hideUser();
                } else {
                    scheduler.postDelayed(new DelayedRunner.Callback() {
                        @Override
                        public void run() {
                            hideUser();
                        }
                    }, SHORT_DISPLAY_DELAY - delta);
                }
            }

            if (!pendingUsers.isEmpty()) {
                // 等级高于队尾用户时插到队尾之前
                int last = pendingUsers.size() - 1;
                int level = pendingUsers.get(last).getLevel();
                if (header.getLevel() > level) {
                    pendingUsers.add(last, header);
                } else {
                    pendingUsers.add(header);
                }
            } else {
                pendingUsers.add(header);
            }
        }
    }

    /**
     * 展示用户的信息
     *
     * @param header 用户信息
     */
    private void showUser(LiveHeaderUserBean header) {
        currentUser = header;
        idle = false;
        setVisibility(VISIBLE);
        levelView.setText(String.format(Locale.getDefault(), "LV.%d", header.getLevel()));
        // Only a value of exactly 1 gets the VIP style; any other value gets the normal one.
        if (header.getIsVIP() == 1) {
            nameView.setText(header.getNickName());
            nameView.setTextColor(getResources().getColor(R.color.enter_vip_name));
            levelView.setVisibility(GONE);
            blankView.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.in_vip_user_background);
        } else {
            nameView.setText(header.getNickName());
            nameView.setTextColor(getResources().getColor(R.color.live_in_user_name));
            levelView.setVisibility(VISIBLE);
            blankView.setVisibility(GONE);
            levelView.setTextColor(getResources().getColor(R.color.live_in_user_level));
            setBackgroundResource(R.drawable.in_user_background);
        }

        enterAnimator = new AnimatorSet();
        // The set's 350 ms duration is applied to each child animation it plays.
        enterAnimator.setDuration(350);
        enterAnimator.playTogether(
                AnimUtils.slideInHorizontal(LiveUserInView.this, 300, 0, 0),
                AnimUtils.fadeInDelayed(LiveUserInView.this, 300, 0)
        );
        enterAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                long delay;
                // The queue is checked when the entrance ends, so users who arrived during it lead
                // to the 2-second hold.
                if (pendingUsers.isEmpty()) {
                    timerStarted = true;
                    showStartTime = System.currentTimeMillis();
                    delay = LONG_DISPLAY_DELAY;
                } else {
                    delay = SHORT_DISPLAY_DELAY;
                }
                scheduler.postDelayed(new DelayedRunner.Callback() {
                    @Override
                    public void run() {
                        hideUser();
                    }
                }, delay);
                enterAnimator = null;
            }
        });
        enterAnimator.start();
    }

    /**
     * 隐藏用户显示
     */
    public void hideUser() {
        // Runs either from the scheduled hold or directly from addUser when the hold has already
        // lasted 2 s.
        exitAnimator = new AnimatorSet();
        exitAnimator.setDuration(350);
        exitAnimator.playTogether(
                AnimUtils.slideOutHorizontal(this, 500, 1, 0),
                AnimUtils.fadeOutDelayed(this, 500, 0)
        );
        exitAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                // State is reset before showUser, which sets idle to false again for the next
                // user.
                idle = true;
                timerStarted = false;
                showStartTime = 0;
                currentUser = null;
                if (!pendingUsers.isEmpty()) {
                    // The head of the queue is shown and then removed.
                    showUser(pendingUsers.get(0));
                    pendingUsers.remove(0);
                }
                exitAnimator = null;
            }
        });
        exitAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}
