/*
 * Draws a horizontal strip of SnapPic thumbnails with two handles bounding a selected time range
 * and a blinking play cursor, and lets the user scroll the strip or drag the handles. Time maps
 * linearly to pixels over the inner width (width minus left and right padding), with showDuration
 * spanning that width. rangeMin, rangeMax and playTime are relative to timeOffset, the time at the
 * strip's current left edge. onDraw stacks a cached thumbnail bitmap, a cached mask-and-handles
 * bitmap and the cursor. Touch input either scrolls the strip, continuing as a fling in
 * computeScroll, or passes handle moves through clampRange, while a background Timer toggles the
 * cursor.
 */
package com.dalvotix.bufu.widget.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoSnapSelector extends View {
    private static final String TAG = VideoSnapSelector.class.getSimpleName();
    /**
     * Touch modes: MODE_SCROLL moves the thumbnail strip, MODE_HANDLE drags one or both range
     * handles, and MODE_NONE ignores moves.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SCROLL = 1;
    private static final int MODE_HANDLE = 2;
    /**
     * Cursor blink states; while BLINK_FROZEN the timer task leaves cursorVisible unchanged.
     */
    private static final int BLINK_RUNNING = 1;
    private static final int BLINK_FROZEN = 2;
    /**
     * Fling direction saved on release, because the velocity handed to the Scroller is its
     * absolute value.
     */
    private static final int DIR_FORWARD = 0;
    private static final int DIR_BACKWARD = 1;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private Matrix matrix;
    private Paint bitmapPaint;
    private Paint indicatorPaint;
    private Paint maskPaint;

    /**
     * Handle images, built lazily by getLeftBitmap and getRightBitmap at the view's height and
     * recycled on detach.
     */
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    /**
     * picBitmap caches the scrolled thumbnail strip and rangeBitmap the masks plus handles. Each
     * is allocated once, at the size current at first use, and redrawn only when its inputs change
     * or its dirty flag is set.
     */
    private Bitmap picBitmap;
    private Bitmap rangeBitmap;

    /**
     * Held by reference, so addPic appends to the caller's own list.
     */
    private List<SnapPic> pics;

    /**
     * blinkTask runs on the timer's thread, so the fields it touches are volatile and its toggle
     * is synchronized on the view.
     */
    private TimerTask blinkTask;
    private Timer timer;

    /**
     * fields
     */
    private Context context;
    private int touchMode = MODE_NONE;
    /**
     * Read and written from the timer thread as well as the UI thread.
     */
    private volatile int blinkMode = BLINK_RUNNING;
    /**
     * pointer1 drives the left handle or the scroll, and pointer2 the right handle. The ids are
     * MotionEvent pointer ids, with -1 meaning no finger is bound. The last*X values are the x
     * positions from the previous event and are used to compute per-move deltas.
     */
    private int lastPointer1X = 0;
    private int lastPointer2X = 0;
    private int pointer1X = 0;
    private int pointer2X = 0;
    private int pointerId1 = -1;
    private int pointerId2 = -1;
    private int pointerCount;
    /**
     * playTime, rangeMin and rangeMax are times relative to timeOffset, so 0 is the left edge of
     * the visible window and each edge is drawn near leftPadding + toPixels(value).
     */
    private long playTime;
    private long rangeMin;
    private long rangeMax;
    /**
     * Result of the latest clampRange call; clampRange compares against these to tell how far each
     * handle moved.
     */
    private long lastRangeMin;
    private long lastRangeMax;
    /**
     * Time at the strip's left edge, recomputed from scrollOffset in buildPicBitmap.
     */
    private long timeOffset;
    /**
     * Strip scroll in pixels, kept by clampScroll between 0 and minus the off-screen strip length.
     */
    private int scrollOffset;
    /**
     * Set to timeOffset + showDuration whenever the strip is rebuilt.
     */
    private long visibleEnd;
    private int scrollDirection;
    /**
     * The value -1 tells computeScroll that a fling has just started and that the Scroller's start
     * x should be used as the baseline.
     */
    private int lastScrollX;
    /**
     * Index of the slot last reported to selectListener; -1 makes the next valid index get
     * reported.
     */
    private int selectedIndex = -1;
    private volatile boolean cursorVisible = true;
    /**
     * Lets onMeasure run its one-time setup once.
     */
    private boolean needsInit = true;
    /**
     * These flags force the next buildPicBitmap or buildRangeBitmap call to redraw even when the
     * scroll or range is unchanged.
     */
    private boolean picDirty = false;
    private boolean rangeDirty = false;

    /**
     * picDuration is the time per slot. picPadding is the time of the empty space left in the last
     * slot when totalDuration does not fill a whole number of slots.
     */
    private long picDuration;
    private long picPadding;

    private OnRollingChangeListener rollingListener;
    private OnPicChangeListener picListener;
    private OnSelectChangeListener selectListener;

    /**
     * Configs
     */
    private int leftPadding;
    /**
     * The four paddings inset the strip: top and bottom fix the strip height returned by
     * getPicHeight, while left and right fix the inner width that toPixels and toDuration scale
     * against.
     */
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    /**
     * indicatorWidth is the cursor width; handleWidth is the width of the touch zone centred on
     * each handle.
     */
    private int indicatorWidth;
    private int handleWidth;

    /**
     * Defaults used until setConfig replaces them.
     */
    private long totalDuration = 300000L;
    private long showDuration = 300000L;
    private long maxSelectDuration = 15000L;
    private long minSelectDuration = 5000L;

    /**
     * initPaints must run first because it creates the Scroller, paints and blink timer.
     * readAttributes then sets the size fields, which stay 0 when attrs is null.
     */
    public VideoSnapSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
        readAttributes(attrs);
    }

    /**
     * Besides creating the drawing objects, this starts the blink timer at construction, before
     * the view is attached; only onDetachedFromWindow cancels it.
     */
    private void initPaints() {
        scroller = new Scroller(context);
        matrix = new Matrix();
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
        bitmapPaint.setAntiAlias(true);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(context.getResources().getColor(R.color.white));
        indicatorPaint.setAntiAlias(true);
        maskPaint = new Paint();
        // Translucent black used to dim the strip outside the selected range.
        maskPaint.setColor(0x99000000);
        maskPaint.setAntiAlias(true);
        timer = new Timer();
        blinkTask = new TimerTask() {
            @Override
            public void run() {
                // postInvalidate is used because this runs on the timer thread. Holding the view's
                // lock keeps the toggle from interleaving with setBlinking.
                synchronized (VideoSnapSelector.this) {
                    if (blinkMode != BLINK_FROZEN) {
                        cursorVisible = cursorVisible ? false : true;
                        postInvalidate();
                    }
                }
            }
        };
        // The first toggle runs at once, then each later one 500 ms after the previous run.
        timer.schedule(blinkTask, 0, 500);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by position in the styleable array. A missing indicator width falls
            // back to 1dp, a missing handle width to 35dp, and missing paddings to 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoSnapSelector);
            leftPadding = (int) a.getDimension(0, 0);
            topPadding = (int) a.getDimension(1, 0);
            rightPadding = (int) a.getDimension(2, 0);
            bottomPadding = (int) a.getDimension(3, 0);
            indicatorWidth = (int) a.getDimension(4, DensityUtils.dp2px(context, 1f));
            handleWidth = (int) a.getDimension(5, DensityUtils.dp2px(context, 35.f));
            a.recycle();
        }
    }

    /**
     * Called only in edit mode from onMeasure: it applies a config with duration 100000 and fills
     * every slot with the same placeholder bitmap, so all entries share one Bitmap instance.
     */
    private void createPreview() {
        SnapConfig config = new SnapConfig();
        config.setDuration(100000);
        setConfig(config);
        indicatorWidth = DensityUtils.dp2px(context, 1f);
        handleWidth = DensityUtils.dp2px(context, 35.f);

        Bitmap bitmap;
        bitmap = ImageUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.back_small));
        int count = getPicCount();
        List<SnapPic> pics = new ArrayList<SnapPic>();
        if (bitmap != null) {
            for (int index = 0; index < count; index++) {
                pics.add(new SnapPic(bitmap, null));
            }
            setBitmaps(pics);
        }
    }

    /**
     * Neither padding setter marks the caches dirty or invalidates, so the change appears only
     * when the strip or overlay is next rebuilt.
     */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /**
     * update a config
     *
     * @param config
     */
    public void setConfig(SnapConfig config) {
        if (config.getDuration() == 0)
            throw new NullPointerException();

        totalDuration = config.getDuration();
        showDuration = config.getShowDuration();
        maxSelectDuration = config.getMaxDuration();
        minSelectDuration = config.getMinDuration();
        int picCount = getPicCount();
        // These values depend on the current view size, since getPicCount and toDuration read
        // getHeight and getWidth.
        picDuration = picCount > 0 ? totalDuration / picCount : 0;
        // Example: an inner width of 1000px, strip height of 100px and showDuration of 60000 make
        // one slot 6000. A duration of 100000 then gives picF 16.67, leaving 0.33 of a slot (33px)
        // over, so picPadding is toDuration(33) = 1980.
        float picF = totalDuration / toDuration(getPicHeight());
        int picPadH = (int) ((Math.ceil(picF) - picF) * getPicHeight());
        picPadding = (int) toDuration(picPadH);
        visibleEnd = Math.min(showDuration, totalDuration);

        timeOffset = 0;
        scrollOffset = 0;
        rangeMin = 0;
        // Example: maxDuration 15000 with duration 10000 gives an initial range of [0, 10000].
        if (maxSelectDuration > totalDuration) {
            rangeMax = totalDuration;
        } else {
            rangeMax = maxSelectDuration;
        }

        if (rollingListener != null) {
            rollingListener.onRolling(rangeMin, rangeMax);
        }

        // Cleared so the next notifySelection reports a label even when the same slot is selected
        // again.
        selectedIndex = -1;
        rangeDirty = true;
        invalidate();
    }

    public void setBitmaps(List<SnapPic> pics) {
        setPics(pics, true);
    }

    /**
     * Pass refresh as false to swap the list without redrawing yet.
     */
    public void setPics(List<SnapPic> pics, boolean refresh) {
        this.pics = pics;
        if (refresh) {
            refresh();
        }
    }

    /**
     * Ignored until a list has been set with setPics or setBitmaps.
     */
    public void addPic(SnapPic pic) {
        if (pic != null && pics != null) {
            pics.add(pic);
            refresh();
        }
    }

    public void refresh() {
        picDirty = true;
        invalidate();
    }

    /**
     * Converts an absolute time into the window-relative value and clamps it to the selection.
     * Example: with timeOffset 20000 and range [0, 15000], 27000 becomes 7000 and 40000 becomes
     * 15000; getPlayTime returns that relative value.
     */
    public void setPlayTime(long playTime) {
        playTime = playTime - timeOffset;
        if (playTime < rangeMin) playTime = rangeMin;
        if (playTime > rangeMax) playTime = rangeMax;
        this.playTime = playTime;
        invalidate();
    }

    public long getPlayTime() {
        return playTime;
    }

    /**
     * Number of supplied thumbnails, which can differ from getPicCount, the number of slots
     * needed; drawing stops at whichever is smaller.
     */
    public int getBitmapCount() {
        return pics == null ? 0 : pics.size();
    }

    /**
     * Slots needed to cover totalDuration when each slot is getPicHeight pixels wide; with the
     * numbers above, ceil(100000 / 6000) = 17.
     */
    public int getPicCount() {
        return (int) Math.ceil(totalDuration / toDuration(getPicHeight()));
    }

    /**
     * The same count for a hypothetical visible span duration in place of showDuration, where one
     * slot covers picHeight * duration / innerWidth.
     */
    public int getPicCountFor(long duration) {
        return (int) Math.ceil(totalDuration / ((float) (getPicHeight() * duration) / getRealViewWidth()));
    }

    /**
     * Both getters add timeOffset back to give the absolute times of the selection ends.
     */
    public long getMaxDuration() {
        return rangeMax + timeOffset;
    }

    public long getMinDuration() {
        return rangeMin + timeOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure pass does this, and the preview is built only inside the layout
        // editor.
        if (needsInit) {
            if (isInEditMode())
                createPreview();
            needsInit = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layer order matters: thumbnails go at topPadding, then the mask and handle overlay above
        // them, then the cursor on top. Both getters return the cached bitmap unless a rebuild is
        // needed.
        canvas.drawBitmap(getScrollBitmap(), 0, topPadding, bitmapPaint);
        canvas.drawBitmap(getRangeBitmap(), 0, 0, bitmapPaint);
        drawPlayCursor(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including the final up, is fed to the tracker so the release velocity can
        // drive a fling. Returning true below keeps the rest of the gesture coming here.
        trackVelocity(event);
        pointerCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling so the fling cannot keep moving the strip
                // under the finger.
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                touchMode = MODE_NONE;

                if (pointerCount == 1) {
                    int x = (int) event.getX();
                    int xResult = 0;
                    // Each handle's hit zone is handleWidth wide and centred on leftPadding +
                    // toPixels(edge). Example: leftPadding 20, rangeMin 0 and handleWidth 100 give
                    // a left zone of [-30, 70].
                    float leftMin = leftPadding + toPixels(rangeMin) - handleWidth / 2;
                    float leftMax = leftPadding + toPixels(rangeMin) + handleWidth / 2;
                    float rightMin = leftPadding + toPixels(rangeMax) - handleWidth / 2;
                    float rightMax = leftPadding + toPixels(rangeMax) + handleWidth / 2;
                    // bit 1: left handle hit, bit 2: right handle hit
                    if (x >= leftMin && x <= leftMax)
                        xResult |= 1;
                    if (x >= rightMin && x <= rightMax)
                        xResult |= 2;

                    // When the zones overlap and both bits are set, the left handle wins.
                    if ((xResult & 1) != 0 || (xResult & 2) != 0) {
                        touchMode = MODE_HANDLE;

                        if ((xResult & 1) != 0) {
                            pointerId1 = event.getPointerId(0);
                            pointer1X = x;
                            lastPointer1X = pointer1X;
                        } else {
                            pointerId2 = event.getPointerId(0);
                            pointer2X = (int) event.getX();
                            lastPointer2X = pointer2X;
                        }
                    } else if (totalDuration > showDuration) {
                        // Reached only when the total is longer than the visible span; otherwise a
                        // touch outside the handles does nothing.
                        touchMode = MODE_SCROLL;
                        pointerId1 = event.getPointerId(0);
                        pointer1X = x;
                        lastPointer1X = pointer1X;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // During a scroll, a new finger at the highest index takes over and its x becomes
                // the baseline, so the strip does not jump.
                if (touchMode == MODE_SCROLL && event.getPointerCount() - 1 == event.getActionIndex()) {
                    pointer1X = (int) event.getX(event.getPointerCount() - 1);
                    lastPointer1X = pointer1X;
                } else if (touchMode == MODE_HANDLE && pointerCount == 2) {
                    // In handle mode a second finger binds to whichever handle is free, without a
                    // hit test: the left one if pointerId1 is unbound, otherwise the right one.
                    if (pointerId1 == -1) {
                        pointerId1 = event.getPointerId(event.getActionIndex());
                        pointer1X = (int) event.getX(event.getActionIndex());
                        lastPointer1X = pointer1X;
                    } else {
                        pointerId2 = event.getPointerId(event.getActionIndex());
                        pointer2X = (int) event.getX(event.getActionIndex());
                        lastPointer2X = pointer2X;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the finger at the highest index lifts during a scroll, the finger below it
                // becomes the tracked one with a fresh baseline.
                if (touchMode == MODE_SCROLL && event.getPointerCount() - 1 == event.getActionIndex()
                        && event.getPointerCount() - 2 >= 0) {
                    pointer1X = (int) event.getX(event.getPointerCount() - 2);
                    lastPointer1X = pointer1X;
                } else if (touchMode == MODE_HANDLE) {
                    // In handle mode only the lifted finger's handle is released; the other handle
                    // keeps dragging.
                    int actionIndex = event.getActionIndex();
                    if (event.getPointerId(actionIndex) == pointerId1) {
                        pointerId1 = -1;
                    } else if (event.getPointerId(actionIndex) == pointerId2) {
                        pointerId2 = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case MODE_SCROLL:
                        // Scrolling follows the highest-index finger.
                        pointer1X = (int) event.getX(event.getPointerCount() - 1);
                        applyScroll();
                        break;
                    case MODE_HANDLE:
                        long newRangeMin = rangeMin;
                        long newRangeMax = rangeMax;

                        if (pointerId1 != -1) {
                            // With one finger its index is 0 whatever its id. The pixel delta
                            // since the last move becomes a time delta; for example, at 60 per
                            // pixel a 5px move right adds 300. The int cast drops fractions on
                            // each move.
                            pointer1X = (int) (event.getX(pointerCount == 1 ? 0 : event.findPointerIndex(pointerId1)));
                            int xDiff1 = (int) toDuration(Math.abs(pointer1X - lastPointer1X));
                            newRangeMin = pointer1X < lastPointer1X ?
                                    rangeMin - xDiff1 : xDiff1 + rangeMin;
                        }

                        if (pointerId2 != -1) {
                            pointer2X = (int) event.getX(pointerCount == 1 ? 0 : event.findPointerIndex(pointerId2));
                            int xDiff2 = (int) toDuration(Math.abs(pointer2X - lastPointer2X));
                            newRangeMax = (pointer2X < lastPointer2X) ? rangeMax - xDiff2 : xDiff2 + rangeMax;
                        }

                        // clampRange leaves its result in lastRangeMin and lastRangeMax and does
                        // not return it. buildRangeBitmap then stores those values into rangeMin
                        // and rangeMax, which is where a drag actually updates the range.
                        clampRange(newRangeMin, newRangeMax);

                        long rangeStart = lastRangeMin;
                        long rangeEnd = lastRangeMax;
                        if (this.rollingListener != null) this.rollingListener.onRolling(rangeStart, rangeEnd);

                        // Freezes the blink with the cursor hidden, unless it is already frozen.
                        freezeBlink();
                        buildRangeBitmap(rangeStart, rangeEnd);
                        break;
                }
                // Runs after either mode. The baselines are updated afterwards because applyScroll
                // and the handle deltas read the old values.
                notifySelection();
                lastPointer1X = pointer1X;
                lastPointer2X = pointer2X;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // Puts the blink back to running and releases both handles.
                stopBlink();
                pointerId1 = -1;
                pointerId2 = -1;

                if (touchMode == MODE_SCROLL) {
                    lastScrollX = -1;
                    float velX = getScrollVelocity();
                    scrollDirection = velX >= 0 ? DIR_FORWARD : DIR_BACKWARD;
                    int maxScroll = getPicHeight() * getPicCount();
                    // The fling starts from the finger's last x at half the release speed. The
                    // Scroller only produces a growing x between 0 and maxScroll, and
                    // scrollDirection decides in computeScroll whether that growth moves the strip
                    // forward or back.
                    scroller.fling(pointer1X, 0, (int) Math.abs(velX) / 2, 0, 0, maxScroll, 0, 0);
                    invalidate();
                }

                // Every gesture that reaches up, cancel or outside ends here, so the next
                // ACTION_DOWN gets a fresh tracker.
                releaseVelocity();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (lastScrollX == -1)
                lastScrollX = scroller.getStartX();
            int currX = scroller.getCurrX();
            int scrollX = currX - lastScrollX;
            if (scrollDirection == DIR_FORWARD) {
                pointer1X += scrollX;
            } else {
                pointer1X -= scrollX;
            }
            applyScroll();
            lastPointer1X = pointer1X;
            lastScrollX = currX;

            postInvalidate();
            if (scroller.isFinished()) {
                notifySelection();
                touchMode = MODE_NONE;
            }
        }
    }

    /**
     * Moves the strip by the finger's delta since the last event, clamped to its bounds;
     * buildPicBitmap stores the new scrollOffset and timeOffset. The overlay is marked dirty
     * because its mask edges follow scrollOffset. The pic listener receives the configured minimum
     * and maximum selection durations, not the range.
     */
    private void applyScroll() {
        int picMoveDis = pointer1X - lastPointer1X;
        picMoveDis = clampScroll(picMoveDis);
        buildPicBitmap(scrollOffset + picMoveDis);
        rangeDirty = true;

        if (picListener != null) {
            picListener.onPicChanged(minSelectDuration, maxSelectDuration);
        }
    }

    private int clampScroll(int picMoveDis) {
        // max is the most negative allowed offset: the hidden part of the strip plus picPadding.
        // Example: with 1000px per 60000, duration 100000 and picPadding 1980, it is
        // -toPixels(41980) = -699. From -690 a move of -20 becomes -9, and from -5 a move of +20
        // becomes +5.
        int max = (int) -toPixels(totalDuration - showDuration + picPadding);
        if (scrollOffset + picMoveDis < max) {
            picMoveDis = max - scrollOffset;
        } else if (scrollOffset + picMoveDis > 0) {
            picMoveDis = -scrollOffset;
        }
        return picMoveDis;
    }

    private Bitmap getScrollBitmap() {
        return buildPicBitmap(scrollOffset);
    }

    private Bitmap buildPicBitmap(int scroll) {
        // Reuses the cache when the offset is unchanged and nothing has marked it dirty.
        if (picBitmap != null && scrollOffset == scroll && !picDirty) return picBitmap;
        picDirty = false;
        int w = getWidth();
        // A total shorter than the visible span makes the bitmap proportionally narrower; for
        // example, 1000px with 30000 of 60000 gives 500px.
        if (totalDuration < showDuration) {
            w = (int) (w * totalDuration / showDuration);
        }

        // The bitmap is created only once, at the size current at that moment.
        if (picBitmap == null) {
            picBitmap = Bitmap.createBitmap(w, getPicHeight(), Bitmap.Config.ARGB_8888);
        }
        // Without a list the offset fields are not updated, so scrolling has no effect until pics
        // are set.
        if (pics == null) return picBitmap;
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawColor(0xFFF7F8F8);

        // scrollC counts the slots scrolled past: its whole part picks the first index and its
        // fraction shifts that slot left. Drawing starts one slot earlier so a partly hidden slot
        // is filled. Example: with 100px slots, scroll -250 gives scrollC 2.5, index 1 at
        // leftPadding - 150 and index 2 at leftPadding - 50.
        float scrollC = -scroll / (float) getPicHeight();
        int picScroll = (int) scrollC;
        float startX = leftPadding - (scrollC - picScroll) * getPicHeight() - getPicHeight();

        for (int index = picScroll - 1; index < getPicCount() && index < pics.size(); index++) {
            if (startX > w) break;

            // Only index -1 at a scroll below one slot lands here, and its space is skipped.
            if (index < 0) {
                startX += getPicHeight();
                continue;
            }

            Bitmap bitmap = pics.get(index).getBitmap();
            // Scaling by height makes each thumbnail fill the strip height. Its width follows its
            // aspect ratio, while slots stay picHeight apart.
            float scale = getPicHeight() / (float) bitmap.getHeight();
            matrix.setScale(scale, scale);
            matrix.postTranslate(startX, 0);
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            startX += getPicHeight();
        }
        scrollOffset = scroll;
        // timeOffset is the scrolled time minus a share of picPadding proportional to it. Example:
        // scroll -500 at 60 per pixel is 30000, pad is 30000 / 101980 * 1980 = 582, so timeOffset
        // is 29418.
        int drawingTime = (int) toDuration(-scroll);
        int pad = (int) ((drawingTime / ((float) totalDuration + picPadding)) * picPadding);
        timeOffset = drawingTime - pad;
        visibleEnd = timeOffset + showDuration;
        return picBitmap;
    }

    /**
     * Reports the label of the slot under one selection edge. Scrolling, or a handle drag where
     * pointerId1 is 0 (or 1 with a single finger), uses rangeMin; otherwise it uses rangeMax.
     */
    private void notifySelection() {
        float picsEnd = getWidth() - (rightPadding - (getPicHeight() * getPicCount() + scrollOffset - toPixels(showDuration)));
        int index;
        if (touchMode == MODE_SCROLL || (touchMode == MODE_HANDLE &&
                (pointerId1 == 0 || (pointerId1 == 1 && pointerCount == 1)))) {
            // The index is the strip pixel under the edge divided by the slot width; for example,
            // scrollOffset -250 and toPixels(rangeMin) 50 give (250 + 50) / 100 = 3.
            index = (int) ((-scrollOffset + toPixels(rangeMin)) / getPicHeight());
        } else {
            index = (int) ((-scrollOffset + toPixels(rangeMax)) / getPicHeight());
        }

        // Only a changed, in-range index is reported, and selectedIndex is updated only when a
        // listener is set.
        if (pics != null && index >= 0 && index < pics.size() && selectedIndex != index && selectListener != null) {
            SnapPic bmp = pics.get(index);
            selectListener.onSelected(bmp.getLabel());
            selectedIndex = index;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private float getScrollVelocity() {
        // Velocity in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        return velocityTracker.getXVelocity();
    }

    private void releaseVelocity() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Returns blinkMode to BLINK_RUNNING so the timer resumes toggling from the current
     * visibility; it does not redraw itself.
     */
    public void stopBlink() {
        if (blinkMode != BLINK_RUNNING) {
            blinkMode = BLINK_RUNNING;
        }
    }

    public void freezeBlink() {
        setBlinking(false);
    }

    /**
     * Only the first call while running takes effect: it freezes the blink and fixes visibility to
     * the given value. Later calls are ignored until stopBlink. The call to invalidate requires
     * the UI thread.
     */
    public synchronized void setBlinking(boolean blinking) {
        if (blinkMode != BLINK_FROZEN) {
            blinkMode = BLINK_FROZEN;
            cursorVisible = blinking;
            invalidate();
        }
    }

    /**
     * Converts pixels to time over the inner width; for example, 1000px for 60000 makes 1px = 60.
     * A zero inner width makes the result infinite or NaN.
     */
    private float toDuration(float w) {
        return w * showDuration / getRealViewWidth();
    }

    private float toPixels(float ts) {
        return ts * getRealViewWidth() / (float) showDuration;
    }

    /**
     * Passing the current fields means the overlay is rebuilt only when rangeDirty is set.
     */
    private Bitmap getRangeBitmap() {
        return buildRangeBitmap(rangeMin, rangeMax);
    }

    /**
     * Stores the arguments as the new rangeMin and rangeMax, then redraws masks and handles. The
     * left handle's right edge sits at the range start and the right handle's left edge at the
     * range end, each moved 2.5dp inward. The left mask runs from the strip's first pixel to the
     * left handle's middle, and the right mask from the right handle's middle to the strip's last
     * pixel.
     */
    private Bitmap buildRangeBitmap(long rangeMin, long rangeMax) {
        if (rangeMin == this.rangeMin && rangeMax == this.rangeMax && !rangeDirty)
            return rangeBitmap;
        rangeDirty = false;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        if (rangeBitmap == null) {
            rangeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(rangeBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        float leftHandleX = leftPadding + toPixels(this.rangeMin) - getLeftBitmap().getWidth();
        leftHandleX += DensityUtils.dp2px(getContext(), 2.5f);
        float leftStartX = leftPadding + scrollOffset;
        if (leftStartX < 0) leftStartX = 0;
        Path pathLeft = new Path();
        pathLeft.moveTo(leftStartX, topPadding);
        pathLeft.lineTo(leftHandleX + getLeftBitmap().getWidth() / 2, topPadding);
        pathLeft.lineTo(leftHandleX + getLeftBitmap().getWidth() / 2, getHeight() - bottomPadding);
        pathLeft.lineTo(leftStartX, getHeight() - bottomPadding);
        pathLeft.close();

        // Equivalent to leftPadding + toPixels(rangeMax), measured from the right.
        float rightHandleX = getWidth() - toPixels(showDuration - this.rangeMax) - rightPadding;
        rightHandleX -= DensityUtils.dp2px(getContext(), 2.5f);
        // Simplifies to leftPadding + picHeight * picCount + scrollOffset, the x where the last
        // slot ends; for example, 20 + 1700 - 500 = 1220, which is then capped at the view width.
        float picsEnd = getWidth() - (rightPadding - (getPicHeight() * getPicCount() + scrollOffset - toPixels(showDuration)));
        if (picsEnd > getWidth()) picsEnd = getWidth();

        Path pathRight = new Path();
        pathRight.moveTo(rightHandleX + getRightBitmap().getWidth() / 2, topPadding);
        pathRight.lineTo(picsEnd, topPadding);
        pathRight.lineTo(picsEnd, getHeight() - bottomPadding);
        pathRight.lineTo(rightHandleX + getRightBitmap().getWidth() / 2, getHeight() - bottomPadding);
        pathRight.close();

        canvas.drawPath(pathLeft, maskPaint);
        canvas.drawPath(pathRight, maskPaint);
        canvas.drawBitmap(getLeftBitmap(), leftHandleX, 0, bitmapPaint);
        canvas.drawBitmap(getRightBitmap(), rightHandleX, 0, bitmapPaint);
        return rangeBitmap;
    }

    /**
     * Skipped while the blink has hidden the cursor. The cursor's x is nudged by how far playTime
     * is through the range: at the start it shifts right by the left handle's width, at the
     * midpoint not at all, and at the end left by the right handle's width plus its own. For
     * example, progress 0.25 shifts it by half the left handle's width.
     */
    private void drawPlayCursor(Canvas canvas) {
        if (!cursorVisible) return;
        float cursorX = toPixels(playTime) + leftPadding;
        float progress = (playTime - rangeMin) / (float) (rangeMax - rangeMin);
        float cursorDiff;
        if (progress < 0.5f) {
            cursorDiff = 1.f - progress * 2;
            if (cursorDiff < 0) cursorDiff = 0;
            else if (cursorDiff > 1) cursorDiff = 1;
            cursorDiff *= getLeftBitmap().getWidth();
        } else {
            cursorDiff = (progress - 0.5f) * 2;
            if (cursorDiff < 0) cursorDiff = 0;
            else if (cursorDiff > 1) cursorDiff = 1;
            cursorDiff *= -(getRightBitmap().getWidth() + indicatorWidth);
        }
        cursorX += cursorDiff;
        Path pathCursor = new Path();
        pathCursor.moveTo(cursorX, 0);
        pathCursor.lineTo(cursorX + indicatorWidth, 0);
        pathCursor.lineTo(cursorX + indicatorWidth, getHeight());
        pathCursor.lineTo(cursorX, getHeight());
        pathCursor.close();

        canvas.drawPath(pathCursor, indicatorPaint);
    }

    /**
     * Applies the span rules to a proposed range and leaves the result in lastRangeMin and
     * lastRangeMax, also moving playTime to the start. It first limits the range to [0,
     * min(showDuration, totalDuration)], then enforces the maximum span, then the minimum.
     * leftDiff and rightDiff measure how far each side moved from the previous result.
     */
    private void clampRange(long rangeMin, long rangeMax) {
        if (rangeMin < 0) rangeMin = 0;
        long maxVisible = Math.min(showDuration, totalDuration);
        if (rangeMax > maxVisible)
            rangeMax = maxVisible;

        int leftDiff = (int) Math.abs(lastRangeMin - rangeMin);
        int rightDiff = (int) Math.abs(lastRangeMax - rangeMax);
        int totalDiff = leftDiff + rightDiff;
        boolean cond = maxSelectDuration < Math.min(showDuration, totalDuration) &&
                rangeMax - rangeMin > maxSelectDuration;

        if (cond) {
            // With one finger the moved side stays and the other side follows; for example, with a
            // max of 15000, rangeMin 0 unchanged and rangeMax dragged to 17000 gives [2000,
            // 17000].
            if (pointerCount == 1) {
                if (leftDiff > 0) {
                    rangeMax = rangeMin + maxSelectDuration;
                } else {
                    rangeMin = rangeMax - maxSelectDuration;
                }
            } else {
                // When both fingers moved, the change is split by how far each moved, and
                // totalDiff is positive here. Example: last [1000, 15000], proposal [0, 17000] and
                // max 15000 give permit -1000, permitLeft -333, permitRight -666, and result [667,
                // 15666].
                if (leftDiff > 0 && rightDiff > 0) {
                    int permit = (int) (lastRangeMax - lastRangeMin - maxSelectDuration);
                    int permitLeft = leftDiff * permit / totalDiff;
                    int permitRight = rightDiff * permit / totalDiff;
                    if (permit == maxSelectDuration) {
                        rangeMin = lastRangeMin;
                        rangeMax = lastRangeMax;
                    } else {
                        rangeMin = lastRangeMin + permitLeft;
                        rangeMax = lastRangeMax - permitRight;
                    }
                } else {
                    // When only one of two fingers moved, the side that moved further keeps its
                    // position.
                    if (leftDiff > rightDiff) {
                        rangeMin = rangeMax - maxSelectDuration;
                    } else {
                        rangeMax = rangeMin + maxSelectDuration;
                    }
                }
            }
        }

        cond = rangeMax - rangeMin < minSelectDuration;
        if (cond) {
            // The minimum follows the same rules, but a single-finger result is pushed back inside
            // [0, maxVisible]. For example, with a min of 5000, the right handle dragged to 3000
            // from rangeMin 0 gives [0, 5000].
            if (pointerCount == 1) {
                if (leftDiff > 0) {
                    rangeMax = rangeMin + minSelectDuration;
                    if (rangeMax > maxVisible) {
                        rangeMax = maxVisible;
                        rangeMin = rangeMax - minSelectDuration;
                    }
                } else {
                    rangeMin = rangeMax - minSelectDuration;
                    if (rangeMin < 0) {
                        rangeMin = 0;
                        rangeMax = rangeMin + minSelectDuration;
                    }
                }
            } else {
                if (leftDiff > 0 && rightDiff > 0) {
                    int permit = (int) (lastRangeMax - lastRangeMin - minSelectDuration);
                    int permitLeft = leftDiff * permit / totalDiff;
                    int permitRight = rightDiff * permit / totalDiff;
                    if (permit == minSelectDuration) {
                        rangeMin = lastRangeMin;
                        rangeMax = lastRangeMax;
                    } else {
                        rangeMin = lastRangeMin + permitLeft;
                        rangeMax = lastRangeMax - permitRight;
                    }
                } else {
                    if (leftDiff > rightDiff) {
                        rangeMin = rangeMax - minSelectDuration;
                    } else {
                        rangeMax = rangeMin + minSelectDuration;
                    }
                }
            }
        }
        playTime = rangeMin;
        lastRangeMin = rangeMin;
        lastRangeMax = rangeMax;
    }

    /**
     * Inner width that showDuration spans.
     */
    private int getRealViewWidth() {
        return getWidth() - leftPadding - rightPadding;
    }

    /**
     * Strip height, also used as the width of each slot.
     */
    public int getPicHeight() {
        return getHeight() - topPadding - bottomPadding;
    }

    /**
     * Decoded once and scaled to the view height, keeping its width, after which the intermediate
     * bitmap is recycled. It is not rescaled if the height later changes.
     */
    public Bitmap getLeftBitmap() {
        if (leftBitmap == null) {
            Bitmap resource = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.video_snap_start));
            leftBitmap = Bitmap.createScaledBitmap(resource, resource.getWidth(), getHeight(), true);
            ImageUtils.recycleBitmap(resource);
        }
        return leftBitmap;
    }

    public Bitmap getRightBitmap() {
        if (rightBitmap == null) {
            Bitmap resource = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.video_snap_end));
            rightBitmap = Bitmap.createScaledBitmap(resource, resource.getWidth(), getHeight(), true);
            ImageUtils.recycleBitmap(resource);
        }
        return rightBitmap;
    }

    public void setOnRollingChangeListener(OnRollingChangeListener listener) {
        this.rollingListener = listener;
    }

    public void setOnPicChangeListener(OnPicChangeListener listener) {
        this.picListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectListener = listener;
    }

    /**
     * A cancelled Timer cannot be rescheduled, and the timer is created only in the constructor,
     * so blinking does not restart if the view is attached again. The bitmaps are recycled and
     * nulled so later use recreates them, and rangeDirty forces the overlay to be redrawn.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        blinkTask.cancel();
        ImageUtils.recycleBitmap(leftBitmap);
        ImageUtils.recycleBitmap(rightBitmap);
        ImageUtils.recycleBitmap(picBitmap);
        ImageUtils.recycleBitmap(rangeBitmap);
        leftBitmap = null;
        rightBitmap = null;
        picBitmap = null;
        rangeBitmap = null;
        rangeDirty = true;
    }

    /**
     * start and end are the window-relative range values.
     */
    public interface OnRollingChangeListener {
        public void onRolling(long start, long end);
    }

    /**
     * Receives the configured min and max selection durations on every strip move.
     */
    public interface OnPicChangeListener {
        public void onPicChanged(long minDuration, long maxDuration);
    }

    /**
     * Receives the selected slot's label, which may be null.
     */
    public interface OnSelectChangeListener {
        public void onSelected(String label);
    }
}
