/*
 * Draws adapter item views straight onto the canvas, centred on currentItem and shifted by
 * scrollingOffset, without adding them as children. All movement passes through doScroll, which
 * adds pixels to the offset and folds each whole item height into currentItem, notifying change
 * listeners. Drags call it directly, while flings, scroll() and justify() drive the Scroller,
 * whose position computeScroll turns into per-frame deltas. When motion stops, justify() animates
 * the offset to zero and finishScrolling() closes the session opened by startScrolling().
 */
package com.dalvotix.bufu.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.dalvotix.bufu.widget.wheel.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 竖直滚轮：显示适配器的若干项，当前项在中间；拖动和甩动滚动，停下时对齐到最近的一项。
 * 当前项变化时回调OnWheelChangedListener，滚动开始和结束回调OnWheelScrollListener，点击某项回调OnWheelClickedListener。
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached height of one item. A value of 0 means it has not been measured yet, and
     * setViewAdapter resets it so the new adapter's items get measured.
     */
    private int itemHeight;
    private boolean isCyclic;

    /** 相对当前项的滚动偏移（像素），向上为正 */
    private int scrollingOffset;
    /**
     * True from startScrolling() to finishScrolling(). ACTION_UP also reads it to tell a tap from
     * a drag.
     */
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller Y at the previous frame. Every animation here starts at Y 0, so this is reset to 0
     * before each one.
     */
    private int lastScrollY;
    private float lastTouchY;

    private final Paint centerPaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Velocity is negated because a finger moving down must lower the offset toward
                // earlier items. The Y bounds span nearly the whole int range, so on a non-cyclic
                // wheel only doScroll's clamping stops the fling.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
        centerPaint.setColor(0x22000000);
        centerPaint.setStrokeWidth(1);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemHeight = 0;
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        // Cyclic wheels wrap the index: with 10 items, -3 becomes 7 and 12 becomes 2. Non-cyclic
        // wheels ignore out-of-range indexes.
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Counts the steps going the other way round. Example: with 10 items, current 1
                // and target 9, the direct path is 8 and the way round is 10 + 1 - 9 = 2, so the
                // wheel scrolls -2 through item 0.
                int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            scroll(itemsToScroll, 0);
        } else {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    /** 滚动若干项（time为毫秒，0时用默认时长） */
    public void scroll(int itemsToScroll, int time) {
        // Measured from the current offset so the wheel ends aligned. Example: with items 50 high,
        // offset 20 and two items to scroll, the distance is 80; the offset reaches 100 and
        // doScroll folds it into two items.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, time > 0 ? time : SCROLL_DURATION);
        startScrolling();
        postInvalidateOnAnimation();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void invalidateWheel() {
        int count = itemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        // Non-cyclic wheels get null past either end, and onDraw leaves that row empty; cyclic
        // wheels wrap.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        return viewAdapter.getItem(index, null, null);
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // Measures the current item once at its natural size and caches the result.
        View item = getItemView(currentItem);
        if (item != null) {
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
        }
        // Without a measurable item it falls back to the view height split into visibleItems rows
        // (250 / 5 = 50), or to 1 before layout. This fallback is not cached, so a later call
        // measures again.
        if (itemHeight == 0) {
            return getHeight() > 0 ? getHeight() / visibleItems : 1;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the height is exact, asks for visibleItems rows plus padding, capped by an
        // AT_MOST limit. Example: items 40 high, 5 rows and no padding give 200, which an AT_MOST
        // of 180 cuts to 180.
        if (heightMode != MeasureSpec.EXACTLY) {
            int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        int h = getItemHeight();
        int width = getWidth();
        // Top of the centred row: a view 250 high with items 50 high gives 100.
        int centerTop = (getHeight() - h) / 2;
        // Draws one extra row beyond each side so rows sliding in during a scroll are already
        // painted: 5 visible rows draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            View item = getItemView(currentItem + i);
            if (item == null) {
                continue;
            }
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, h);
            int top = centerTop + i * h - scrollingOffset;
            canvas.save();
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restore();
        }
        // 当前项上下的分隔线
        canvas.drawLine(0, centerTop, width, centerTop, centerPaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any animation in flight, and the parent is asked not to
                // intercept so it cannot take over vertical drags.
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                doScroll((int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A touch without scrolling is a tap. Its distance from the centre is rounded to
                // whole items, and only the centre row fires click listeners. Example: with height
                // 250 and items 50 high, y 140 gives (15 + 25) / 50 = 0, a click, while y 160
                // gives (35 + 25) / 50 = 1, no click.
                if (!isScrollingPerformed) {
                    int distance = (int) event.getY() - getHeight() / 2;
                    int items = (distance > 0 ? distance + getItemHeight() / 2 : distance - getItemHeight() / 2) / getItemHeight();
                    if (items == 0 && !clickingListeners.isEmpty()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, currentItem);
                        }
                    }
                }
                break;
        }
        // The detector sees every event. If it returns false on release, no fling started and the
        // wheel snaps now. If it returns true, as after onFling, the wheel snaps here only when
        // the Scroller is idle; otherwise computeScroll snaps it when the fling ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        } else if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** 按像素滚动，跨过整项时改变当前项 */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        int count = itemsCount();
        // Integer division truncates toward zero, so items is the number of whole items crossed in
        // either direction. Example: with items 50 high, an offset of 30 plus a delta of 40 is 70,
        // which is one item with 20 left over.
        int items = scrollingOffset / h;
        int pos = currentItem + items;
        if (isCyclic && count > 0) {
            while (pos < 0) {
                pos += count;
            }
            pos %= count;
        } else {
            // At the ends the excess is dropped. Example: with current 1 and items 50 high, an
            // offset of -120 clamps pos to 0 and the offset to -50, and the final subtraction
            // leaves 0.
            if (pos < 0) {
                items = -currentItem;
                pos = 0;
                scrollingOffset = Math.max(scrollingOffset, -currentItem * h);
            } else if (pos >= count) {
                items = count - 1 - currentItem;
                pos = count - 1;
                scrollingOffset = Math.min(scrollingOffset, (count - 1 - currentItem) * h);
            }
        }
        // The offset is read before the listeners run, so the line below overwrites any offset a
        // listener sets, such as setCurrentItem's reset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - items * h;
        invalidate();
    }

    /** 对齐到最近的一项 */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        int target;
        // Picks the nearest item. Example with items 50 high: an offset of 30 scrolls +20 to the
        // next item, -30 scrolls -20 to the previous one, and 10 scrolls -10 back.
        if (offset > h / 2) {
            target = h - offset;
        } else if (offset < -h / 2) {
            target = -h - offset;
        } else {
            target = -offset;
        }
        // Within a pixel it snaps without animating and ends the session.
        if (Math.abs(target) > 1) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, target, SCROLL_DURATION);
            postInvalidateOnAnimation();
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // After a fling, justify() snaps the leftover offset. After a snap animation the
            // offset is normally within a pixel, so the session finishes.
            if (scroller.isFinished()) {
                justifyOrFinish();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void justifyOrFinish() {
        if (Math.abs(scrollingOffset) > 1) {
            justify();
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }
}
