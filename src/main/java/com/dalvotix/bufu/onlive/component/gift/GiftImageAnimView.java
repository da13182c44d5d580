/*
 * A gift icon with a progress bar laid over it: setImgUrl loads the icon without a placeholder,
 * show and hide toggle the icon, and playScaleAnimation pulses the whole view while the progress
 * bar is visible. Only one pulse runs at a time, because starting a new pulse cancels the one in
 * flight. The optional listener hears the start and end of each pulse.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ImageLoader;

/**
 * 包含礼物图片以及动画的widget
 */
public class GiftImageAnimView extends RelativeLayout {
    /**
     * Holds the running pulse, or null once it has ended.
     */
    private AnimatorSet animatorSet;
    private ImageView imageView;
    private ProgressBar progressBar;

    public GiftImageAnimView(Context context) {
        this(context, null);
    }

    public GiftImageAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftImageAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 6.5 dp top padding is converted to pixels for the device's screen density.
        setPadding(0, DensityUtils.dp2px(context, 6.5f), 0, 0);
        inflate(context, R.layout.widget_gift_image_anim, this);
        initViews();
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.img_gift);
        progressBar = (ProgressBar) findViewById(R.id.anim_gift);
    }

    public void setImgUrl(String url) {
        ImageLoader.loadBitmapIntoViewNoPlaceholder(getContext(), url, imageView);
    }

    public void show() {
        // Only the icon is toggled; the progress bar is shown and hidden only by the pulse's start
        // and end callbacks.
        imageView.setVisibility(VISIBLE);
    }

    public void hide() {
        imageView.setVisibility(INVISIBLE);
    }

    /**
     * 播放缩放动画，完成后隐藏进度动画
     *
     * @param listener 动画开始和结束的回调，可为null
     */
    public void playScaleAnimation(final Animator.AnimatorListener listener) {
        // Cancelling a running set fires its end callback first, so the field is nulled, the
        // progress bar is hidden and the old listener hears the end before the new set is built.
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = new AnimatorSet();

        // Timeline: grow from 1 to 1.5 by 250 ms, dip to 1.2 by 375 ms, rise to 1.35 by 500 ms,
        // hold until 1175 ms, then ease back to 1 by 1425 ms.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 1, 1.5f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 1, 1.5f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1.2f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1.2f);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1.35f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1.35f);
        ObjectAnimator scaleX4 = ObjectAnimator.ofFloat(this, "scaleX", 1.35f, 1);
        ObjectAnimator scaleY4 = ObjectAnimator.ofFloat(this, "scaleY", 1.35f, 1);

        scaleX1.setDuration(250);
        scaleY1.setDuration(250);
        scaleX2.setDuration(125);
        scaleY2.setDuration(125);
        scaleX3.setDuration(125);
        scaleY3.setDuration(125);
        scaleX4.setDuration(250);
        scaleY4.setDuration(250);

        scaleX2.setStartDelay(250);
        scaleY2.setStartDelay(250);
        scaleX3.setStartDelay(375);
        scaleY3.setStartDelay(375);
        scaleX4.setStartDelay(1175);
        scaleY4.setStartDelay(1175);

        scaleX4.setInterpolator(new DecelerateInterpolator());
        scaleY4.setInterpolator(new DecelerateInterpolator());

        animatorSet.playTogether(scaleX1, scaleY1, scaleX2, scaleY2, scaleX3, scaleY3, scaleX4, scaleY4);
        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The indeterminate drawable is set on the first pulse only and reused after that.
                if (progressBar.getIndeterminateDrawable() == null) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.gift_anim_xin);
                    progressBar.setIndeterminateDrawable(drawable);
                }
                progressBar.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets the next call skip the cancel.
                animatorSet = null;
                progressBar.setVisibility(GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

        });
        animatorSet.start();
    }
}
