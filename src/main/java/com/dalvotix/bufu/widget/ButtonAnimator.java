/*
 * Plays a two-stage button transition. measureAndAnimate reads the button's laid-out size and
 * animates its width from that width to its height over 250 ms. It then hides the button, shows
 * the second button and flies that one along a curved, bouncing path. The width animator's update
 * listener comes from AnimatorUpdateForwarder built on this instance, and applyAnimatedWidth
 * writes each animated value into the shared layoutParams. The flight path has one keyframe per
 * pixel of horizontal offset, with heights taken from a quadratic through three screen-derived
 * points.
 */
package com.dalvotix.bufu.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.tools.AnimUtils;

public class ButtonAnimator {
    private Context context;
    Button button;
    RelativeLayout.LayoutParams layoutParams;
    private int width,height;
    private Button hiddenButton;
    private int screenWidth;
    private int screenHeight;
    private int startOffset;

    public ButtonAnimator(Context context, Button button,Button hiddenButton) {
        this.context = context;
        this.button = button;
        this.hiddenButton = hiddenButton;
        // This cast succeeds only when the button sits in a RelativeLayout; the same params object
        // is changed on every animation frame.
        layoutParams = (RelativeLayout.LayoutParams)button.getLayoutParams();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Horizontal flight distance in pixels; e.g. a 1080 px wide screen gives 540 - 90 = 450.
        startOffset = screenWidth / 2 - 90;

    }
    /**
     * Must run after layout, because before that getWidth() and getHeight() return 0 and the
     * animation would run from 0 to 0.
     */
    public void measureAndAnimate(){
        width = button.getWidth();
        height = button.getHeight();
        animateWidth();
    }
    private void animateWidth(){
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(width,height);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator(){
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                return interpolate(fraction, (Integer)startValue,(Integer)endValue);
            }
            public Integer interpolate(float fraction,Integer startValue,Integer endValue){
                // Linear blend, e.g. from 300 to 100 at fraction 0.5 gives (100 - 300) * 0.5 + 300
                // = 200.
                return (int)((endValue - startValue) * fraction) + startValue;
            }
        });
        valueAnimator.addUpdateListener(AnimatorUpdateForwarder.create(this));
        valueAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                button.setVisibility(View.GONE);
                hiddenButton.setVisibility(View.VISIBLE);
                bounce(hiddenButton);
            }
        });

        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * 宽度动画刷新时更新按钮宽度
     */
    static void applyAnimatedWidth(ButtonAnimator buttonAnimator, ValueAnimator animator) {
        buttonAnimator.layoutParams.width = (Integer) animator.getAnimatedValue();
        buttonAnimator.button.setLayoutParams(buttonAnimator.layoutParams);
    }

    private void bounce(View view){
        float[][] points = { {0, 0},
                        {startOffset, 40},
                        {screenWidth / 4, screenHeight/ 4 }};
        int total = 0;
        //x轴的偏移量
        total = startOffset;
        Keyframe keyframes[] = new Keyframe[total];
        float fraction = 1.0f / total;
        float endFraction = fraction;
        for(int i = 0; i < total; ++i) {
            // X keyframes step by one pixel each, so at fraction (i + 1) / total the view is i + 1
            // pixels right; with total 450 the last one reaches 450 at fraction 1.
            keyframes[i] = Keyframe.ofFloat(endFraction, i + 1);
            endFraction += fraction;
        }
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", keyframes);

        //y轴的偏移量
        endFraction = fraction;
        for(int i = 0; i < total; ++i) {
            // The Y keyframes reuse the array, and heights are negated because a positive
            // translationY moves down, so the curve rises on screen.
            keyframes[i] = Keyframe.ofFloat(endFraction, -bezierValue(points, i + 1));
            endFraction += fraction;
        }
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", keyframes);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhX).
                setDuration(1000);
        // The bounce interpolator remaps time over the whole path, so the flight bounces as it
        // settles at its end point.
        anim.setInterpolator(new BounceInterpolator());
        anim.start();

    }
    /**
     * 根据points中三个点确定的二次曲线，返回xValue处的y值
     *
     * @return 根据当前参数x，返回的当前y的值
     */
    private float bezierValue(float[][] points, float xValue) {
        //二次曲线的系数
        float c1 = ((points[0][0] - points[1][0]) * points[2][1]
                + ((points[1][0] - points[2][0]) * points[0][1] + (points[2][0] - points[0][0])
                * points[1][1]))
                / ((points[0][0] * points[0][0] * (points[1][0] - points[2][0])
                + points[1][0] * points[1][0] * (points[2][0] - points[0][0]) + points[2][0]
                * points[2][0] * (points[0][0] - points[1][0])));
        float c2 = (points[0][1] - points[1][1]) / (points[0][0] - points[1][0]) - c1
                * (points[0][0] + points[1][0]);

        // c1 and c2 solve y = c1 x² + c2 x through the three points; with no constant term this
        // depends on the first point being (0, 0). A 1080 by 1920 screen gives points (0, 0),
        // (450, 40) and (270, 480), so c1 ≈ -0.00938, c2 ≈ 4.311, and x = 270 yields 480.
        return c1 * xValue * xValue + c2 * xValue;
    }
}
