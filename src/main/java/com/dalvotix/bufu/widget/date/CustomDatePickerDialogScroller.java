/*
 * Draws a vertical wheel of text items from a WheelAdapter and lets the user drag, fling or set
 * the selected index. Touches go through a GestureDetector into scrollBy, which adds up a pixel
 * offset and moves currentIndex each time that offset passes a row height. Fling, settle and
 * smooth-scroll animations run on a Scroller that is stepped by Handler messages. Each draw
 * renders two cached bitmaps: a full-height one with every row in the normal color, and a one-row
 * strip with the center rows in the selected color, laid over the middle. measureWidth must run
 * before any height query, because it creates the paint that row height is measured from.
 */
package com.dalvotix.bufu.widget.date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * The lint suppression covers the non-static Handler field below, which keeps a reference to this
 * view.
 */
@SuppressLint("HandlerLeak")
public class CustomDatePickerDialogScroller extends View implements View.OnTouchListener {
    private final int minValue = 0;
    private final int defaultValue = 1;
    /**
     * Adapter for wheel view
     */
    private WheelAdapter adapter;

    /**
     * Listener for changes event
     */
    private OnDatePickerChangedListener changedListener; //选择日期改变时的监听事件

    /**
     * Listener for scrolling events
     */
    private OnDatePickerScrollListener scrollListener; //滚动时的监听事件

    /**
     * Current item index
     */
    private int currentIndex;

    /**
     * Count of visible items
     */
    private int visibleItems;

    /**
     * Flag to indicate cyclic scroll type.
     */
    private boolean isCyclic;

    /**
     * Paints
     */
    private TextPaint normalPaint;
    /**
     * Created lazily in measureWidth; renderBitmaps changes the size of both text paints for each
     * row it draws.
     */
    private TextPaint selectedPaint;
    private Paint bitmapPaint;

    private int normalColor;
    private int selectedColor;
    /**
     * Font metrics of selectedPaint at full text size, filled by getViewHeight and reused in
     * renderBitmaps to center text vertically, so renderBitmaps relies on getViewHeight having run
     * first.
     */
    private Paint.FontMetricsInt selectedFontMetrics;

    /**
     * Text sizes
     */
    private float textSize;
    private float minTextSize;
    /**
     * Size difference between neighbouring rows; a 30 px center, a 15 px minimum and 7 visible
     * items give 15 / 3 = 5 px.
     */
    private float textSizeStep;
    /**
     * Resting text size of each visible row, largest in the middle; the example above gives 15,
     * 20, 25, 30, 25, 20, 15.
     */
    private float[] textSizes;

    /**
     * Zero means not yet computed; both caches are filled on first use and never cleared, so a
     * later text size change does not alter row height.
     */
    private int cachedViewHeight;
    private int cachedTextHeight;
    /**
     * Pixel width reserved for the widest formatted item; it stays zero until an adapter with
     * items is measured, and while it is zero onDraw draws nothing.
     */
    private int contentWidth;

    /**
     * Gestures listener
     */
    private GestureDetector gestureDetector;

    /**
     * Scrolling
     */
    private Scroller scroller;
    /**
     * Last Scroller Y seen by the handler, used to turn absolute Scroller positions into per-step
     * deltas.
     */
    private int lastScrollY;
    /**
     * Pixels dragged past currentIndex that do not yet make a whole row; a positive value means
     * content moved down toward earlier items.
     */
    private int scrollOffset;
    /**
     * True from the first drag or animated scroll until endScrolling, so listeners get one start
     * call and one finish call.
     */
    private boolean isScrolling;

    /**
     * Cached bitmaps
     */
    private Bitmap topBitmap;
    /**
     * One-row strip holding the center rows in the selected color, drawn over the middle row of
     * topBitmap.
     */
    private Bitmap bottomBitmap;

    private int maxTextLength; //选择日期的最大长度，如10-01-01的最大长度是8位

    private String prefixAddedValue; //显示文本的前缀
    private String suffixAddedValue; //显示文本的后缀

    /**
     * Message 0 drives a fling or smooth scroll and is followed by settleScroll;
     * MESSAGE_SCROLL_END drives the settle animation and is followed by endScrolling.
     */
    private static final int MESSAGE_SCROLL_END = 1;
    /**
     * Duration in milliseconds passed to Scroller.startScroll for settle and smooth scrolls.
     */
    private static final int SCROLL_DURATION = 400;

    public CustomDatePickerDialogScroller(Context context) {
        super(context);
        // Views created in code take the default branch because attrs is null.
        initData(context, null);
    }


    public CustomDatePickerDialogScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        if (attrs != null) {//从布局文件中初始化参数
            // Attributes are read by index, so the order must match the styleable declaration:
            // text size, minimum size, visible count, prefix, suffix, selected color, normal
            // color.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomDatePickerDialogScroller);
            textSize = ta.getDimension(0, DensityUtils.dip2px(context, 30.0F));
            minTextSize = ta.getDimension(1, DensityUtils.dip2px(context, 15.0F));
            visibleItems = ta.getInteger(2, 7);
            prefixAddedValue = ta.getString(3);
            suffixAddedValue = ta.getString(4);
            selectedColor = ta.getColor(5, context.getResources().getColor(R.color.roseRedff527c));
            normalColor = ta.getColor(6, 0xFFC4C4C4);
            ta.recycle();
        } else {//如果布局文件中没有赋值，则给默认的参数
            textSize = DensityUtils.dip2px(context, 30.0F);
            minTextSize = DensityUtils.dip2px(context, 15.0F);
            visibleItems = 7;
            selectedColor = context.getResources().getColor(R.color.roseRedff527c);
            normalColor = 0xFFC4C4C4;
        }

        gestureDetector = new GestureDetector(context, gestureListener);
        scroller = new Scroller(context);

        // Integer division: 7 visible items give 3 steps on each side of the center.
        textSizeStep = (textSize - minTextSize) / (visibleItems / 2);
        textSizes = new float[visibleItems];

        // Fills sizes outward from the center on both sides, one step smaller per row.
        for (int i = 1; i <= visibleItems / 2; ++i) {
            textSizes[visibleItems / 2 + i] = textSize - i * textSizeStep;
            textSizes[visibleItems / 2 - i] = textSize - i * textSizeStep;
        }

        textSizes[visibleItems / 2] = textSize;

        // The view handles its own touches through onTouch.
        this.setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width is measured first because measureWidth creates selectedPaint, which getViewHeight
        // reads.
        int width = measureWidth(widthSize, widthMode);

        int height;
        // Without an exact height the view asks for visibleItems - 2 rows, capped by the parent
        // under AT_MOST.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getDesiredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 真正绘制内容的地方
        if (contentWidth == 0) {//宽度尚未计算时先按当前宽度测量
            // measureWidth also renders the bitmaps once contentWidth becomes positive, so this
            // branch needs no separate render.
            measureWidth(getWidth(), MeasureSpec.EXACTLY);
        } else {
            renderBitmaps(contentWidth);
        }

        // With no measurable content the bitmaps may not exist, so drawing is skipped.
        if (contentWidth > 0) {
            canvas.save();
            drawTopBitmap(canvas);
            drawBottomBitmap(canvas);
            canvas.restore();
        }
    }

    private void drawTopBitmap(Canvas canvas) {
        canvas.save();
        // Bitmaps are right-aligned; if the view is narrower than the content, left is negative
        // and text is clipped on the left.
        int left = (getMeasuredWidth() - contentWidth);
        canvas.drawBitmap(topBitmap, left, 0, bitmapPaint);
        canvas.restore();
    }

    private void drawBottomBitmap(Canvas canvas) {
        canvas.save();
        int left = (getMeasuredWidth() - contentWidth);
        // The strip goes (visibleItems - 2) / 2 rows down, the middle visible row: 7 items with 40
        // px rows put it at y = 80.
        canvas.drawBitmap(bottomBitmap, left, ((getTextHeight()) * ((visibleItems - 2) / 2)), bitmapPaint);
        canvas.restore();
    }

    /**
     * Turns whole rows of offset into index changes; count truncates toward zero, so 40 px rows,
     * currentIndex 5 and an added offset of 90 give count 2, pos 3 and 10 px left over.
     */
    private void scrollBy(int y) {
        scrollOffset += y;

        int itemHeight = getTextHeight();
        int count = scrollOffset / itemHeight;
        int pos = currentIndex - count;
        // Cyclic mode wraps pos into 0..count-1 from either side.
        if (isCyclic && adapter.getItemsCount() > 0) {
            while (pos < 0) {
                pos += adapter.getItemsCount();
            }
            pos %= adapter.getItemsCount();
        } else if (isScrolling) {//拖动中到达两端时停在首项或末项
            if (pos < 0) {
                count = currentIndex;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) {
                count = currentIndex - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            }
        } else {//限制在有效范围内
            // Outside a scroll, pos is clamped and count stays unchanged.
            pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }

        // setCurrentValue calls resetScroll, which zeroes scrollOffset, so the offset is saved
        // here and restored below.
        int offset = scrollOffset;
        if (pos != currentIndex) {
            // This notifies changedListener with the old and new index each time pos changes.
            setCurrentValue(pos, false);
        } else {
            invalidate();
        }

        scrollOffset = offset - count * itemHeight;//保留不足一项的偏移值
        // Keeps a positive overscroll under two view heights; with height 200, an offset of 450
        // becomes 450 % 200 + 200 = 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    private int getDesiredHeight() {
        return Math.max(getViewHeight(), getSuggestedMinimumHeight());//返回两个高度中最大的一个
    }

    private int getViewHeight() {
        if (cachedViewHeight != 0) {
            return cachedViewHeight;
        }

        // Needs selectedPaint from measureWidth; the font box height at full text size sets the
        // row height.
        selectedFontMetrics = selectedPaint.getFontMetricsInt();
        // The view shows visibleItems - 2 rows, and the first and last items are drawn just
        // outside the edges; 7 items with a 40 px font box give 200.
        cachedViewHeight = (int) Math.ceil(selectedFontMetrics.descent - selectedFontMetrics.ascent) * (visibleItems - 2);
        return cachedViewHeight;
    }

    private int getTextHeight() {
        if (cachedTextHeight != 0) {
            return cachedTextHeight;
        }

        // Dividing the cached view height back gives the rounded-up font box height.
        cachedTextHeight = getViewHeight() / (visibleItems - 2);
        return cachedTextHeight;
    }

    // Estimates width
    private int measureWidth(int widthSize, int mode) {
        if (normalPaint == null) {
            normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            normalPaint.setTextSize(textSize);
            normalPaint.setColor(normalColor);
        }
        if (selectedPaint == null) {
            selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            selectedPaint.setTextSize(textSize);
            selectedPaint.setColor(selectedColor);
        }
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setXfermode(null);
        }

        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // Restores full size, because renderBitmaps changes selectedPaint's size for each row.
            selectedPaint.setTextSize(textSize);
            // Every character is counted as wide as the digit 8, so an 8-character item takes
            // prefix + suffix + 8 × width of "8".
            float digitWidth = selectedPaint.measureText("8");
            float textWidth = 0;
            if (prefixAddedValue != null) {
                textWidth += selectedPaint.measureText(prefixAddedValue);
            }
            if (suffixAddedValue != null) {
                textWidth += selectedPaint.measureText(suffixAddedValue);
            }
            contentWidth = (int) (textWidth + maxLength * digitWidth); //假设是10-01-01，即是8的8倍
        } else {
            contentWidth = 0;
        }

        int width = widthSize;
        // EXACTLY keeps the parent's size; otherwise the content width is used, limited by
        // AT_MOST.
        if (mode != MeasureSpec.EXACTLY) {
            width = Math.max(contentWidth, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }

        if (contentWidth > 0) {
            renderBitmaps(contentWidth);
        }

        return width;
    }

    // Renders bitmaps真正绘制内容的地方
    private void renderBitmaps(int width) {
        if (topBitmap == null) {
            topBitmap = Bitmap.createBitmap(width, getViewHeight(), Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(topBitmap);
        // Clears the reused bitmap to transparent before drawing into it.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        if (bottomBitmap == null) {
            bottomBitmap = Bitmap.createBitmap(width, getTextHeight(),
                    Bitmap.Config.ARGB_4444);
        }

        Canvas bigCanvas = new Canvas(bottomBitmap);
        bigCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        // Text size change per pixel of travel, so moving one full row changes a row's size by
        // exactly one step.
        float scale = textSizeStep / getTextHeight();

        //滑动的距离对单项高度取余，获取当前项的偏移量
        float temp = ((Math.abs(scrollOffset)) % getTextHeight());

        int sizeSign = 0;
        // With a positive offset, rows above the center grow as they near it and the sign flips at
        // the center so rows from there down shrink; a negative offset mirrors this, flipping just
        // after the center.
        if (scrollOffset > 0) {
            sizeSign = 1;
        } else {
            sizeSign = -1;
        }

        float position = 0;
        // Signed remainder that shifts every row by the partial drag; Java % keeps the sign of
        // scrollOffset.
        position = scrollOffset % getTextHeight();
        int x = 0;
        float size = textSize;
        String text = null;

        for (int i = 0; i < visibleItems; ++i) {
            if (i == visibleItems / 2 && sizeSign > 0 || i == visibleItems / 2 + 1
                    && sizeSign < 0) {
                sizeSign *= -1;
            }
            // With step 5, 40 px rows and offset 20 (scale 0.125, temp 20), row 2 grows from 25 to
            // 27.5 while row 3 shrinks from 30 to 27.5, so they meet halfway.
            size = textSizes[i] + sizeSign * scale * temp;
            normalPaint.setTextSize(size);

            //由于计算相关数据，全部转换为float的
            float nh = getTextHeight() - getTextHeight() * size / textSize;
            float nwh = nh / 3;


            // x holds the baseline y: row i sits in slot i - 1, so row 0 is one row above the top
            // edge, and subtracting top centers the font box in its slot.
            x = (int) (getTextHeight() * (i - 1) + position - nwh
                    + (getTextHeight() - selectedFontMetrics.bottom + selectedFontMetrics.top) / 2 - selectedFontMetrics.top);

            // text
            float dw = contentWidth;
            // Shifts smaller text right by half the width it loses in proportion to its size,
            // keeping it roughly centered on contentWidth.
            float nw = dw - dw * size / textSize;
            float h = nw / 2;

            // Row i shows item currentIndex - visibleItems / 2 + i, so row 3 of 7 shows the
            // current item.
            text = formatItem(isScrolling, i);

            if (prefixAddedValue != null) {
                text = prefixAddedValue + text;
            }
            if (suffixAddedValue != null) {
                text += suffixAddedValue;
            }

            canvas.drawText(text, h, x, normalPaint);

            // Only the center row and its two neighbours go into the strip, so a neighbour sliding
            // into the middle is colored as it enters; their y is moved up by the rows above the
            // middle.
            if (i >= visibleItems / 2 - 1 && i <= visibleItems / 2 + 1) {
                selectedPaint.setTextSize(size);

                bigCanvas.drawText(
                        text,
                        h,
                        x
                                - (getTextHeight() * ((visibleItems - 2) / 2) - 0),
                        selectedPaint);
            }
        }

        // draw shadows
        Paint paint = new Paint();
        // This white rectangle lies above the top edge except for one pixel; its white shadow,
        // blurred 5 and offset 15 px down, fades the top rows.
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        paint.setShadowLayer(5, 0, 15, 0xffffffff);

        Path path = new Path();
        path.moveTo(0, -getTextHeight());
        path.lineTo(width, -getTextHeight());
        path.lineTo(width, 1);
        path.lineTo(0, 1);
        path.close();
        canvas.drawPath(path, paint); //canvas画布是topBitmap

        // The same fade mirrored at the bottom, with the shadow offset upward.
        paint.setShadowLayer(5, 0, -15, 0xffffffff);
        path = new Path();
        path.moveTo(0, getViewHeight() - 1);
        path.lineTo(width, getViewHeight() - 1);
        path.lineTo(width, getViewHeight() + getTextHeight());
        path.lineTo(0, getViewHeight() + getTextHeight());
        path.close();
        canvas.drawPath(path, paint);
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Touching during a fling or settle stops the Scroller and removes pending steps, so the
        // finger takes over at the current offset.
        public boolean onDown(MotionEvent e) {
            if (isScrolling) {
                scroller.forceFinished(true);
                cancelScrollMessages();
                return true;
            }
            return false;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            beginScrolling();
            // distanceY is previous minus current position, so negating it turns a downward drag
            // into a positive offset.
            scrollBy((int) - distanceY);
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            // Fling works in absolute pixels, where item n sits at n × row height plus the partial
            // offset; the handler turns Scroller positions back into deltas.
            lastScrollY = currentIndex * getTextHeight() + scrollOffset;
            // Cyclic wheels get an effectively unbounded range; linear ones are held between 0 and
            // the item count × row height.
            int maxY = isCyclic ? 0x7FFFFFFF : adapter.getItemsCount()
                    * getTextHeight();
            int minY = isCyclic ? -maxY : 0;
            // Velocity is halved and negated, so a downward fling lowers Y, which the handler
            // turns into positive scrollBy deltas toward earlier items.
            scroller.fling(0, lastScrollY, 0, (int) - velocityY / 2, 0, 0,
                    minY, maxY);
            // Code 0 makes settleScroll run when the fling ends.
            setNextMessage(0);
            return true;
        }
    };

    /**
     * Each message advances the Scroller one step and reposts itself at once until the animation
     * finishes, then moves on to the next phase chosen by the message code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // computeScrollOffset() returns 'true' if scrolling is not yet finished,
            // 'false' in other case
            scroller.computeScrollOffset();

            // get the new Y值 offset
            int currY = scroller.getCurrY();
            // A rising Scroller Y gives negative deltas, which move toward later items.
            int delta = lastScrollY - currY;
            lastScrollY = currY;

            // scroll dial by 'delta'
            if (delta != 0) {
                scrollBy(delta);
            }

            // Forces the animation to finish once within one pixel of the end.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }

            if (!scroller.isFinished()) {
                // Keeps the same code so the phase that follows stays the same.
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                settleScroll();
            } else {
                endScrolling();
            }
        }
    };

    /**
     * Returns the text for a visible row, left-padded with zeros to the adapter's
     * getMaxTextLength, so "5" with length 2 becomes "05"; a row past either end of a linear wheel
     * gives an empty string.
     */
    private String formatItem(boolean isScrolling, int position) {
        StringBuffer formatItemText = new StringBuffer();
        int count = visibleItems / 2;
        String item = getItemText(currentIndex - count + position); //获取该位置对应的文本
        if (item == null) {
            return "";
        }
        if (item.length() < adapter.getMaxTextLength()) { //文本不足最大长度时在前面补0
            for (int xx = 0; xx < adapter.getMaxTextLength() - item.length(); xx++) {
                formatItemText.append("0");
            }
        }
        formatItemText.append(item);
        return formatItemText.toString();
    }

    /**
     * Returns null outside 0..count-1 unless cyclic, where indexes wrap: with 12 items, -1 maps to
     * 11 and 13 maps to 1.
     */
    private String getItemText(int item) {
        String itemStr = null;
        int size = adapter.getItemsCount();
        if ((item >= 0) && (item < size) || isCyclic) {
            while (item < 0) {
                item = size + item;
            }
            int index = item % size;
            itemStr = adapter.getItem(index);
        }
        return itemStr;
    }

    /**
     * Calculates max text length
     *
     * @return the max text length
     */
    private int getMaxTextLength() {
        // Computed once and cached while nonzero; if the adapter has no non-null items it stays
        // zero, so the scan repeats on later calls.
        if (maxTextLength == 0 && adapter != null) {
            String maxText = null;
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String itemStr = adapter.getItem(i);//选择日期内容本身，例如10-01-01
                if (itemStr != null
                        && (maxText == null || (maxText.length() < itemStr.length()))) {
                    maxText = itemStr;
                }
            }
            maxTextLength = maxText != null ? maxText.length() : 0;
        }
        return maxTextLength; //选择日期的最大长度，如10-01-01的最大长度是8位
    }

    /**
     * Scrolls the wheel to align with an item
     */
    private void settleScroll() {
        if (adapter == null) {//如果适配器是空，就不做操作了
            return;
        }
        // lastScrollY restarts at 0 because the settle animation runs from Scroller Y 0 to the
        // remaining offset.
        lastScrollY = 0;
        int offset = scrollOffset;
        int itemHeight = getTextHeight();
        // A positive offset passes when currentIndex is below the item count, a negative one when
        // currentIndex is above zero.
        boolean needToIncrease = offset > 0 ? currentIndex < adapter
                .getItemsCount() : currentIndex > 0;

        // Past half a row the wheel moves on to the neighbouring item: with 40 px rows an offset
        // of 30 becomes -11, the animation adds 11 px, the total reaches 41, scrollBy steps one
        // item and 1 px is left; within half a row the animation returns the offset to 0.
        if ((isCyclic || needToIncrease)
                && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + 1;
            } else {
                offset -= itemHeight + 1;
            }
        }
        // An offset of one pixel or less needs no animation, so the scroll ends at once.
        if (Math.abs(offset) > 1) {
            // The Scroller runs from 0 to offset, and the handler passes the negated steps to
            // scrollBy, removing offset from scrollOffset.
            scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
            setNextMessage(MESSAGE_SCROLL_END);
        } else {
            endScrolling();
        }
    }

    /**
     * Sets next message to handle
     *
     * @param message
     */
    private void setNextMessage(int message) {
        // Cancelling first keeps only one chain of steps running.
        cancelScrollMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Clears messages from queue
     */
    private void cancelScrollMessages() {
        handler.removeMessages(MESSAGE_SCROLL_END);
        handler.removeMessages(0);
    }

    /**
     * Resets scrolling
     */
    private void resetScroll() {
        // Dropping the bitmaps makes renderBitmaps allocate them again at the current size on the
        // next draw.
        topBitmap = null;
        bottomBitmap = null;
        scrollOffset = 0;
    }

    /**
     * Notifies listeners about starting scrolling滚动器开始滚动的时候
     */
    private void beginScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            // Reports the index at which the scroll began.
            notifyScrollStarted(currentIndex);
        }
    }

    /**
     * Notifies listeners about ending scrolling停止滚动的时候
     */
    private void endScrolling() {
        if (isScrolling) {
            // Listeners hear the final index; the offset is then always cleared and the view
            // redrawn, even when no scroll was active.
            notifyScrollFinished(currentIndex);
            isScrolling = false;
        }
        resetScroll();
        invalidate();
    }

    /**
     * Notifies changedListener about a value change
     */
    protected void notifyValueChanged(int before, int now) {
        if (changedListener != null) {
            changedListener.onValueChanged(this, before, now);
        }
    }

    /**
     * Notifies scrollListener that scrolling has started
     */
    protected void notifyScrollStarted(int now) {
        if (scrollListener != null) {
            scrollListener.onScrollStarted(this, now);
        }
    }

    /**
     * Notifies scrollListener that scrolling has finished
     */
    protected void notifyScrollFinished(int now) {
        if (scrollListener != null) {
            scrollListener.onScrollFinished(this, now);
        }
    }

    /**
     * Sets the current index
     *
     * @param currentIndex position to set 当前Index,计算得到
     * @param animated     animation flag
     */
    public void setCurrentValue(int currentIndex, boolean animated) {
        // With no adapter or no items this does nothing.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }

        int now = currentIndex;
        // Out-of-range indexes wrap on a cyclic wheel, so -1 with 12 items becomes 11; on a linear
        // wheel they are ignored.
        if (now < 0 || now >= adapter.getItemsCount()) {
            if (isCyclic) {
                while (now < 0) {
                    now += adapter.getItemsCount();
                }
                now %= adapter.getItemsCount();
            } else {
                return;
            }
        }
        if (now != this.currentIndex) {
            if (animated) {
                // The animated path only starts the scroll; currentIndex and the listener change
                // as scrollBy crosses each row.
                smoothScrollTo(now - this.currentIndex, SCROLL_DURATION);
            } else {
                // The jump path drops any partial offset, updates the index and notifies with the
                // old and new values.
                resetScroll();
                int old = this.currentIndex;
                this.currentIndex = now;
                notifyValueChanged(old, this.currentIndex);
                invalidate();
            }
        }
    }

    /**
     * Scroll smoothly
     *
     * @param offset number of items to scroll
     * @param time scrolling duration
     */
    public void smoothScrollTo(int offset, int time) {
        // offset counts items, positive toward later ones: 2 items with 40 px rows and no partial
        // offset drive the Scroller from 0 to 80, which the handler turns into scrollBy deltas
        // totalling -80 and two index steps.
        scroller.forceFinished(true);
        lastScrollY = scrollOffset;
        int maxY = offset * getTextHeight();
        scroller.startScroll(0, lastScrollY, 0, maxY - lastScrollY, time);
        // Code 0 makes settleScroll align the result once the motion ends.
        setNextMessage(0);
        beginScrolling();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets wheel adapter
     *
     * @param adapter the new wheel adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        // Clears the offset and bitmaps so the next draw shows the new items.
        this.adapter = adapter;
        resetScroll();
        invalidate();
    }

    /**
     * Set the the cyclic flag
     *
     * @param isCyclic whether　the wheel should be cycled
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
        resetScroll();
    }

    /**
     * 设置显示文本的前缀
     *
     * @param content
     */
    public void setFirstAddedValue(String content) {
        // The prefix is drawn on the next render; contentWidth includes it only after measureWidth
        // runs again.
        prefixAddedValue = content;
    }


    /**
     * Set the the currentIndex item index
     *
     * @param currentIndex the item index
     */
    public void setCurrentItem(int currentIndex) {
        this.setCurrentValue(currentIndex, false);
    }

    /**
     * Gets current value
     *
     * @return the current value
     */
    public String getCurrentItem() {
        // Returns the raw adapter text, without zero padding, prefix or suffix.
        return getItemText(currentIndex);
    }

    /**
     * Gets current dateindex (readonly)
     *
     * @return the current dateindex
     */
    public int getCurrentValue() {
        return currentIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without an adapter, touches are consumed but have no effect.
        if (getAdapter() != null) {
            // When the detector leaves ACTION_UP unhandled, as after a drag with no fling, the
            // partial offset is settled here; a fling settles through the handler once it ends.
            if (!gestureDetector.onTouchEvent(event)
                    && event.getAction() == MotionEvent.ACTION_UP) {
                settleScroll();//抬手的时候进行结算
            }
        }
        // Returning true claims the whole gesture, so the later move and up events arrive.
        return true;
    }

    /**
     * Defines the changedListener interface
     * 定义了一个wheel改变时候监听的接口
     */
    public interface OnDatePickerChangedListener {
        /**
         * Fires when wheel changes
         *
         * @param wheel    the wheel view whose state has changed
         * @param before   the before index
         * @param currentIndex  the current index
         */
        void onValueChanged(CustomDatePickerDialogScroller wheel, int before, int currentIndex);
    }

    /**
     * Only one listener is kept; a new one replaces the old and null removes it.
     */
    public void setOnDatePickerChangedListener(OnDatePickerChangedListener listener) {
        this.changedListener = listener;
    }

    /**
     * Defines the scrollListener interface
     * 定义了一个wheel滚动时候监听的接口
     */
    public interface OnDatePickerScrollListener {
        /**
         * Fires when user starts wheel scrolling
         * 当开始滚动的时候调用的方法
         * @param wheel the wheel view
         */
        void onScrollStarted(CustomDatePickerDialogScroller wheel, int position);

        /**
         * Fires when wheel scrolling finishes
         * 滚动结束的时候调用的方法
         * @param wheel the wheel view
         */
        void onScrollFinished(CustomDatePickerDialogScroller wheel, int position);
    }

    /**
     * Only one scroll listener is kept; a new one replaces the old.
     */
    public void setOnDatePickerScrollListener(OnDatePickerScrollListener listener) {
        this.scrollListener = listener;
    }
}
