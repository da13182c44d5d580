/*
 * Custom view that draws a list of Agency items, each a bitmap placed by its matrix, and steps
 * them along on a 17 ms loop. add queues an agency and starts the loop. tick invalidates the view
 * and reschedules itself through AnimationViewCallback while any agency remains, and stops once
 * the list is empty. onDraw advances each agency's play time by the wall-clock time since its last
 * frame, drops agencies past their duration and transitions past their end, and applies the active
 * transitions to alpha and matrix before drawing. Detaching pauses the loop, and attaching
 * restarts it if agencies remain.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimationView extends View {

    private static final int STATE_INIT_UNUSED = 0x11;
    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;

    private Paint paint;

    private List<Agency> agencies;

    private DelayedRunner scheduler;

    private int state = STATE_STOPPED;

    /**
     * When true, the bitmaps of finished or stopped agencies are recycled; a subclass that shares
     * one bitmap between agencies turns this off.
     */
    private boolean freePic = true;

    public AnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        agencies = new ArrayList<Agency>();
        scheduler = DelayedRunner.newInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Uses an explicit iterator so that expired agencies can be removed while looping.
        for (Iterator<Agency> mIt = agencies.iterator(); mIt.hasNext(); ) {
            Agency agency = mIt.next();
            long currentTime = System.currentTimeMillis();
            // Adds the time since this agency's last frame. Time spent detached also counts,
            // because lastTime is updated only here and in add.
            long playTime = agency.getPlayTime() + (currentTime - agency.getLastTime());
            if (playTime > agency.getDuration()) {
                recycleBitmap(agency);
                mIt.remove();
                continue;
            }
            List<Transition> transitions = agency.getTransitions();
            // laidOut makes the matrix reset at most once per frame. If no transition is active in
            // a frame, the matrix and alpha keep the previous frame's values.
            boolean laidOut = false;
            for (Iterator<Transition> tIt = transitions.iterator(); tIt.hasNext(); ) {
                Transition transition = tIt.next();
                long startTime = transition.getDelay();
                long transitionDuration = transition.getDuration();
                // A transition whose end lies before the current play time is removed for good and
                // never posts again. Transitions that have not started yet are kept and skipped.
                if (startTime + transitionDuration < playTime) {
                    tIt.remove();
                }
                else if (playTime >= startTime
                        && playTime <= startTime + transitionDuration) {
                    // Resets the matrix to the aligned base position before the first active
                    // transition of this frame posts onto it.
                    if (!laidOut) {
                        layoutAgency(agency);
                        laidOut = true;
                    }
                    // within one frame (17 ms) of the end, snap to the final value
                    long frameEndTime = playTime - startTime + 17;
                    // Example: with delay 0 and duration 500, a playTime of 490 gives 507, so
                    // fraction is 1.0; a playTime of 250 gives 250/500 = 0.5.
                    float fraction = frameEndTime >= transitionDuration ? 1.0f
                            : (float) (playTime - startTime) / transitionDuration;
                    // Only AlphaTransition and MatrixTransition subclasses affect drawing; other
                    // Transition types are only kept or removed by time.
                    if (transition instanceof AlphaTransition)
                        agency.setAlpha(((AlphaTransition) transition).valueAt(fraction).intValue());
                    else if (transition instanceof MatrixTransition)
                        ((MatrixTransition) transition)
                                .applyAt(agency.getMatrix(), fraction);
                }
            }
            // Paint alpha is set per agency and restored to 255 afterwards, so the next agency
            // starts from opaque.
            paint.setAlpha(agency.getAlpha());
            // Only a BitmapAgency is drawn; other agencies still advance in time but draw nothing.
            if (agency instanceof BitmapAgency) {
                Bitmap bitmap = ((BitmapAgency) agency).getBitmap();
                canvas.drawBitmap(bitmap, agency.getMatrix(), paint);
            }
            paint.setAlpha(255);
            agency.setPlayTime(playTime);
            agency.setLastTime(currentTime);
        }
    }

    /**
     * Resets the agency's matrix to a pure translation taken from its alignment codes.
     * ALIGN_CENTER gives (view size − bitmap size) / 2 in integer math, and ALIGN_END gives the
     * full difference: for a 1080-wide view and a 100-wide bitmap that is 490 and 980. Zero stays
     * 0, and any other value is used as a pixel offset as it is.
     */
    private void layoutAgency(Agency agency) {
        int width = 0, height = 0;
        if (agency instanceof BitmapAgency) {
            Bitmap bitmap = ((BitmapAgency) agency).getBitmap();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        float dx = 0;
        if (agency.getDx() != 0) {
            dx = (agency.getDx() == Agency.ALIGN_CENTER) ? (getWidth() - width) / 2
                    : agency.getDx() == Agency.ALIGN_END ? (getWidth() - width) : agency.getDx();
        }
        float dy = 0;
        if (agency.getDy() != 0) {
            dy = (agency.getDy() == Agency.ALIGN_CENTER) ? (getHeight() - height) / 2
                    : agency.getDy() == Agency.ALIGN_END ? (getHeight() - height) : agency.getDy();
        }
        agency.getMatrix().setTranslate(dx, dy);
    }

    private void recycleBitmap(Agency agency) {
        if (freePic && agency instanceof BitmapAgency) {
            Bitmap bitmap = ((BitmapAgency) agency).getBitmap();
            ImageUtils.recycleBitmap(bitmap);
        }
    }

    /**
     * Ignores a BitmapAgency whose bitmap is null or recycled. Stamps lastTime with the current
     * time so the first frame measures play time from the moment of adding, then starts the loop
     * if it is stopped.
     */
    public void add(Agency agency) {
        if (agency instanceof BitmapAgency) {
            BitmapAgency bitmapAgency = (BitmapAgency) agency;
            if (bitmapAgency.getBitmap() == null || bitmapAgency.getBitmap().isRecycled())
                return;
        }
        agency.setLastTime(System.currentTimeMillis());
        agencies.add(agency);
        if (state == STATE_STOPPED) {
            startLoop();
        }
    }

    /**
     * The state check keeps a second tick chain from starting while one is already running.
     */
    private void startLoop() {
        if (state != STATE_RUNNING) {
            state = STATE_RUNNING;
            tick();
        }
    }

    private void stopLoop() {
        if (state != STATE_STOPPED) {
            state = STATE_STOPPED;
            scheduler.cancelAll();
        }
    }

    /**
     * Stops the loop, recycles bitmaps if freePic is set, and drops every agency.
     */
    public void stop() {
        stopLoop();
        for (Agency agency : agencies) {
            recycleBitmap(agency);
        }
        agencies.clear();
    }

    /**
     * Runs once from startLoop and then from each AnimationViewCallback. The state check keeps the
     * chain from rescheduling after stopLoop has cancelled pending callbacks. Because agencies are
     * removed during the drawing that invalidate triggers, the loop ends on the tick after the
     * last agency is dropped.
     */
    final void tick() {
        if (agencies.isEmpty()) {
            stopLoop();
        } else {
            invalidate();
            if (state != STATE_STOPPED) {
                scheduler.postDelayed(AnimationViewCallback.create(this), 17);
            }
        }
    }

    public void setFreePic(boolean freePic) {
        this.freePic = freePic;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tick loop is stopped here; agencies are left as they are and resume on re-attach.
        stopLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when agencies are left; otherwise add restarts the loop later.
        if (!agencies.isEmpty()) {
            startLoop();
        }
    }

}
