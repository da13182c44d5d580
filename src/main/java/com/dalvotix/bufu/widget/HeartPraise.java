/*
 * Animates a stream of icons that rise from the bottom centre to a random point on the top edge,
 * fading out as they go. enqueue adds to pendingCount; a self-rescheduling DelayedRunner tick
 * spawns one icon every 125 to 225 ms until the count reaches zero. Each icon is an ImageView
 * taken from a pool and already added as a child. It scales in and follows a random cubic-style
 * Bezier path. When its animation ends, it is hidden and returned to the pool. cancelAll and
 * detaching stop all running animators and pending ticks.
 */
package com.dalvotix.bufu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.BezierEvaluator;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.pool.ObjectPool;
import com.dalvotix.bufu.tools.pool.Pools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeartPraise extends RelativeLayout {
    /**
     * The spawn delay lies in [MIN_START_DELAY, MIN_START_DELAY + START_DELAY_RANGE), which is 125
     * to 225 ms.
     */
    private static final long MIN_START_DELAY = 250 / 2;
    private static final long START_DELAY_RANGE = 200 / 2;
    /**
     * Upper limit on queued icons; extra counts from enqueue are dropped.
     */
    private static final int MAX_PENDING = 3428;
    private static final long SCALE_DURATION = 150 * 3 / 2;
    private static final long FLOAT_DURATION = 1000 * 4 * 3 / 2;
    private static final int POOL_SIZE = 16 * 3;
    private int heartHeight;
    private int heartWidth;
    private Interpolator interpolator;
    private ObjectPool<ImageView> imagePool;
    private Random random;
    int pendingCount = 0;
    private DelayedRunner scheduler;
    private List<Animator> runningAnimators;
    private Drawable[] drawables;
    RelativeLayout.LayoutParams heartParams;

    public HeartPraise(Context context) {
        this(context, null);
    }

    public HeartPraise(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartPraise(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        interpolator = new LinearInterpolator();
        scheduler = DelayedRunner.newInstance();
        random = new Random();
        runningAnimators = new ArrayList<>();
        // New pool views are added to this layout once, then reused. heartParams is read when a
        // view is created, after init has assigned it.
        imagePool = Pools.newUnboundedPool(() -> {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(heartParams);
            addView(view);
            return view;
        }, new ObjectPool.PoolCallbacks<ImageView>() {
            @Override
            public boolean validate(ImageView object) {
                // True only while the pool holds fewer than 48 (POOL_SIZE) views.
                return imagePool.size() < POOL_SIZE;
            }

            @Override
            public void destroy(ImageView object) {
                // Clears the image and detaches the view from the layout.
                object.setImageResource(0);
                removeView(object);
            }
        });
        drawables = new Drawable[11];
        drawables[0] = getResources().getDrawable(R.drawable.aixin);
        drawables[1] = getResources().getDrawable(R.drawable.dangao);
        drawables[2] = getResources().getDrawable(R.drawable.deng);
        drawables[3] = getResources().getDrawable(R.drawable.huangguan);
        drawables[4] = getResources().getDrawable(R.drawable.huatong);
        drawables[5] = getResources().getDrawable(R.drawable.sheyingji);
        drawables[6] = getResources().getDrawable(R.drawable.tiantianquan);
        drawables[7] = getResources().getDrawable(R.drawable.xing);
        drawables[8] = getResources().getDrawable(R.drawable.youxiji);
        drawables[9] = getResources().getDrawable(R.drawable.zan);
        drawables[10] = getResources().getDrawable(R.drawable.zixin);
        heartHeight = drawables[0].getIntrinsicHeight();
        heartWidth = drawables[0].getIntrinsicWidth();
        // All icons share the first drawable's size and start at the bottom centre.
        heartParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        heartParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        heartParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }


    public void enqueue(int count) {
        // A tick chain starts only when none is running; the running chain picks up the added
        // count.
        if (pendingCount == 0) {
            scheduleNext();
        }
        pendingCount += count;
        if (pendingCount > MAX_PENDING) {
            pendingCount = MAX_PENDING;
        }
    }

    public void spawnHeart() {
        // Spawning is skipped until the view has a size, because the path points are drawn from
        // the width and height. The tick still counts it as spent.
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            return;
        }
        final ImageView view = imagePool.acquire();
        view.setImageDrawable(drawables[random.nextInt(11)]);
        view.setVisibility(VISIBLE);
        Animator heartAnim = buildAnimator(view);
        heartAnim.addListener(new HeartEndListener(view));
        heartAnim.start();
        runningAnimators.add(heartAnim);
    }

    final void scheduleNext() {
        // Example: nextFloat() 0.4 gives 0.4 * 100 + 125 = 165 ms.
        long delay = (long) (random.nextFloat() * START_DELAY_RANGE + MIN_START_DELAY);
        // spawn one heart per tick and keep ticking while hearts are pending
        scheduler.postDelayed(() -> {
            spawnHeart();
            pendingCount--;
            if (pendingCount > 0) {
                scheduleNext();
            }
        }, delay);
    }

    public void cancelAll() {
        // Animator.cancel() runs onAnimationEnd, which removes from runningAnimators, so iterating
        // over a copy keeps the loop from changing the list it walks.
        List<Animator> toCancel = new ArrayList<>(runningAnimators);
        for (Animator animator : toCancel) {
            animator.cancel();
        }
        runningAnimators.clear();
        scheduler.cancelAll();
        pendingCount = 0;
    }

    private Animator buildAnimator(View view) {
        AnimatorSet scaleAnimator = buildScaleAnimator(view);
        ValueAnimator bezierAnimator = buildPositionAnimator(view);
        AnimatorSet fullAnimator = new AnimatorSet();
        fullAnimator.playTogether(scaleAnimator, bezierAnimator);
        fullAnimator.setInterpolator(interpolator);
        return fullAnimator;
    }

    private ValueAnimator buildPositionAnimator(View view) {
        // Starts at bottom centre and ends at a random x on the top edge. Random.nextInt throws
        // for a bound of 0 or less, so the layout must be wider than one icon. Both control points
        // fall in the upper half.
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(2), randomPoint(2)),
                new PointF((getWidth() - heartWidth) / 2, getHeight() - heartHeight),
                new PointF(random.nextInt(getWidth() - heartWidth), 0));
        bezierAnimator.addUpdateListener(new PositionUpdateListener(view));
        bezierAnimator.setDuration(FLOAT_DURATION);
        return bezierAnimator;
    }

    private AnimatorSet buildScaleAnimator(View view) {
        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.1f)
        );
        scaleAnimator.setDuration(500L);
        return scaleAnimator;
    }

    private PointF randomPoint(int yFactor) {
        // Bounds below 1 are raised to 1, since nextInt needs a positive bound. yFactor 2 keeps y
        // in the upper half.
        int horizontalRandom = getWidth() - 30;
        if (horizontalRandom <= 0) {
            horizontalRandom = 1;
        }
        int verticalRandom = getHeight();
        if (verticalRandom <= 0) {
            verticalRandom = 1;
        }
        PointF randomPoint = new PointF();
        randomPoint.x = random.nextInt(horizontalRandom);
        randomPoint.y = random.nextInt(verticalRandom) / yFactor;
        return randomPoint;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAll();
        // Clearing the drawable callbacks stops the shared drawables from holding on to views
        // after detach.
        imagePool.shutdown();
        for (Drawable drawable : drawables) {
            drawable.setCallback(null);
        }
    }

    private class HeartEndListener extends AnimatorListenerAdapter {
        private ImageView view;

        public HeartEndListener(ImageView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setImageResource(0);
            view.setVisibility(GONE);
            imagePool.release(view);
            // When nothing is queued, the pool's views are all destroyed, removing them from the
            // layout.
            if (pendingCount == 0) {
                imagePool.destroyAll();
            }
            runningAnimators.remove(animation);
        }
    }

    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF position = (PointF) animation.getAnimatedValue();
            view.setX(position.x);
            view.setY(position.y);
            // Alpha falls linearly from 1 to 0 over the 6 s path, so an icon is invisible when it
            // reaches the top.
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

}
