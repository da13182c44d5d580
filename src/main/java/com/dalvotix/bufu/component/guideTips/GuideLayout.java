/*
 * Dims its whole area with a mask colour and cuts a clear circle around a tip target. Each frame
 * is drawn into an offscreen ARGB bitmap, which is cleared, filled with the mask colour, has the
 * circle erased, and is then copied onto the view canvas. The target's centre and bounds are
 * cached until setTarget is called or the size changes. The bitmap is freed on detach and rebuilt
 * on the next draw.
 */
package com.dalvotix.bufu.component.guideTips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.tools.ImageUtils;

public class GuideLayout extends RelativeLayout {

    private TipsTarget target;
    private int maskColour;
    private int padding;

    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Paint maskPaint;


    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // ViewGroups skip onDraw by default; this turns it on so the mask gets painted.
        setWillNotDraw(false);

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        // CLEAR makes the circle's pixels fully transparent in the mask bitmap, which forms the
        // hole. The paint colour has no effect.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void setTarget(TipsTarget target) {
        this.target = target;
        // The cached values belong to the old target, so they are dropped and a redraw is
        // requested.
        targetCenter = null;
        targetBounds = null;
        invalidate();
    }

    public void setMaskColour(int maskColour) {
        // Takes effect on the next draw; 0 means no fill.
        this.maskColour = maskColour;
    }

    public void setPadding(int padding) {
        // Only widens the hole radius. This one-argument method leaves the view's own padding
        // unchanged.
        this.padding = padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        if (target != null) {
            ensureMask();

            //bg
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (maskColour != 0) {
                maskCanvas.drawColor(maskColour);
            }

            //target
            if (targetCenter == null) {
                // Center and bounds are cached until the view size or the target changes, so
                // later movement of the same target is not picked up.
                targetCenter = target.getCenter();
            }
            // ViewTipsTarget gives window coordinates, so the hole lines up with its target only
            // when this layout starts at the window origin.
            maskCanvas.drawCircle(targetCenter.x, targetCenter.y, getRadius(), maskPaint);

            //draw
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        } else {
            if (maskColour != 0) {
                canvas.drawColor(maskColour);
            }
        }
    }

    private Point targetCenter;
    private Rect targetBounds;

    private int getRadius() {
        if (targetBounds == null) {
            targetBounds = target.getBounds();
        }
        // Half the larger side plus padding, using integer division: bounds of 121 x 80 with
        // padding 10 give 60 + 10 = 70.
        return Math.max(targetBounds.width(), targetBounds.height()) / 2 + padding;
    }

    private int lastWidth;
    private int lastHeight;

    private void ensureMask() {
        // Rebuilt on the first draw, after a detach, or after a size change. The old bitmap is
        // recycled and the cached target values are cleared so they are read again.
        if (maskBitmap == null || maskCanvas == null
                || lastHeight != getHeight() || lastWidth != getWidth()) {
            if (maskBitmap != null) {
                ImageUtils.recycleBitmap(maskBitmap);
            }
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);

            targetCenter = null;
            targetBounds = null;
        }
        lastWidth = getWidth();
        lastHeight = getHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // maskBitmap becomes null, so the next draw after reattaching rebuilds it.
        ImageUtils.recycleBitmap(maskBitmap);
        maskBitmap = null;
        maskCanvas = null;
    }

}
