/*
 * Shows one combo-gift banner. bindGift fills in the sender and gift details, and slideIn animates
 * the banner in. When that slide ends, a counting loop starts that raises seriesCount one step at
 * a time toward seriesTarget, posting each next step to a DelayedRunner with the small listener
 * classes as callbacks. Far from the target the steps are quick plain ticks; close to it each step
 * plays a bounce on the separate number view. Reaching the target schedules playSlideOut, which
 * resets all state and notifies the quit listener, while updateNumber can raise the target mid-run
 * and cancel stops every animator.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.helper.GiftResourceManager;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * Series gift panel base view
 */
public abstract class SeriesGiftItemView extends RelativeLayout implements GiftItemView2 {
    private static final String TAG = "SeriesGiftItemView";

    protected static final int DIRECTION_LEFT = 0;
    protected static final int DIRECTION_RIGHT = 1;

    /**
     * Step delays in ms: DELAY_MIN is 50, DELAY_TINY is 75 and DELAY_MEDIUM is 125; scheduleNext
     * picks among them by how far the count is behind.
     */
    private static final long DELAY_MIN = 50;
    private static final long DELAY_TINY = DELAY_MIN + 25;
    private static final long DELAY_MEDIUM = DELAY_MIN * 2 + 25;

    /**
     * Gap thresholds for scheduleNext: above 35 remaining the count ticks without animation,
     * between 75 and 250 the delay scales linearly, and RANGE is the 175-wide span of that
     * scaling.
     */
    private static final int SERIES_THRESHOLD = 35;
    private static final int SLOW_THRESHOLD = 75;
    private static final int MID_THRESHOLD = 250;
    private static final int RANGE = MID_THRESHOLD - SLOW_THRESHOLD;

    /**
     * Package-visible so that HeaderClickListener can open the sender dialog; reset clears
     * giftBean.
     */
    LiveGiftBean giftBean;
    LiveRoomInfoBean roomInfo;

    // True if the view is no longer attached to a window.
    private boolean detached;

    // True if we are scheduled to hide
    private boolean pendingHide;

    /**
     * The slide flags keep each slide from restarting while it plays. isCounting stays true from
     * the first step until the target is reached, and isNumberAnimating stays true for one step
     * only, so updateNumber can tell whether a loop is already running.
     */
    private boolean isSlidingIn;
    private boolean isSlidingOut;
    private boolean isCounting;
    private boolean isNumberAnimating;

    private SeriesGiftNumberView numberView;
    private OnQuitAnimListener quitAnimListener;
    private HeaderView headView;
    private TextView nameView;
    private TextView contentView;
    private ImageView iconView;

    private DelayedRunner handler;

    private AnimatorSet slideInSet;
    private AnimatorSet scaleSet;
    private AnimatorSet slideOutSet;

    /**
     * seriesCount is what the number view shows and seriesTarget is the total from the data.
     * readyToSlide is true from reset until slideIn, and countOne ignores steps while it is set.
     */
    private int seriesCount;
    private int seriesTarget;
    private boolean autoHide;
    private boolean readyToSlide;
    // Use this flag to mark the view to be cancelled
    private boolean cancelling;

    public SeriesGiftItemView(Context context) {
        this(context, null);
    }

    public SeriesGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        initViews();
    }

    private void initViews() {
        headView = (HeaderView) findViewById(R.id.head);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        iconView = (ImageView) findViewById(R.id.img);
        // One runner per view holds every pending step or hide callback; reset, scheduleHide and
        // updateNumber clear it with cancelAll.
        handler = DelayedRunner.newInstance();
        headView.setOnClickListener(HeaderClickListener.create(this));
        // Puts the view in its idle state: invisible, ready to slide, count zero.
        reset();
    }

    /**
     * Used to display the count of series gift
     */
    @Override
    public void setNumberView(SeriesGiftNumberView numberView) {
        this.numberView = numberView;
    }

    /**
     * Live room info
     */
    @Override
    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    protected abstract int getLayoutId();

    protected abstract int getDirection();

    @Override
    public void bindGift(LiveGiftBean giftBean, boolean autoHide) {
        // Does nothing until setNumberView has been called, because the count is shown in that
        // separate view.
        if (numberView != null) {
            this.giftBean = giftBean;
            this.autoHide = autoHide;

            headView.setHeadImg(giftBean.getInfo().getAvatars());
            headView.setSub(giftBean.getInfo().getAuthImage());
            String name = giftBean.getInfo().getNickName();
            // Names over eight characters are cut to eight plus an ellipsis, so a ten-character
            // name shows only its first eight.
            if (name.length() > 8) {
                name = name.substring(0, 8) + "...";
            }
            nameView.setText(name);
            GiftBean config = giftBean.getData().config;
            // The gift config is looked up once by id and cached on the data object, so that
            // countOne can reuse it.
            if (config == null) {
                config = GiftResourceManager.getInstance().getGiftById(giftBean.getData().getGiftId());
                giftBean.getData().config = config;
            }
            if (config != null) {
                contentView.setText(String.format("送了一个%s", config.getName()));
                ImageLoader.loadBitmapIntoViewNoPlaceholder(getContext(), config.getIco_path(), iconView);
            }
            seriesTarget = giftBean.getData().getSeriesNum();
            // Shows the current count, which is zero after a reset, rather than the target; the
            // count climbs later in steps.
            numberView.setNumber(seriesCount);
        }
    }

    @Override
    public void scheduleHide() {
        // With autoHide off, a later arrival at the target uses the one-second hide. If the view
        // is already waiting on the three-second auto hide, that wait is replaced by a one-second
        // one.
        autoHide = false;
        if (pendingHide && !isSlidingOut) {
            handler.cancelAll();
            handler.postDelayed(HideAfterDelayListener.create(this), 1000L);
        }
    }

    @Override
    public void updateNumber() {
        // While a loop runs, only the target is raised here and the next scheduleNext reads it.
        // When the view sits idle at its old target, the pending hide is dropped and counting
        // restarts.
        seriesTarget = giftBean.getData().getSeriesNum();
        if (!isCounting && !isNumberAnimating && !isSlidingIn) {
            handler.cancelAll();
            startNumberAnim();
        }
    }

    @Override
    public void slideIn() {
        // Only the first slideIn after a reset plays; readyToSlide keeps a repeated call from
        // replaying it.
        if (readyToSlide) {
            readyToSlide = false;
            playSlideIn();
        }
    }

    @Override
    public void cancel() {
        // Calls made while a cancel is still in progress are ignored.
        if (cancelling) return;
        cancelling = true;
        // Cancelling a running AnimatorSet fires its end callback, which clears its field and,
        // with cancelling set, calls resetIfIdle. The reset happens once the last of the three
        // sets has cleared.
        if (slideInSet != null) slideInSet.cancel();
        if (scaleSet != null) scaleSet.cancel();
        if (slideOutSet != null) slideOutSet.cancel();
        // Covers the case where no set was running, so the reset happens at once.
        resetIfIdle();
    }

    private void resetIfIdle() {
        if (slideInSet == null && scaleSet == null && slideOutSet == null) {
            reset();
            cancelling = false;
        }
    }

    private void reset() {
        // Drops any queued step or hide callback so that nothing from the old gift runs after the
        // reset.
        handler.cancelAll();
        autoHide = false;
        pendingHide = false;
        readyToSlide = true;
        setTranslationY(0);
        setAlpha(1);
        if (numberView != null) {
            numberView.resetToDefault();
            numberView.setVisibility(GONE);
            numberView.setAlpha(1);
            numberView.setTranslationY(0);
        }
        iconView.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
        // seriesTarget keeps its old value; bindGift overwrites it.
        giftBean = null;
        seriesCount = 0;
    }

    private void playSlideIn() {
        if (isSlidingIn) return;
        isSlidingIn = true;

        // Left-side views enter from one width to the left and right-side views from one width to
        // the right; the icon starts just past the banner's edge on that side.
        final float startX = getDirection() == DIRECTION_LEFT ? -getWidth() : getWidth();
        final float imageStartX = getDirection() == DIRECTION_LEFT ? -iconView.getLeft() : iconView.getRight();
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(this, "translationX", startX, 0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        ObjectAnimator dropIn = ObjectAnimator.ofFloat(iconView, "translationX", imageStartX, 0);

        slideIn.setDuration(400);
        fadeIn.setDuration(400);
        // The icon drops in from 300 to 600 ms while the banner slides and fades in over 400 ms.
        dropIn.setDuration(300);
        dropIn.setStartDelay(300);

        dropIn.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The icon stays invisible after a reset until its drop begins.
                iconView.setVisibility(VISIBLE);
            }
        });

        slideInSet = new AnimatorSet();
        slideInSet.playTogether(slideIn, fadeIn, dropIn);
        slideInSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Counting starts only once the banner is in place.
                startNumberAnim();
                isSlidingIn = false;
                slideInSet = null;
                if (cancelling) resetIfIdle();
            }
        });
        // Needed because reset leaves the banner invisible.
        setVisibility(VISIBLE);
        slideInSet.start();
    }

    final void playSlideOut() {
        if (isSlidingOut) return;
        // Clearing pendingHide keeps scheduleHide from posting another hide while this one runs.
        pendingHide = false;
        isSlidingOut = true;

        // The banner and the number view rise by the banner's height and fade out together, using
        // the default animator duration.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
        ObjectAnimator dropOut = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        ObjectAnimator numberYOut = ObjectAnimator.ofFloat(numberView, "translationY", 0, -getHeight());
        ObjectAnimator numberNOut = ObjectAnimator.ofFloat(numberView, "alpha", 1, 0);

        slideOutSet = new AnimatorSet();
        slideOutSet.playTogether(slideOut, dropOut, numberYOut, numberNOut);

        slideOutSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                isSlidingOut = false;
                // reset runs before the quit listener is called, so the view is idle when the
                // listener reacts.
                reset();
                // A detached view does not notify, because onDetachedFromWindow sets detached
                // before it cancels.
                if (!detached && quitAnimListener != null) {
                    quitAnimListener.onQuitAnim();
                }
                slideOutSet = null;
                if (cancelling) resetIfIdle();
            }
        });
        slideOutSet.start();
    }

    private void startNumberAnim() {
        // More than 35 behind means plain ticks; otherwise each step plays the bounce animation.
        if (seriesTarget - seriesCount > SERIES_THRESHOLD) {
            playNumber(false);
        } else {
            playNumberFast();
        }
    }

    final void playNumberFast() {
        playNumber(true);
    }

    void playNumber(boolean fast) {
        // Steps run one at a time; a call made during a running step is dropped.
        if (isNumberAnimating) return;

        numberView.setVisibility(VISIBLE);
        isCounting = true;
        isNumberAnimating = true;

        if (fast) {
            playNumberBounce();
        } else {
            countWithoutAnim();
        }
    }

    private void playNumberBounce() {
        // Timeline: fade in over 50 ms, shrink from 2.25 to 0.25 by 150 ms, grow to 1.25 by 300
        // ms, then settle to 1 with a bounce by 700 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(numberView, "alpha", 0, 1);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(numberView, "scaleX", 2.25f, .25f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(numberView, "scaleY", 2.25f, .25f);
        ObjectAnimator bounceOutX = ObjectAnimator.ofFloat(numberView, "scaleX", .25f, 1.25f);
        ObjectAnimator bounceOutY = ObjectAnimator.ofFloat(numberView, "scaleY", .25f, 1.25f);
        ObjectAnimator restoreX = ObjectAnimator.ofFloat(numberView, "scaleX", 1.25f, 1);
        ObjectAnimator restoreY = ObjectAnimator.ofFloat(numberView, "scaleY", 1.25f, 1);

        fadeIn.setDuration(DELAY_MIN);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);
        bounceOutX.setDuration(150);
        bounceOutY.setDuration(150);
        restoreX.setDuration(400);
        restoreY.setDuration(400);

        bounceOutX.setStartDelay(150);
        bounceOutY.setStartDelay(150);
        restoreX.setStartDelay(300);
        restoreY.setStartDelay(300);

        restoreX.setInterpolator(new BounceInterpolator());
        restoreY.setInterpolator(new BounceInterpolator());

        fadeIn.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The count advances 50 ms into the step, when the fade ends.
                countOne();
            }
        });

        scaleSet = new AnimatorSet();
        scaleSet.playTogether(fadeIn, scaleInX, scaleInY, bounceOutX, bounceOutY, restoreX, restoreY);
        scaleSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The next step is scheduled only after the whole 700 ms animation has finished.
                scheduleNext();
            }
        });

        scaleSet.start();
    }

    private void countWithoutAnim() {
        countOne();
        scheduleNext();
    }

    private void countOne() {
        // Steps that arrive after a reset but before the next slideIn change nothing.
        if (readyToSlide) return;
        seriesCount++;

        // max series count is 9999
        if (seriesCount > 9999) {
            // Higher counts stay pinned at 9999.
            seriesCount = 9999;
        }

        numberView.setNumber(seriesCount);

        //通知礼物接收
        GiftBean giftConfig = giftBean.getData().config;
        // A missing config is looked up and cached here, and the banner is cancelled when none
        // exists. The explode check runs only when the config was already cached.
        if (giftConfig == null) {
            giftConfig = GiftResourceManager.getInstance().getGiftById(giftBean.getData().getGiftId());
            giftBean.getData().config = giftConfig;
            if (giftConfig == null) {
                cancel();
            }
        } else {
            // For type 2 gifts an explode event is posted each time the count hits a multiple of
            // the config's series number, for example at counts 10, 20 and 30 when the series
            // number is 10.
            if (giftConfig.getType() == 2 && seriesCount>0 && seriesCount % giftConfig.getSeries_number() == 0) {
                LiveEventPoster.postPlayExplodeGift(giftBean);
            }

        }
    }


    private void scheduleNext() {
        // At the target: when autoHide is set, wait 3000 ms before sliding out and mark
        // pendingHide so that scheduleHide can shorten the wait; otherwise slide out after 1000
        // ms.
        if (seriesCount >= seriesTarget) {
            if (autoHide) {
                handler.postDelayed(HideDelayListener.create(this), 3000L);
                pendingHide = true;
            } else {
                handler.postDelayed(HideLaterListener.create(this), 1000L);
            }
            isCounting = false;
        } else {
            int diff = seriesTarget - seriesCount;
            if (diff > SERIES_THRESHOLD) {
                long delay = DELAY_MIN;
                // Delay by gap: over 250 gives 50 ms, 75 to 250 falls linearly from 125 down to 50
                // ms, and under 75 gives 125 ms. For a gap of 160 the formula gives 50 + 90 * 75 /
                // 175 = 50 + 38 = 88 ms with integer division.
                if (diff <= MID_THRESHOLD) {
                    if (diff < SLOW_THRESHOLD) {
                        delay = DELAY_MEDIUM;
                    } else {
                        delay = DELAY_MIN + ((MID_THRESHOLD - diff) * (DELAY_TINY)) / RANGE;
                    }
                }
                handler.postDelayed(NumberTickListener.create(this), delay);
            } else {
                // Near the target, each bounce step starts after 150 ms.
                handler.postDelayed(NumberFastListener.create(this), DELAY_MIN * 3);
            }
        }
        // Ends the step and clears scaleSet, which the bounce path leaves set until its end
        // callback, so that resetIfIdle can see it is idle.
        isNumberAnimating = false;
        scaleSet = null;
        if (cancelling) resetIfIdle();
    }

    @Override
    public LiveGiftBean getData() {
        return giftBean;
    }

    @Override
    public boolean isAutoHide() {
        return autoHide;
    }

    @Override
    public boolean isLeaving() {
        return isSlidingOut;
    }

    @Override
    public boolean isReset() {
        // True from a reset until the next slideIn.
        return readyToSlide;
    }

    @Override
    public void setOnQuitAnimListener(OnQuitAnimListener quitAnimListener) {
        this.quitAnimListener = quitAnimListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before cancel so that a slide-out ending during the cancel does not call the quit
        // listener.
        detached = true;
        cancel();
    }


}
