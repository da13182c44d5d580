/*
 * AnimationView that sends gift bitmaps flying up from the bottom of the view. addPending adds to
 * a count of gifts still to emit. Emissions are chained through emitScheduler and
 * GiftViewCallback: each adds one agency through init and schedules the next 125–225 ms later,
 * until the count reaches zero. The eleven gift bitmaps are loaded once in the constructor and
 * shared by all agencies, so freePic is turned off and the bitmaps are recycled only when the view
 * is detached.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.BezierEvaluator;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.Random;

public class GiftView extends AnimationView {

    private static final long SHORT_DURATION = 225;
    private static final long MEDIUM_DURATION = 125;
    private static final long MIN_DURATION = 100;
    private static final int MAX_PENDING = 3428;
    private static final long SPREAD_DURATION = 500;
    private static final long FLY_DURATION = 6000;

    private DelayedRunner emitScheduler;
    private Random random;

    private Bitmap[] gifts;

    int pending = 0;

    private int giftWidth;
    private int giftHeight;

    public GiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the AnimationView constructor. This private startLoop only loads the bitmaps
        // and sets up the emit scheduler and random source; it is separate from AnimationView's
        // tick loop.
        startLoop();
    }

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void startLoop() {
        setFreePic(false);
        emitScheduler = DelayedRunner.newInstance();
        random = new Random();
        gifts = new Bitmap[11];
        gifts[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.aixin);
        gifts[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.dangao);
        gifts[2] = BitmapFactory.decodeResource(getResources(), R.drawable.deng);
        gifts[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.huangguan);
        gifts[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.huatong);
        gifts[5] = BitmapFactory.decodeResource(getResources(), R.drawable.sheyingji);
        gifts[6] = BitmapFactory.decodeResource(getResources(), R.drawable.tiantianquan);
        gifts[7] = BitmapFactory.decodeResource(getResources(), R.drawable.xing);
        gifts[8] = BitmapFactory.decodeResource(getResources(), R.drawable.youxiji);
        gifts[9] = BitmapFactory.decodeResource(getResources(), R.drawable.zan);
        gifts[10] = BitmapFactory.decodeResource(getResources(), R.drawable.zixin);
        // The first gift's size is used to position every gift.
        giftWidth = gifts[0].getWidth();
        giftHeight = gifts[0].getHeight();
    }

    /**
     * Starts the emission chain only when the count was zero, since while it is above zero
     * GiftViewCallback keeps scheduling itself. The count is capped at MAX_PENDING. For example,
     * addPending(5) from zero schedules one emission, and the chain then emits five gifts one
     * after another.
     */
    public void addPending(int count) {
        if (pending == 0) {
            stopLoop();
        }
        pending += count;
        if (pending > MAX_PENDING) {
            pending = MAX_PENDING;
        }
    }

    /**
     * Builds one gift agency with a random bitmap that lasts FLY_DURATION and is aligned to the
     * horizontal center and the bottom. It scales from 0 to full size over the first
     * SPREAD_DURATION, fades from opaque to transparent over the whole flight, and moves from
     * bottom center to a random x at y 0 along a curve with two random control points in the upper
     * half of the view. GiftViewCallback calls it.
     */
    public void init() {
        // 贝塞尔曲线终点：屏幕顶部的随机 X 坐标
        add(TransitionFactory.createGift(
                gifts[random.nextInt(11)],
                FLY_DURATION,
                Agency.ALIGN_CENTER,
                Agency.ALIGN_END,
                TransitionFactory.scale(
                        new PointF(0, 0),
                        new PointF(1, 1),
                        SPREAD_DURATION
                ),
                TransitionFactory.alpha(1, 0, FLY_DURATION),
                TransitionFactory.translate(new PointF((getWidth() - giftWidth) / 2, getHeight() - giftHeight), new PointF(random.nextInt(getWidth() - giftWidth), 0),
                        new BezierEvaluator(randomPoint(2), randomPoint(2)), FLY_DURATION)));
    }

    /**
     * Schedules one emission through GiftViewCallback after MEDIUM_DURATION plus a random 0–100
     * ms, that is 125 to 224 ms after truncation. It does not touch AnimationView's tick loop.
     */
    final void stopLoop() {
        long delay = (long) (MEDIUM_DURATION + random.nextFloat() * 100);
        emitScheduler.postDelayed(GiftViewCallback.create(this), delay);
    }

    /**
     * Also cancels scheduled emissions and clears the count, so no further gifts are added.
     */
    @Override
    public void stop() {
        super.stop();
        emitScheduler.cancelAll();
        pending = 0;
    }

    /**
     * @param i divisor applied to the random y coordinate
     */
    private PointF randomPoint(int i) {
        // Keeps the x bound at least 1 because Random.nextInt rejects a bound of zero or less; a
        // 20-pixel-wide view gives bound 1, so x is 0.
        int x = getWidth() - 30;
        if (x <= 0)
            x = 1;
        PointF pointF = new PointF();
        pointF.x = random.nextInt(x);
        // With divisor 2 the point stays in the upper half: for a height of 1000, y falls in
        // 0–499.
        pointF.y = random.nextInt(getHeight()) / i;
        return pointF;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass has paused the tick loop. The shared gift bitmaps are recycled
        // only here because freePic is false; after this, add rejects agencies built from these
        // recycled bitmaps.
        stop();
        for (Bitmap g : gifts) {
            ImageUtils.recycleBitmap(g);
        }
    }

}
