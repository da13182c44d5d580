/*
 * Clips a LinearLayout's drawing to a rectangle whose two left corners are rounded and whose two
 * right corners stay square. The constructor reads the radius from XML, and init places it in the
 * corner array. Each onDraw clips the canvas to a path rebuilt from the measured size and that
 * array. setRadius updates the array and requests a redraw.
 */
package com.dalvotix.bufu.widget.radiusLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 左侧两角为圆角的linearLayout
 */

public class LeftRadiusLinearLayout extends LinearLayout {
    private Context context;
    private float radius;
    private RectF bounds;
    private float[] radii;
    private Path path;

    public LeftRadiusLinearLayout(Context context) {
        this(context, null);
    }

    public LeftRadiusLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        loadAttributes(attributeSet);
        init();
    }

    /**
     * 加载属性参数
     */
    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RadiusLinearLayout);
            // Styleable index 0 is read as a dimension with a default of 2dp; with no AttributeSet
            // the radius stays 0, so the left corners start square.
            radius = attributes.getDimension(0, DensityUtils.dpToPx(context, 2.0F));
            attributes.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        bounds = new RectF();
        // Pairs 0-1 (top-left) and 6-7 (bottom-left) carry the radius; the right-hand pairs stay
        // 0.
        radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        if (getBackground() == null) {
            // 透明背景，保证onDraw被调用
            setBackgroundColor(0x00FFFFFF);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = getMeasuredWidth();
        bounds.bottom = getMeasuredHeight();
        final Path clipPath = getPath();
        // The clip is left on the canvas, so drawing that follows in this pass is limited to the
        // shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * 创建剪切路径
     */
    private Path getPath() {
        if (path == null)
            path = new Path();
        path.reset();
        // Rebuilt from the current bounds on each draw, so a resize is picked up without extra
        // bookkeeping.
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        return path;
    }

    public void setRadius(float radius){
        this.radius=radius;
        // Only the left-corner pairs change, matching the layout set up in init.
        radii[0] = radii[1] = radii[6] = radii[7] = radius;
        path=null;
        invalidate();
    }

}
