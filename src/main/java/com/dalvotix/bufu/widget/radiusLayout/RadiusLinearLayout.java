/*
 * Clips a LinearLayout's drawing to a rectangle whose four corners are all rounded by one radius.
 * The constructor reads the radius from XML, and init prepares the bounds. On each onDraw the
 * bounds take the measured size, the path is rebuilt and the canvas is clipped before the normal
 * drawing, so painting outside the corners is cut off.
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
 * 有圆角的linearLayout
 */

public class RadiusLinearLayout extends LinearLayout {
    private Context context;
    private float radius;
    private RectF bounds;
    private Path path;


    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attributeSet) {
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
            // Styleable index 0 is read as a dimension with a default of 5dp; with no AttributeSet
            // the radius keeps its default of 0, so the corners are square.
            radius = attributes.getDimension(0, DensityUtils.dpToPx(context, 5.0F));
            attributes.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        bounds = new RectF();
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
        // The clip stays on the canvas after this method, so drawing that follows in the same pass
        // is cut to the rounded shape.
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
        // The same radius is used on both axes of all four corners.
        path.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
        return path;
    }

    public void setRadius(float radius){
        // Takes effect on the next onDraw, which rebuilds the path from this value; no redraw is
        // requested here.
        this.radius=radius;
        path=null;
    }

}
