/*
 * Clips a RelativeLayout's drawing to a rectangle whose two top corners, or else its two bottom
 * corners, are rounded. The constructor reads the radius and the corner choice from XML. init
 * builds the eight-value corner array from them. Each onDraw sizes the bounds to the measured view
 * and clips the canvas to a path rebuilt from that array, then does the normal drawing. setRadius
 * rewrites the rounded half of the array in place.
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

import java.util.Arrays;

/**
 * 自定义圆角相对布局，可以控制上两角为圆角，或是下两角为圆角
 */

public class HalfRadiusRelativeLayout extends RelativeLayout {
    private Context context;
    private float radius;
    /**
     * A value of 0 rounds the top corners, and any other value rounds the bottom corners; init and
     * setRadius both follow this rule.
     */
    private int position;
    private RectF bounds;
    private float[] radii;
    private Path path;

    public HalfRadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public HalfRadiusRelativeLayout(Context context, AttributeSet attributeSet) {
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
            // Styleable index 0 is read as the radius dimension (default 6dp) and index 1 as the
            // corner-choice integer (default 0). With no AttributeSet nothing is read, so radius
            // stays 0 and the corners are square until setRadius is called.
            radius = attributes.getDimension(0, DensityUtils.dpToPx(context, 6.0F));
            position = attributes.getInteger(1, 0);
            attributes.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        bounds = new RectF();
        if (position == 0) {
            // Corner pairs run top-left, top-right, bottom-right, bottom-left. The array is built
            // here from radius and position; setRadius refills the rounded pairs.
            radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else {
            radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
        }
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
        // The clip is not restored in this method, so later drawing on this canvas in the same
        // pass stays inside the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * 创建剪切路径
     */
    private Path getPath() {
        if (path == null)
            path = new Path();
        // The path is cleared and rebuilt from bounds and radii on every draw, so both a resize
        // and new radii take effect; keeping the object only avoids allocating a new one.
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        return path;
    }

    public void setRadius(float radius){
        this.radius=radius;
        // Fills indices 0 to 3 when position is 0, otherwise 4 to 7; for example, position 1 and
        // radius 12 gives {0,0,0,0,12,12,12,12}. The new shape appears at the next onDraw, because
        // nothing here requests a redraw.
        Arrays.fill(radii, position == 0 ? 0 : 4, position == 0 ? 4 : 8, radius);
        path=null;
    }

}
