/*
 * Builds a round avatar from four stacked children of a RelativeLayout: the head image, an inner
 * frame ring, an outer stroke ring and a small badge image. Later children draw over earlier ones,
 * so the badge is on top. Both rings and the badge start hidden. The stroke setters show a ring
 * and change its GradientDrawable stroke, and setSub shows or hides the badge.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

public class HeaderView extends RelativeLayout {
    private ImageView headImage;
    private ImageView subImage;
    private float size;
    private int subSize;
    private Drawable headDrawable;
    private View strokeView;
    private View inFrameView;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
            // size is the avatar's side in pixels (40 dp by default). Without attrs it stays 0,
            // and so do the head and stroke views.
            size = ta.getDimension(0, DensityUtils.dpToPx(context, 40));
            headDrawable = ta.getDrawable(1);
            ta.recycle();
        }
        initViews(context);
    }

    private void initViews(Context context) {
        headImage = new ImageView(context);
        headImage.setImageDrawable(headDrawable);
        LayoutParams headParams_ = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headParams_.width = (int) size;
        headParams_.height = (int) size;
        headImage.setLayoutParams(headParams_);

        strokeView = new View(context);
        strokeView.setBackground(getResources().getDrawable(R.drawable.head_view_stroke));
        LayoutParams strokeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        strokeParams.width = (int) size;
        strokeParams.height = (int) size;
        strokeView.setLayoutParams(strokeParams);
        strokeView.setVisibility(View.GONE);

        inFrameView = new View(context);
        inFrameView.setBackground(getResources().getDrawable(R.drawable.head_view_in_frame));
        LayoutParams inFrameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inner frame is 5 px smaller than the head and offset by 1 dp from the top and left.
        inFrameParams.width = (int) size - 5;
        inFrameParams.height = (int) size - 5;
        inFrameParams.leftMargin = DensityUtils.dpToPx(getContext(), 1);
        inFrameParams.topMargin = DensityUtils.dpToPx(getContext(), 1);
        inFrameView.setLayoutParams(inFrameParams);
        inFrameView.setVisibility(View.GONE);

        subImage = new ImageView(context);
        subImage.setVisibility(View.GONE);
        subSize = DensityUtils.dpToPx(context, 10);

        LayoutParams subParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subParams.width = subSize;
        subParams.height = subSize;
        // Centres the badge on the circle's edge at 45° toward the lower right: centre = size/2 +
        // (size/2)/√2. Example: size 120 and badge 30 give 45 + 42.4, which is a 87 px margin.
        subParams.topMargin = (int) ((size - subSize) / 2f + (size / (Math.sqrt(2) * 2.0d)));
        subParams.leftMargin = (int) ((size - subSize) / 2f + (size / (Math.sqrt(2) * 2.0d)));
        subImage.setLayoutParams(subParams);
        // Adding order sets drawing order: head, inner frame, outer stroke, badge.
        addView(headImage);
        addView(inFrameView);
        addView(strokeView);
        addView(subImage);
    }

    public void setSub(String url) {
        // A null or empty URL hides the badge; otherwise ImageLoader fills it.
        if (TextUtils.isEmpty(url)) {
            subImage.setVisibility(View.GONE);
        } else {
            subImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImagePlain(getContext(), url, subImage);
        }
    }

    public void setSub(int resId) {
        // Resource 0 hides the badge, and setImageResource(0) then clears its image.
        if (resId == 0) {
            subImage.setVisibility(View.GONE);
        } else {
            subImage.setVisibility(View.VISIBLE);
        }
        subImage.setImageResource(resId);
    }

    public void setHeadImg(String url) {
        ImageLoader.loadAvatar(getContext(), url, headImage);
    }

    public ImageView getHeadImg() {
        return headImage;
    }

    public void showStroke() {
        strokeView.setVisibility(VISIBLE);
    }

    public void setStrokeStyle(int width, int color) {
        // The background must be a GradientDrawable. mutate() gives this view its own drawable
        // state, so the new stroke does not reach other users of the same resource.
        strokeView.setVisibility(VISIBLE);
        ((GradientDrawable) strokeView.getBackground().mutate()).setStroke(width, color);
    }

    public void setInStroke(int color) {
        // Uses a fixed 3 px stroke width.
        setInFrameStroke(3, color);
    }

    public void setInFrameStroke(int width, int color) {
        inFrameView.setVisibility(VISIBLE);
        ((GradientDrawable) inFrameView.getBackground().mutate()).setStroke(width, color);
    }

    /** 外圈描边（宽度、颜色） */
    public void setBorder(int width, int color) {
        setStrokeStyle(width, color);
    }

    public void setStyle(int width, int color) {
        setStrokeStyle(width, color);
    }

    public void setStroke(int width, int color) {
        setStrokeStyle(width, color);
    }

    /** 内圈描边（宽度、颜色） */
    public void setSubColor(int width, int color) {
        // Changes the inner frame ring's stroke, not the badge.
        setInFrameStroke(width, color);
    }
}
