/*
 * Animates small bubble images that spawn at the bottom centre of the view and drift upward with a
 * slight sideways motion. start() loads the bubble bitmap and begins a 20 ms scheduler loop that
 * sometimes adds a new Particle and requests a redraw. onDraw() places, draws and moves every
 * particle using the real time since its last frame, then drops the ones that have left the view.
 * stop() cancels the loop and releases the bitmap, and the kept particles resume when start() is
 * called again.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;

    /**
     * Makes start() and stop() idempotent and gates onDraw(); while STOPPED the bitmap has been
     * released, so nothing may be drawn.
     */
    private int state = STATE_STOPPED;

    private Paint paint;
    private DelayedRunner scheduler;
    Random random;

    List<Particle> particles;
    private List<Integer> removedIndexes;

    private Bitmap bubbleBitmap;
    private int bitmapResId;
    private Rect srcRect;
    private RectF destRect;

    /**
     * Upper limit on live bubbles; emitBubble() only adds a new one while the list is smaller than
     * this.
     */
    int maxBubbles;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        scheduler = DelayedRunner.newInstance();

        random = new Random();
        particles = new ArrayList<>();
        removedIndexes = new ArrayList<>();

        maxBubbles = 10;
        bitmapResId = R.drawable.live_official_bubble;
        srcRect = new Rect();
        destRect = new RectF();
    }

    public void start() {
        if (state != STATE_RUNNING) {
            // Decoded again on every start() because stop() recycles the previous bitmap and sets
            // it to null.
            bubbleBitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
            srcRect.set(0, 0, bubbleBitmap.getWidth(), bubbleBitmap.getHeight());
            // Bubbles kept from before stop() resume from now, not from their old timestamps.
            long now = System.currentTimeMillis();
            for (Particle bubble : particles) {
                bubble.lastTime = now;
            }
            scheduleFrame();
            state = STATE_RUNNING;
        }

    }

    /**
     * Posts emitBubble() after 20 ms, and emitBubble() posts again, giving about 50 ticks a second
     * until stop() cancels all pending runs.
     */
    final void scheduleFrame() {
        scheduler.postDelayed(() -> emitBubble(), 20);
    }

    // Occasionally spawns a new bubble, then redraws and schedules the next frame
    private void emitBubble() {
        // Each tick has a 1 in 25 chance to spawn, so about two bubbles a second; size falls in
        // [5,20), upward speed in [30,100) and sideways speed in [-5,5) pixels per second.
        if (particles.size() < maxBubbles && random.nextInt(25) < 1) {
            float size = random.nextFloat() * 15.0f + 5.0f;
            float speedY = random.nextFloat() * 70.0f + 30.0f;
            float speedX = random.nextFloat() * 10.0f - 5.0f;
            Particle bubble = new Particle(size, speedX, speedY);
            particles.add(bubble);
        }
        invalidate();
        scheduleFrame();
    }

    public void stop() {
        if (state != STATE_STOPPED) {
            scheduler.cancelAll();
            ImageUtils.recycleBitmap(bubbleBitmap);
            bubbleBitmap = null;
            state = STATE_STOPPED;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_STOPPED)
            return;

        long currentTime = System.currentTimeMillis();

        int twst = particles.size();

        for (int i = 0; i < twst; i++) {
            Particle bubble = particles.get(i);
            // A new bubble gets its start point at draw time, when getWidth() and getHeight() are
            // known: bottom edge, horizontal centre.
            if (!bubble.positioned) {
                bubble.x = getWidth() / 2;
                bubble.y = getHeight();
                bubble.positioned = true;
            }

            float half = bubble.size / 2;
            destRect.left = bubble.x - half;
            destRect.top = bubble.y - half;
            destRect.right = bubble.x + half;
            destRect.bottom = bubble.y + half;
            canvas.drawBitmap(bubbleBitmap, srcRect, destRect, paint);

            // Movement is scaled by elapsed time, so frame rate does not change speed: 40 ms at
            // speedY 50 moves the bubble 2 px up.
            float dt = (currentTime - bubble.lastTime) / 1000f;
            bubble.x += bubble.speedX * dt;
            bubble.y -= bubble.speedY * dt;
            bubble.lastTime = currentTime;

            // A bubble is dropped once its drawn rectangle lies fully to the left or right of the
            // view, or fully above the top edge.
            if (!(destRect.left <= getWidth() && destRect.right >= 0 && destRect.bottom >= 0)) {
                removedIndexes.add(i);
            }
        }
        int counts = removedIndexes.size();
        if (counts > 0) {
            for (int i = 0; i < counts; i++) {
                // Indexes were collected in ascending order and each removal shifts later items
                // left by one, so indexes 2 and 5 remove positions 2 and then 4; the int result
                // picks remove(int index), not remove(Object).
                particles.remove(removedIndexes.get(i) - i);
            }
            removedIndexes.clear();
        }

        // Asks for the next draw at once, so motion continues every frame while the view is
        // running.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private static class Particle {

        final float size;
        final float speedX;
        final float speedY;
        float x, y;

        boolean positioned = false;
        long lastTime;

        Particle(float size, float speedX, float speedY) {
            this.size = size;
            this.speedX = speedX;
            this.speedY = speedY;
            lastTime = System.currentTimeMillis();
        }
    }
}
