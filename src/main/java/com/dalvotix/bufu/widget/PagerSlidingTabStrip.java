/*
 * A tab strip for a ViewPager. notifyDataSetChanged rebuilds one text tab per adapter page. The
 * PageListener that setViewPager registers feeds page scrolls into currentPosition and
 * currentPositionOffset, scrolls the strip, redraws the indicator and passes every event on to the
 * added PageScrollListeners and the delegate listener. setViewPager must run before tabs exist.
 * Settings that affect tabs take effect through the rebuild.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的标签栏：每页一个文字标签（取自适配器的getPageTitle），选中页的标签下画指示条，
 * 随页面滑动移动；点击标签切到该页，再次点击当前标签时回调OnTabReselectedListener。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 再次点击当前标签 */
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /** 页面滑动的位置（页序号加偏移） */
    public interface PageScrollListener {
        void onPageScrolled(float offset);
    }

    /**
     * The scroll view's only child. Child index equals page index, which scrollToChild, onDraw and
     * the click handler rely on.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabReselectedListener tabReselectedListener;
    private final List<PageScrollListener> scrollListeners = new ArrayList<>();

    private ViewPager pager;
    private int tabCount;
    /**
     * The left page of an ongoing swipe and the fraction swiped toward the next page. The
     * indicator is drawn from these two.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * The page whose tab text gets the selected color. It changes on selection, not while
     * scrolling.
     */
    private int selectedPosition;
    /**
     * The last scroll position applied, so repeated calls with the same target skip scrollTo.
     */
    private int lastScrollX;

    private final Paint rectPaint;
    private int indicatorColor = 0xFFFF3C5A;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int scrollOffset;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF999999;
    private int selectedTabTextColor = Color.BLACK;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The container is stretched to the strip's width when the tabs are narrower, which the
        // shouldExpand weights need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the underline and indicator would
        // not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        // Integer division: at a density of 3, dp(1) is 3 and the underline is 1 px.
        underlineHeight = dp(1) / 2;
        // While scrolling, the current tab's left edge is kept this far from the strip's left
        // edge.
        scrollOffset = dp(52);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager is stored before this check, so a pager without an adapter is still kept when
        // the exception is thrown.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.tabReselectedListener = listener;
    }

    public void addPageScrollListener(PageScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Layout params are chosen when a tab is created, so the tabs are rebuilt. If called before
     * setViewPager, the rebuild returns early and the flag applies later.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (pager == null) {
            return;
        }
        // Rebuilding from scratch resets the indicator to the pager's current item with no swipe
        // offset.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        selectedPosition = currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Tab left edges are only known after layout, so scrolling to the current tab waits for
        // the next global layout. The listener removes itself so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
        requestLayout();
        invalidate();
    }

    private void addTextTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(TabClickListener.create(this, position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With zero width and weight 1, tabs share the strip's width equally; otherwise each tab
        // is as wide as its text plus padding.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /** 标签点击：点当前页回调重选，否则切换页面 */
    static void access$8000(PagerSlidingTabStrip strip, int position, View view) {
        // Tabs are only created after setViewPager, so pager is set whenever a click arrives.
        // Tapping the current page reports a reselect; any other tab moves the pager.
        if (strip.pager.getCurrentItem() == position) {
            if (strip.tabReselectedListener != null) {
                strip.tabReselectedListener.onTabReselected(position);
            }
        } else {
            strip.pager.setCurrentItem(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // tabTextSize was already converted from sp to pixels, so it is applied as PX.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    /**
     * Example: a tab at left 400 with a swipe offset of 50 targets 450 - scrollOffset. The first
     * tab at offset 0 targets 0, so it is not pulled left past the start. A position with no tab
     * does nothing.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(underlineColor);
        // The underline spans the container's full width, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The indicator moves linearly between the current and the next tab. Example: with an
        // offset of 0.25, a current tab at 0..200 and a next tab at 200..350, the indicator runs
        // from 50 to 237.5.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        float inset = tabPadding;
        // The indicator is inset by the tab padding, so it covers only the text area.
        canvas.drawRect(lineLeft + inset, height - indicatorHeight, lineRight - inset, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the left page and positionOffset runs from 0 to 1 toward
            // the next page.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The strip scrolls by the same fraction of the current tab's width, so it moves
                // with the indicator.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            for (PageScrollListener l : scrollListeners) {
                // Listeners get one float in page units, for example 1.5 halfway between pages 1
                // and 2.
                l.onPageScrolled(position + positionOffset);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the strip snaps to the pager's current tab with no leftover
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the text colors are updated here; the indicator follows onPageScrolled.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
