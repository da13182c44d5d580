/*
 * Animated backdrop that moves a sun along a parabolic arc across the screen and drifts four
 * clouds sideways. start() and stop() are guarded by state, so a repeated call does nothing.
 * stop() cancels all five animators and saves the sun's play time, so the next start() resumes the
 * arc where it left off. Each start rebuilds every animator from the current offset and screen
 * width and attaches a loop listener that holds this view. The sun's path is precomputed as one
 * keyframe per pixel of horizontal travel.
 */
package com.dalvotix.bufu.space;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 太阳动画效果
 */
public class SpaceHomeBackground extends RelativeLayout {

    private static final int STATE_STOPPED = 0;

    static final int STATE_PLAYING = 1;

    int state;
    /**
     * offset widens the sun's path by offset * 700 px and moves each cloud's target; it takes
     * effect only when the animators are next built.
     */
    private float offset;
    private int arcHeight;
    private ImageView sunView;
    private int screenWidth;
    ImageView cloud1View;
    ImageView cloud2View;
    ImageView cloud3View;
    ImageView cloud4View;

    ObjectAnimator sunAnimator;
    long sunPlayTime;
    ObjectAnimator cloud1Animator;
    ObjectAnimator cloud2Animator;
    ObjectAnimator cloud3Animator;
    ObjectAnimator cloud4Animator;


    public SpaceHomeBackground(Context context) {
        this(context, null);
    }

    public SpaceHomeBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceHomeBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.space_home_animation, this);
        state = STATE_STOPPED;

        findViews();

        screenWidth = DensityUtils.getScreenWidth(context);
        // The sun first starts 15 000 ms into its 60 000 ms run, a quarter of the way along;
        // stop() overwrites this with the saved play time.
        sunPlayTime = 15000;
        // Peak height of the sun's arc: 120 dp converted to pixels.
        arcHeight = DensityUtils.dip2px(context, 120f);
    }


    private void findViews() {
        sunView = (ImageView) findViewById(R.id.sun);
        cloud1View = (ImageView) findViewById(R.id.cloud1);
        cloud2View = (ImageView) findViewById(R.id.cloud2);
        cloud3View = (ImageView) findViewById(R.id.cloud3);
        cloud4View = (ImageView) findViewById(R.id.cloud4);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void start() {
        if (state != STATE_PLAYING) {
            state = STATE_PLAYING;

            startSunAnimation();

            startCloud1Animation();

            startCloud2Animation();

            startCloud3Animation();

            startCloud4Animation();

        }
    }


    public void stop() {
        if (state != STATE_STOPPED) {
            state = STATE_STOPPED;

            if (cloud1Animator != null) {
                cloud1Animator.cancel();
            }
            if (cloud2Animator != null) {
                cloud2Animator.cancel();
            }
            if (cloud3Animator != null) {
                cloud3Animator.cancel();
            }
            if (cloud4Animator != null) {
                cloud4Animator.cancel();
            }
            if (sunAnimator != null) {
                // Read before cancel() so that the restarted animation continues from the same
                // point.
                sunPlayTime = sunAnimator.getCurrentPlayTime();
                sunAnimator.cancel();
            }
        }
    }

    final void startCloud1Animation() {
        // createCloudAnimator adds offset again, so the target is screenWidth * (2 * offset +
        // 1.1); with a 1080 px screen and offset 0 the cloud ends at 1188 px, past the right edge.
        cloud1Animator = createCloudAnimator(cloud1View, 1.1f + offset);
        // Each cloud gets its own duration, from 50 000 to 70 000 ms.
        cloud1Animator.setDuration(50000);
        cloud1Animator.addListener(new Cloud1LoopListener(this));
        cloud1Animator.start();
    }

    final void startCloud2Animation() {
        cloud2Animator = createCloudAnimator(cloud2View, 1.2f + offset);
        cloud2Animator.setDuration(60000);
        cloud2Animator.addListener(new Cloud2LoopListener(this));
        cloud2Animator.start();
    }

    final void startCloud3Animation() {
        cloud3Animator = createCloudAnimator(cloud3View, 1.21f + offset);
        cloud3Animator.setDuration(60000);
        cloud3Animator.addListener(new Cloud3LoopListener(this));
        cloud3Animator.start();

    }

    final void startCloud4Animation() {
        cloud4Animator = createCloudAnimator(cloud4View, 1.21f + offset);
        cloud4Animator.setDuration(70000);
        cloud4Animator.addListener(new Cloud4LoopListener(this));
        cloud4Animator.start();
    }

    private ObjectAnimator createCloudAnimator(View view, float factor) {
        // Starts from the view's current translationX, so a restart after stop() carries on from
        // where the cloud was instead of jumping back.
        return ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), screenWidth * (offset + factor));
    }

    final void startSunAnimation() {
        // 抛物线的三个点：起点、终点、顶点
        float[][] arcPars = new float[][]{new float[]{0, 0}, new float[]{screenWidth + 22 + offset * 700, 0}, new float[]{(screenWidth + 22 + offset * 700) / 2, arcHeight}};

        // One keyframe per pixel of travel: with screenWidth 1080 and offset 0, len is 1102. The
        // cast truncates offset * 700 here, while the arc points use the float value.
        int len = screenWidth + 22 + (int) (offset * 700);
        Keyframe[] frames = new Keyframe[len];
        float f = 1f / len;
        // Fractions run 1/len, 2/len and so on up to about 1, and X at fraction k/len is k px, so
        // the sun moves sideways at a constant rate.
        float v = f;
        for (int i = 0; i < len; i++) {
            frames[i] = Keyframe.ofFloat(v, i + 1);
            v += f;
        }
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", frames);

        v = f;
        for (int i = 0; i < len; i++) {
            // Y is the arc height at the same x, negated because a positive translationY moves the
            // view down.
            frames[i] = Keyframe.ofFloat(v, -sampleArc(arcPars, i + 1));
            v += f;
        }
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", frames);
        sunAnimator = ObjectAnimator.ofPropertyValuesHolder(sunView, pvhY, pvhX).setDuration(60000);
        // Seeks to the saved time before starting so the sun resumes mid-arc.
        sunAnimator.setCurrentPlayTime(sunPlayTime);
        sunAnimator.addListener(new SunLoopListener(this));
        sunAnimator.start();
    }

    /**
     * 计算坐标公式
     *
     * @param p    参数
     */
    private float sampleArc(float[][] p, float data) {
        float x0 = p[0][0], y0 = p[0][1], x1 = p[1][0], y1 = p[1][1], x2 = p[2][0], y2 = p[2][1];
        // a and b are the coefficients of y = a*x*x + b*x + c through the three points; with start
        // (0,0), end (W,0) and vertex (W/2,h) this reduces to a = -4h/(W*W) and b = 4h/W.
        float a = (y2 * (x0 - x1) + ((x1 - x2) * y0 + (x2 - x0) * y1))
                / (x2 * x2 * (x0 - x1) + (x0 * x0 * (x1 - x2) + x1 * x1 * (x2 - x0)));
        float b = (y0 - y1) / (x0 - x1) - (x1 + x0) * a;
        // Evaluates the parabola at data. The constant term is 0 for these points, so with W 1000
        // and h 360, x 500 gives 360 and x 250 gives -90 + 360 = 270.
        return y0 - x0 * x0 * a - x0 * b + (a * data * data + b * data);
    }
}
