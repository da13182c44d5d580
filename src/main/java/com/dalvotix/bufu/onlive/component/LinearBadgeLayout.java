/*
 * LinearLayout that paints a red count badge over the top-right corner of chosen children after
 * they draw. setBadgeCount stores a count per child index and requests a redraw; dispatchDraw then
 * draws each positive count from a small per-badge bitmap that renderBadge repaints only when the
 * count has changed since it was last drawn. Child index 1 gets a pill with the number, any other
 * index a plain dot. Detaching recycles the bitmaps.
 */
package com.dalvotix.bufu.onlive.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

/**
 * 支持右上角带小红点（角标）<br>
 */
public class LinearBadgeLayout extends LinearLayout {
    private int badgePaddingX;
    private int badgePaddingY;
    private int badgeOffsetX;
    private int badgeHeight;
    private int textBaseline;
    private RectF rect;
    private TextPaint textPaint;
    private Paint badgePaint;

    /**
     * Keyed by child position, not by view, so a badge stays with the index if children are added,
     * removed or reordered.
     */
    private SparseArray<BadgeInfo> badges;

    public LinearBadgeLayout(Context context) {
        this(context, null);
    }

    public LinearBadgeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearBadgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // paint
        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        badgePaint.setDither(true);
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(getContext().getResources().getColor(R.color.redTextColor));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dip2px(getContext(), 9));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        rect = new RectF();

        // sizes
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        badgeHeight = (int) Math.ceil(fm.descent - fm.ascent);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Vertically centres the text in the badge height, lifts it 0.5dp, then shifts it by half
        // the gap between the badge height and the 9dp text size.
        textBaseline = (badgeHeight - fontMetrics.bottom - fontMetrics.top) / 2 - DensityUtils.dip2px(getContext(), 0.5f)
            + (badgeHeight - DensityUtils.dip2px(getContext(), 9)) / 2;
        badgePaddingX = DensityUtils.dip2px(getContext(), 3);
        badgePaddingY = DensityUtils.dip2px(getContext(), 3);
        badgeOffsetX = DensityUtils.dip2px(getContext(), 8);

        // map
        badges = new SparseArray<>();
    }

    /**
     * Indices outside the current children are ignored; zero or negative counts are stored but
     * hide the badge, since dispatchDraw draws only counts above 0.
     */
    public void setBadgeCount(int count, int childIndex) {
        if (childIndex < 0 || childIndex >= getChildCount()) {
            return;
        }
        BadgeInfo info = badges.get(childIndex);
        if (info == null) {
            info = new BadgeInfo();
            badges.put(childIndex, info);
        }
        info.count = count;
        invalidate();
    }

    public int getBadgeCount(int childIndex) {
        if (childIndex < 0 || childIndex >= getChildCount()) {
            return 0;
        }
        BadgeInfo info = badges.get(childIndex);
        return info == null ? 0 : info.count;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < badges.size(); i++) {
            int childIndex = badges.keyAt(i);
            BadgeInfo info = badges.get(childIndex);
            if (info.count > 0) {
                View child = getChildAt(childIndex);
                // getChildAt returns null for an index no longer in range, as after children are
                // removed.
                if (child == null) {
                    continue;
                }
                // The badge's left edge sits badgeOffsetX (8dp) left of the child's right edge and
                // its top aligns with the child's top, so it overhangs the corner.
                int left = child.getRight() - badgeOffsetX;
                int top = child.getTop();
                String countText = info.count > 99 ? "99+" : String.valueOf(info.count);
                canvas.drawBitmap(renderBadge(childIndex, countText), left, top, badgePaint);
            }
        }
    }

    private Bitmap renderBadge(int childIndex, String text) {
        BadgeInfo info = badges.get(childIndex);
        Bitmap bitmap = info.bitmap;
        if (bitmap == null) {
            // Sized once for the widest text, 99+, so the same bitmap serves every later count
            // without reallocation.
            int width = (int) textPaint.measureText("99+") + badgePaddingX + badgePaddingY;
            bitmap = Bitmap.createBitmap(width, badgeHeight, Bitmap.Config.ARGB_4444);
            info.bitmap = bitmap;
        }
        // Skips repainting while the count is unchanged; lastCount starts at 0 and only positive
        // counts reach here, so the first call always paints.
        if (info.lastCount != info.count) {
            info.lastCount = info.count;
            int width = (int) textPaint.measureText(text) + badgePaddingX + badgePaddingY;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Index 1 gets a pill as wide as the text plus padding with the number inside; other
            // indices get a fixed small rectangle with no text, drawn as a dot.
            if (childIndex == 1) {
                rect.left = 0;
                rect.top = 0;
                rect.right = width;
                rect.bottom = badgeHeight;
            } else {
                rect.left = 0;
                rect.top = DensityUtils.dp2px(2);
                rect.right = DensityUtils.dp2px(8f);
                rect.bottom = DensityUtils.dp2px(10);
            }
            canvas.drawRoundRect(rect, badgeHeight/2, badgeHeight/2, badgePaint);
            if (childIndex == 1) {
                canvas.drawText(text, badgePaddingX, textBaseline, textPaint);
            }
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < badges.size(); i++) {
            BadgeInfo info = badges.get(badges.keyAt(i));
            ImageUtils.recycleBitmap(info.bitmap);
            info.bitmap = null;
            // force the recreated bitmap to be redrawn
            info.lastCount = 0;
        }
    }

    private static class BadgeInfo {
        public int count;
        public int lastCount;
        public Bitmap bitmap;

    }
}
