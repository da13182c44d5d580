/*
 * Draws a horizontal timeline of ranges, each an ExpertSelectorBean with start and end times, and
 * lets the user drag the selected one. Time maps to pixels by scaling against showDuration across
 * the view width, with scrollOffset shifting the ranges while curPosition places a separate
 * cursor. Beans stay in insertion order, and positions holds their indices sorted by start time:
 * addBean inserts into positions by binary search, each drag re-sorts it, and onDraw walks it to
 * merge the unselected ranges into shaded runs before drawing the cursor and the selected range's
 * handles. Touches act only while a bean is selected: a first finger picks a handle or the range
 * body, and a second finger inside the range turns a handle drag into a tensile drag that also
 * reports to a TensileListener. Most duration setters take units that they multiply by 50, while
 * the Motion setters take pixels.
 */
package com.dalvotix.bufu.widget.expert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ExpertEditSelector extends View implements View.OnTouchListener {
    /**
     * MODE_NONE (-1) is both the idle touchMode and the no-selection value of selectedIndex.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_MOVE = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;
    public static final int MODE_LEFT_TENSILE = 3;
    public static final int MODE_RIGHT_TENSILE = 4;
    /**
     * Compared against playState in setPlayState and written to playMode by stop; PLAY_MODE_STOP
     * has the same value, 0.
     */
    public static final int STATE_STOP = 0;
    public static final int DURATION_UNIT = 50;
    private static final int PLAY_MODE_STOP = 0;
    private static final int PLAY_MODE_PLAY = 1;
    /**
     * An index into beans, not into positions; drawBeans skips it and drawSelection and onTouch
     * pass it to beans.get, so it must be a valid bean index or MODE_NONE.
     */
    private int selectedIndex = ExpertEditSelector.MODE_NONE;
    private int touchMode = ExpertEditSelector.MODE_NONE;
    int playMode = 0;
    /**
     * Stays -1 until setPlayState is called, and while it is -1 drawCursor keeps the cursor at the
     * left edge.
     */
    private int playState = -1;
    private int downX = 0;
    private int secondPointerX;
    private int lastTouchX = 0;
    private int lastSecondPointerX;
    /**
     * Cursor time on the internal scale (units times 50); getRealCurDuration divides it back.
     */
    private int curPosition = 0;
    /**
     * Timeline time shown at the left edge; timeToPixel subtracts it, so ranges scroll, while
     * drawCursor's placement does not use it.
     */
    private int scrollOffset = 0;
    /**
     * The defaults of 60000 equal 1200 units through the setters' factor of 50.
     */
    private int maxDuration = 60000;
    private int showDuration = 60000;
    private int handleSpacing;
    private int handleWidth;
    /**
     * Shortest length a handle drag may leave a range; setShowDuration resets it to a tenth of
     * showDuration.
     */
    private int minSelectionDuration = 6000;
    /**
     * Length that addBeanAtCursor gives a new range; setMinDuration sets it, and it starts at
     * 6000.
     */
    private int defaultSelectionDuration = minSelectionDuration;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Width in pixels of each handle's hit zone in onTouch.
     */
    private int handleTouchWidth;
    private int selectionStrokeWidth;
    private int frameStrokeWidth;
    private int bracketStrokeWidth;
    private Timer playTimer;
    private TimerTask playTask;
    private int currentFrame;
    /**
     * Kept in insertion order; positions and selectedIndex store indices into this list, which is
     * why removeBean has to adjust them.
     */
    private final ArrayList<ExpertSelectorBean> beans;
    /**
     * Bean indices ordered by each bean's start time; drawBeans relies on this order to merge
     * overlapping ranges.
     */
    private final ArrayList<Integer> positions;
    private Context context;
    private TensileListener tensileListener;

    public ExpertEditSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        beans = new ArrayList<ExpertSelectorBean>();
        positions = new ArrayList<Integer>();
        init();
    }

    public ExpertEditSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertEditSelector(Context context) {
        this(context, null);
    }


    /**
     * Runs once from the main constructor, after beans and positions exist; it sets up the paints,
     * the stroke widths (converted from dp values by DensityUtils) and the unscaled handle
     * bitmaps.
     */
    private void init() {
        playTimer = new Timer();
        playTask = new PlaybackTask(this);
        // The task starts at once and repeats every 500 ms on the Timer's own thread, not the UI
        // thread, until the view is detached; attaching it again starts a new timer.
        playTimer.schedule(playTask, 0, 500);

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);

        this.shadePaint = new Paint();
        this.shadePaint.setColor(-2139983503);

        this.cursorPaint = new Paint();
        this.cursorPaint.setColor(-1);
        // drawCursor also uses selectionStrokeWidth to move the cursor line right by half of this
        // width.
        selectionStrokeWidth = DensityUtils.dp2px(context, 4.0F);
        this.cursorPaint.setStrokeWidth(selectionStrokeWidth);

        this.framePaint = new Paint();
        this.framePaint.setColor(0xff0000);
        frameStrokeWidth = DensityUtils.dp2px(context, 4.0F);
        this.framePaint.setStrokeWidth(frameStrokeWidth);

        this.bracketPaint = new Paint();
        this.bracketPaint.setColor(0xffff527c);
        bracketStrokeWidth = DensityUtils.dp2px(context, 2.0F);
        this.bracketPaint.setStrokeWidth(bracketStrokeWidth);

        handleTouchWidth = DensityUtils.dp2px(context, 15.0F);

        // These bitmaps are not yet scaled; onMeasure replaces them with copies that match the
        // view height.
        leftHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.expert_edit_tensile_left));
        rightHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.expert_edit_tensile_right));

        setOnTouchListener(this);
    }

    /**
     * Has no range check: onDraw and onTouch call beans.get with this value, so it must be a valid
     * bean index or MODE_NONE.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public void clearSelection() {
        selectedIndex = ExpertEditSelector.MODE_NONE;
        invalidate();
    }

    /**
     * Stores the duration times 50 and, unlike setShowDuration, does not redraw.
     */
    public void setMaxDuration(int duration) {
        this.maxDuration = duration * 50;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    /**
     * Sets the visible span and the minimum drag length together, e.g. 1200 gives showDuration
     * 60000 and minSelectionDuration 6000; a value of 0 makes every pixel conversion divide by
     * zero.
     */
    public void setShowDuration(int duration) {
        this.showDuration = duration * 50;
        minSelectionDuration = (showDuration / 10);
        invalidate();
    }

    public int getShowDuration() {
        return showDuration;
    }

    /**
     * Sets defaultSelectionDuration to the duration times 50, the length addBeanAtCursor gives new
     * ranges; minSelectionDuration is changed only by setShowDuration.
     */
    public void setMinDuration(int duration) {
        this.defaultSelectionDuration = duration * 50;
    }

    /**
     * Integer division drops any remainder, e.g. curPosition 1234 returns 24.
     */
    public int getRealCurDuration() {
        return curPosition / 50;
    }

    /**
     * A motion of 0 sets the offset to 0 directly without converting; other values scale against
     * the current width, e.g. 150 px at width 600 and showDuration 60000 gives scrollOffset 15000.
     */
    public void setScrollMotion(int motion) {
        if (motion == 0) {
            scrollOffset = 0;
        } else {
            scrollOffset = pixelToDuration(motion);
        }
        invalidate();
    }

    public void setScrollDuraiton(int duration) {
        if (duration == 0) {
            this.scrollOffset = 0;
        } else {
            this.scrollOffset = duration * 50;
        }
        invalidate();
    }

    /**
     * A duration of 0 is ignored, leaving curPosition and the display unchanged; setCurMotion(0)
     * is the call that returns the cursor to 0.
     */
    public void setCurDuration(int duration) {
        if (duration != 0) {
            this.curPosition = duration * 50;
            invalidate();
        }
    }

    /**
     * Works like setScrollMotion but moves the cursor: 0 sets curPosition to 0 directly, and other
     * values go through pixelToDuration.
     */
    public void setCurMotion(int motion) {
        if (motion == 0) {
            curPosition = 0;
        } else {
            curPosition = pixelToDuration(motion);
        }
        invalidate();
    }

    public int getCurDuration() {
        return curPosition;
    }

    /**
     * Only stores the value without redrawing; addBeanAtCursor reads it to place a new range.
     */
    public void setCurFrame(int frame) {
        currentFrame = frame;
    }

    /**
     * Stopping also clears the selection, so the handles disappear and onTouch stops consuming
     * touches.
     */
    public void setPlayState(int state) {
        playState = state;
        if (playState == ExpertEditSelector.STATE_STOP) {
            selectedIndex = ExpertEditSelector.MODE_NONE;
        }
        invalidate();
    }

    /**
     * Returns the live list, so changes made by the caller alter the drawing order and what
     * removeBean adjusts.
     */
    public ArrayList<Integer> getPositions() {
        return positions;
    }

    /**
     * Clamps the new range's start into the visible window, e.g. with curPosition 10000,
     * showDuration 60000 and defaultSelectionDuration 6000, frame 5000 gives start 10000, frame
     * 80000 gives 64000 and frame 30000 gives 30000; the end is the start plus 6000.
     */
    public void addBeanAtCursor(ExpertSelectorBean bean) {
        int time;
        if (currentFrame < curPosition) {
            time = curPosition;
        } else if (currentFrame > curPosition + showDuration) {
            time = curPosition + showDuration - defaultSelectionDuration;
        } else {
            time = currentFrame;
        }
        addBean(bean, time, time + defaultSelectionDuration);
    }

    /**
     * The new bean becomes selected; insertPosition must run before beans.add because it records
     * beans.size() as the new bean's index and searches only the beans already stored.
     */
    public void addBean(ExpertSelectorBean bean, int startTime, int endTime) {
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        selectedIndex = beans.size();
        insertPosition(startTime);
        beans.add(bean);
        invalidate();
    }

    /**
     * Keeps the bean's own start and end times; addBean writes them back unchanged and selects the
     * bean.
     */
    public void appendBean(ExpertSelectorBean bean) {
        selectedIndex = beans.size();
        addBean(bean, bean.getStartTime(), bean.getEndTime());
    }

    /**
     * positions holds bean indices, so after ArrayList.remove shifts later beans down by one,
     * every stored index above the removed one, and selectedIndex, is decremented to keep
     * pointing at the same bean.
     */
    public void removeBean(int index) {
        beans.remove(index);
        int size = positions.size();
        for (int i = 0; i < size; i++) {
            // Finds the positions entry of the removed bean, and selectedIndex is adjusted only
            // when such an entry is found.
            if (positions.get(i).equals(index)) {
                positions.remove(i);
                if (selectedIndex == index) {
                    selectedIndex = ExpertEditSelector.MODE_NONE;
                } else if (selectedIndex > index) {
                    selectedIndex--;
                }
                break;
            }
        }
        for (int i = 0, len = size - 1; i < len; i++) {
            int p = positions.get(i);
            if (p > index) {
                positions.set(i, p - 1);
            }
        }
        invalidate();
    }

    /**
     * Binary search over positions by start time that assumes one entry per bean; middle ends at
     * the insertion slot, e.g. starts [1000, 5000, 9000] and startTime 6000: middle 1 (5000 is
     * earlier) moves left to 2, middle 2 (9000 is later) sets right to 1, and the index goes in at
     * 2. With no beans it inserts at 0.
     */
    public void insertPosition(int startTime) {
        int left = 0;
        int right = beans.size() - 1;
        int middle = 0;
        while (left <= right) {
            middle = (left + right) / 2;
            ExpertSelectorBean bean = beans.get(positions.get(middle));
            int time = bean.getStartTime();// 开始时间
            if (time < startTime) {
                left = middle + 1;
                // Keeps middle on the slot after the checked entry, so a search that ends after a
                // left move, such as one for a start later than every bean, inserts at the end.
                middle = left;
            } else if (time > startTime) {
                right = middle - 1;
            } else {
                break;
            }
        }
        positions.add(middle, beans.size());
    }

    /**
     * Recursive quicksort of positions between start and end inclusive, ordered by the beans'
     * start times; the whole list is (0, size - 1), and an empty list gives (0, -1), which does
     * nothing.
     */
    public void sortPositions(int start, int end) {
        if (start < end) {
            int i = partitionPositions(start, end);
            sortPositions(start, i - 1);
            sortPositions(i + 1, end);
        }
    }

    /**
     * Takes positions[start] as the pivot and fills holes from both ends: an entry starting
     * earlier than the pivot moves from the right into the left hole, and one starting later moves
     * from the left into the right hole, until i meets j, where the pivot goes. Entries whose
     * start equals the pivot's can end up on either side.
     */
    private int partitionPositions(int start, int end) {
        int i = start;
        int j = end;

        int key = positions.get(i);
        while (i < j) {
            while (i < j
                    && beans.get(positions.get(j)).getStartTime() >= beans.get(key)
                    .getStartTime()) {
                j--;
            }
            positions.set(i, positions.get(j));
            while (i < j
                    && beans.get(positions.get(i)).getStartTime() <= beans.get(key)
                    .getStartTime()) {
                i++;
            }
            positions.set(j, positions.get(i));
        }
        positions.set(i, key);
        return i;
    }

    /**
     * Only resets playMode; it does not redraw or change cursorVisible or the timer.
     */
    public void stop() {
        if (playMode != STATE_STOP)
            playMode = STATE_STOP;
    }

    /**
     * Starts playback with the cursor hidden, since cursorVisible becomes false.
     */
    public void play() {
        startPlayback(false);
    }

    /**
     * Does nothing if already playing, so cursorVisible keeps its earlier value in that case.
     */
    public void startPlayback(boolean shouldShowCursor) {
        if (playMode != PLAY_MODE_PLAY) {
            playMode = PLAY_MODE_PLAY;
            cursorVisible = shouldShowCursor;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Scaling runs on the first measure, and on the first after an attach that reloaded the
        // handles, to the measured height; the right handle takes the already scaled left width so
        // both match.
        if (!bitmapsScaled) {
            bitmapsScaled = true;
            // 触摸块大小
            leftHandleBitmap = Bitmap.createScaledBitmap(leftHandleBitmap,
                    leftHandleBitmap.getWidth(), height, true);
            rightHandleBitmap = Bitmap.createScaledBitmap(rightHandleBitmap,
                    leftHandleBitmap.getWidth(), height, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawing order sets the layering: shade runs go over the frame, the cursor over the
        // shade, and the selected range's handles and bracket on top.
        super.onDraw(canvas);
        if (getVisibility() == VISIBLE) {
            drawFrame(canvas);
            drawBeans(canvas);
            drawCursor(canvas);
            if (selectedIndex != ExpertEditSelector.MODE_NONE) {
                drawSelection(canvas);
            }
        }
    }

    private Paint shadePaint;
    private Paint cursorPaint;
    boolean cursorVisible = true;
    private Paint framePaint;
    private Paint bracketPaint;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;
    private Paint bitmapPaint;

    // 绘制进度
    private void drawCursor(Canvas canvas) {
        if (cursorVisible) {
            int left = 0;
            // The cursor follows curPosition over the first half window, stays centred in the
            // middle stretch, and moves on over the last half window before maxDuration. With
            // width 600, showDuration 60000 and maxDuration 120000, curPosition 20000 gives 200
            // px, 50000 gives 300 px, and 100000, which is past 90000, gives
            // durationToPixel(40000) = 400 px.
            if (playState != -1) {
                if (curPosition <= showDuration / 2) {
                    left = durationToPixel(curPosition);
                } else {
                    if (curPosition >= maxDuration - showDuration / 2) {
                        left = durationToPixel(curPosition - maxDuration + showDuration);
                    } else {
                        left = durationToPixel(showDuration / 2);
                    }
                }
            }
            // Canvas centres a stroke on its line, so this shift keeps a cursor at x 0 from being
            // half clipped at the left edge.
            left += selectionStrokeWidth / 2;
            canvas.drawLine(left, 0, left, getHeight(), cursorPaint);
        }
    }

    /**
     * The left handle is drawn from the start edge and the right handle ends at the end edge, both
     * inside the range; the bracket lines then run through the handle centres, with the top and
     * bottom lines inset by half the stroke width so they are not clipped.
     */
    private void drawSelection(Canvas canvas) {
        ExpertSelectorBean bean = beans.get(selectedIndex);
        int startLeft = timeToPixel(bean.getStartTime());
        int endRight = timeToPixel(bean.getEndTime());
        int startTop = bracketStrokeWidth / 2;// 上边界
        int endBottom = getHeight() - bracketStrokeWidth / 2;// 下边界

        canvas.drawBitmap(leftHandleBitmap, startLeft, 0, bitmapPaint);
        canvas.drawBitmap(rightHandleBitmap, endRight - rightHandleBitmap.getWidth(), 0, bitmapPaint);

        startLeft += leftHandleBitmap.getWidth() / 2;
        endRight -= rightHandleBitmap.getWidth() / 2;

        // 画四边线
        canvas.drawLine(startLeft, startTop, endRight, startTop, bracketPaint);// 上
        canvas.drawLine(endRight, 0, endRight, getHeight(), bracketPaint);// 右
        canvas.drawLine(endRight, endBottom, startLeft, endBottom, bracketPaint);// 下
        canvas.drawLine(startLeft, getHeight(), startLeft, 0, bracketPaint);// 左

    }

    /**
     * Walks positions in start order and merges overlapping unselected ranges into one shaded run,
     * drawing the current run whenever the next start lies past its end. E.g. pixel ranges 10-50,
     * 40-80 and 120-150 give shades 10-80 and 120-150; the first drawShade call, for the initial
     * 0-0 run, has no width.
     */
    private void drawBeans(Canvas canvas) {
        int j = positions.size();
        int beginX = 0;
        int endX = 0;
        for (int k = 0; k < j; k++) {
            int v = positions.get(k);
            if (v != selectedIndex) {
                ExpertSelectorBean bean = beans.get(v);
                int startLeft = timeToPixel(bean.getStartTime());
                int endRight = timeToPixel(bean.getEndTime());
                if (startLeft > endX) {
                    drawShade(canvas, beginX, endX);
                    beginX = (startLeft >= 0) ? startLeft : 0;
                    endX = endRight;
                } else {
                    endX = Math.max(endX, endRight);
                }
            }
        }
        drawShade(canvas, beginX, endX);
    }

    /**
     * Clamps the run to the view, with the left at 0 and the right at getWidth(), then fills a
     * rectangle the full height of the view.
     */
    private void drawShade(Canvas canvas, int startLeft, int endRight) {
        startLeft = (startLeft < 0) ? 0 : startLeft;
        int endBottom = (endRight > getWidth()) ? getWidth() : endRight;
        Path shadePath = new Path();
        shadePath.moveTo(startLeft, 0);
        shadePath.lineTo(endBottom, 0);
        shadePath.lineTo(endBottom, getHeight());
        shadePath.lineTo(startLeft, getHeight());
        shadePath.close();
        canvas.drawPath(shadePath, this.shadePaint);
    }

    /**
     * Each line runs along a view edge, so half of every stroke falls outside the canvas.
     */
    private void drawFrame(Canvas canvas) {
        canvas.drawLine(0, 0, getWidth(), 0, framePaint);
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), framePaint);
        canvas.drawLine(getWidth(), getHeight(), 0, getHeight(), framePaint);
        canvas.drawLine(0, getHeight(), 0, 0, framePaint);
    }

    /**
     * Returns true only while a bean is selected and touchMode is set; with no selection it
     * returns false at once and leaves every bean unchanged.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean bool = false;
        if (selectedIndex != ExpertEditSelector.MODE_NONE) {
            bool = false;
            int count = event.getPointerCount();
            ExpertSelectorBean bean = beans.get(selectedIndex);
            // Masking with ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case (MotionEvent.ACTION_DOWN):
                    downX = (int) event.getX();
                    lastTouchX = downX;
                    // 左右拖动块的触摸范围
                    int startLeft = timeToPixel(bean.getStartTime()) - handleTouchWidth
                            / 2;
                    int startRight = timeToPixel(bean.getStartTime()) + handleTouchWidth
                            / 2;
                    int endRight = timeToPixel(bean.getEndTime()) - handleTouchWidth / 2;
                    int endLeft = timeToPixel(bean.getEndTime()) + handleTouchWidth / 2;
                    // Hit zones are handleTouchWidth wide and centred on the start and end edges,
                    // placed by scrollOffset as drawSelection places the handles; a touch between
                    // them moves the whole range, and a touch outside all three leaves touchMode
                    // unchanged.
                    if (downX > startLeft && downX < startRight) {
                        touchMode = ExpertEditSelector.MODE_LEFT;// 左拖动
                    } else {
                        if (downX > endRight && downX < endLeft) {
                            touchMode = ExpertEditSelector.MODE_RIGHT;// 右拖动
                        } else if (downX > startRight && downX < endRight) {
                            touchMode = ExpertEditSelector.MODE_MOVE;// 左、右同时拖动
                        }
                    }
                    break;
                case (MotionEvent.ACTION_POINTER_DOWN):
                    // Only a second finger counts, and not during a whole-range move; its hit test
                    // uses the inner span between the two handle zones.
                    if (count <= 2 && selectedIndex != ExpertEditSelector.MODE_NONE
                            && touchMode != ExpertEditSelector.MODE_MOVE) {
                        secondPointerX = (int) event.getX(1);
                        lastSecondPointerX = secondPointerX;
                        startLeft = timeToPixel(bean.getStartTime())
                                + handleTouchWidth / 2;
                        endRight = timeToPixel(bean.getEndTime()) - handleTouchWidth
                                / 2;
                        if (secondPointerX > startLeft && secondPointerX < endRight) {
                            if (touchMode == ExpertEditSelector.MODE_LEFT) {
                                touchMode = ExpertEditSelector.MODE_LEFT_TENSILE;
                            } else if (touchMode == ExpertEditSelector.MODE_RIGHT) {
                                touchMode = ExpertEditSelector.MODE_RIGHT_TENSILE;
                            }
                        }
                    }
                    break;
                case (MotionEvent.ACTION_MOVE):
                    downX = (int) event.getX(0);
                    // slideX is the first finger's pixel travel since the previous event; with
                    // width 600 and showDuration 60000, 30 px gives slideDuration = 3000.
                    int slideX = downX - lastTouchX;
                    int slideDuration = pixelToDuration(slideX);
                    if (touchMode == ExpertEditSelector.MODE_MOVE) {
                        // Whole-range moves stop at time 0 and shift both ends by the same slideDuration, so
                        // the length is kept.
                        if (bean.getStartTime() + slideDuration < 0) {
                            slideDuration = -bean.getStartTime();
                        }
                        bean.setStartTime(bean.getStartTime() + slideDuration);
                        bean.setEndTime(slideDuration + bean.getEndTime());
                    } else if (touchMode == ExpertEditSelector.MODE_LEFT
                            || touchMode == ExpertEditSelector.MODE_RIGHT
                            || touchMode == ExpertEditSelector.MODE_LEFT_TENSILE
                            || touchMode == ExpertEditSelector.MODE_RIGHT_TENSILE) {
                        startLeft = durationToPixel(bean.getStartTime());
                        endRight = durationToPixel(bean.getEndTime());
                        // The minimum is checked in pixels: with width 600 and showDuration 60000,
                        // minSelectionDuration 6000 is 60 px, so for a range 10000-20000 (100 px)
                        // a left-handle drag of slideX 50 would leave 50 px and the start snaps to
                        // 20000 - 6000 = 14000.
                        int minDuration = durationToPixel(minSelectionDuration);
                        int duration = endRight - startLeft;
                        if (touchMode == ExpertEditSelector.MODE_LEFT
                                || touchMode == ExpertEditSelector.MODE_LEFT_TENSILE) {
                            if (duration - slideX < minDuration) {
                                bean.setStartTime(bean.getEndTime() - minSelectionDuration);
                            } else {
                                switch (touchMode) {
                                    // In tensile mode only the second finger's travel moves the start, and slideDuration is
                                    // not applied.
                                    case ExpertEditSelector.MODE_LEFT:
                                        bean.setStartTime(slideDuration + bean.getStartTime());
                                        break;
                                    case ExpertEditSelector.MODE_LEFT_TENSILE:
                                        secondPointerX = (int) event.getX(1);
                                        // The sign is reversed, so a second finger moving left
                                        // gives a positive value; the value is reported to the
                                        // listener and then added to the start time, which stops
                                        // at 0.
                                        int sliderSecondPointerX = lastSecondPointerX
                                                - secondPointerX;
                                        if (null != tensileListener) {
                                            tensileListener.onTensile(sliderSecondPointerX);
                                        }
                                        int ll = pixelToDuration(sliderSecondPointerX);
                                        if (bean.getStartTime() + ll <= 0) {
                                            bean.setStartTime(0);
                                        } else {
                                            bean.setStartTime(ll + bean.getStartTime());
                                        }
                                        lastSecondPointerX = secondPointerX;
                                        break;
                                }

                            }
                        } else if (touchMode == ExpertEditSelector.MODE_RIGHT
                                || touchMode == ExpertEditSelector.MODE_RIGHT_TENSILE) {
                            // Mirrors the left case: if the drag would leave the range shorter
                            // than the minimum, the end snaps to the start plus
                            // minSelectionDuration.
                            if (duration + slideX < minDuration) {
                                bean.setEndTime(bean.getStartTime() + minSelectionDuration);
                            } else {
                                switch (touchMode) {
                                    case ExpertEditSelector.MODE_RIGHT:
                                        bean.setEndTime(slideDuration + bean.getEndTime());
                                        break;
                                    case ExpertEditSelector.MODE_RIGHT_TENSILE:
                                        secondPointerX = (int) event.getX(1);
                                        int sliderSecondPointerX = lastSecondPointerX
                                                - secondPointerX;
                                        // A listener result of 1 pins the end at maxDuration; with
                                        // any other result or no listener, the end moves by the
                                        // second finger's travel and still stops at maxDuration.
                                        int beyond = 0;
                                        if (null != tensileListener) {
                                            beyond = tensileListener.onTensile(sliderSecondPointerX);
                                        }
                                        int ll = pixelToDuration(sliderSecondPointerX);
                                        // 监听返回 1 时直接拉到最大时长
                                        if (beyond == 1 || bean.getEndTime() + ll >= maxDuration) {
                                            bean.setEndTime(maxDuration);
                                        } else {
                                            bean.setEndTime(bean.getEndTime() + ll);
                                        }
                                        lastSecondPointerX = secondPointerX;
                                        break;
                                }
                            }
                        }
                    }
                    // Each move re-sorts positions, because a drag can carry a bean's start past a
                    // neighbour's and drawBeans needs start order.
                    sortPositions(0, positions.size() - 1);
                    // Storing this event's x makes the next move measure only new travel.
                    lastTouchX = downX;
                    invalidate();
                    break;
                case (MotionEvent.ACTION_UP):
                    // Ending the gesture clears touchMode, so a later touch outside every hit zone
                    // returns false.
                    touchMode = ExpertEditSelector.MODE_NONE;
                    break;
                case (MotionEvent.ACTION_POINTER_UP):
                    // The count still includes the finger being lifted, so 2 means one finger
                    // stays and a tensile drag falls back to a plain handle drag.
                    if (count == 2) {
                        if (touchMode == ExpertEditSelector.MODE_LEFT_TENSILE) {
                            touchMode = ExpertEditSelector.MODE_LEFT;
                        } else if (touchMode == ExpertEditSelector.MODE_RIGHT_TENSILE) {
                            touchMode = ExpertEditSelector.MODE_RIGHT;
                        }
                        // When the first finger lifts, the remaining finger is index 0 from the
                        // next event on, so downX and lastTouchX take its position to avoid a jump
                        // in slideX.
                        if (event.getActionIndex() == 0) {
                            downX = (int) event.getX(1);
                            lastTouchX = downX;
                        }
                    }
                    break;
            }
            if (touchMode != ExpertEditSelector.MODE_NONE) {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Converts units through the factor 50, e.g. 120 units at width 600 and showDuration 60000
     * give 60 px.
     */
    public int unitToPixel(int unit) {
        return durationToPixel(unit * 50);
    }

    /**
     * Integer math that multiplies before dividing; getWidth() must be nonzero, so calling this
     * before layout throws ArithmeticException.
     */
    private int pixelToDuration(int pixel) {
        return showDuration * pixel / getWidth();
    }

    /**
     * Converts a length of time, not a position: no scrollOffset is subtracted, which suits drag
     * spans and the cursor placement; the product duration * getWidth() overflows int past about
     * 2.1e9.
     */
    private int durationToPixel(int duration) {
        return duration * getWidth() / showDuration;
    }

    /**
     * Converts a timeline position to a view x after subtracting scrollOffset, e.g. time 20000
     * with offset 15000, width 600 and showDuration 60000 gives 50 px; times before the offset
     * give a negative x.
     */
    private int timeToPixel(int time) {
        return (time - scrollOffset) * this.getWidth() / this.showDuration;
    }

    public void setOnTensileListener(TensileListener tensileListener) {
        this.tensileListener = tensileListener;
    }

    /**
     * Called during tensile drags with the second finger's pixel travel; the returned int is used
     * only in the right-handle drag, where 1 pins the end at maxDuration.
     */
    public interface TensileListener {
        int onTensile(int length);
    }

    /**
     * Stays false until onMeasure scales the handle bitmaps to the view height, and is reset on
     * reattach so the new bitmaps get scaled as well.
     */
    private boolean bitmapsScaled = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach, which cancelled the timer and recycled the handle
        // bitmaps: both are made anew, and the next measure scales the handles.
        if (leftHandleBitmap == null) {
            playTimer = new Timer();
            playTask = new PlaybackTask(this);
            playTimer.schedule(playTask, 0, 500);
            leftHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(
                    R.drawable.expert_edit_tensile_left));
            rightHandleBitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(
                    R.drawable.expert_edit_tensile_right));
            bitmapsScaled = false;
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled java.util.Timer cannot schedule again, which is why reattaching creates a
        // new one.
        playTimer.cancel();
        leftHandleBitmap.recycle();
        // A null leftHandleBitmap is the signal onAttachedToWindow checks before it rebuilds the
        // timer and the bitmaps.
        leftHandleBitmap = null;
        rightHandleBitmap.recycle();
        rightHandleBitmap = null;
    }
}
