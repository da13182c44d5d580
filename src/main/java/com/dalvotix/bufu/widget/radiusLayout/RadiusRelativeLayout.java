/*
 * Clips a RelativeLayout's drawing to a rectangle whose four corners are all rounded by one
 * radius. The constructor reads the radius from XML, and init prepares the bounds. Each onDraw
 * copies the measured size into the bounds, rebuilds the clip path and clips the canvas, then lets
 * the layout draw inside that shape.
 */
package com.dalvotix.bufu.widget.radiusLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 有圆角的相对布局
 */

public class RadiusRelativeLayout extends RelativeLayout {
    private Context context;
    private float radius;
    private RectF bounds;
    private Path path;

    public RadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attributeSet) {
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
            // Styleable index 0 is read as a dimension with a default of 5dp; without an
            // AttributeSet the radius stays 0 and the corners are square.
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
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = width;
        bounds.bottom = height;
        final Path clipPath = getPath();
        // The clip is not restored here, so the rest of this drawing pass on the canvas stays
        // inside the rounded shape.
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
        // One radius gives the horizontal and vertical size of every corner.
        path.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
        return path;
    }
    public void setRadius(float radius){
        // Used at the next onDraw, where the path is rebuilt; nothing here triggers a redraw.
        this.radius=radius;
        path=null;
    }

}
