/*
 * Adds enter and exit animations to a dialog. show opens the window, then animates the subclass's
 * dialog view and mask view in. dismiss animates them out and closes the window only when that
 * animation ends. The animatorSet field holds a running enter animation so that an early dismiss
 * can cancel it. dismissWindow closes the window without animating.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.dalvotix.bufu.tools.AnimUtils;

/**
 * 支持动画的抽象对话框
 */
public abstract class AnimatedDialog extends BaseDialog {
    /**
     * Enter animation that is still running; it is set back to null in onAnimationEnd.
     */
    private AnimatorSet animatorSet;

    public AnimatedDialog(Context context) {
        super(context);
    }

    public AnimatedDialog(Context context, int theme) {
        super(context, theme);
    }

    protected abstract View getMaskView();

    protected abstract View getDialogView();

    @Override
    public void show() {
        super.show();
        playEnterAnimation();
    }


    /**
     * 播放进入动画
     */
    private void playEnterAnimation() {
        animatorSet = new AnimatorSet();

        ObjectAnimator dialogAlpha = ObjectAnimator.ofFloat(getDialogView(), "alpha", 0, 1);

        // Scale runs in two phases: 0.5 to 0.9 over 175 ms, then 0.9 to 1.0 over 75 ms starting at
        // 175 ms. Both phases end at 250 ms, together with the alpha fades.
        ObjectAnimator dialogScaleX1 = ObjectAnimator.ofFloat(getDialogView(), "scaleX", 0.5f, 0.9f);
        ObjectAnimator dialogScaleY1 = ObjectAnimator.ofFloat(getDialogView(), "scaleY", 0.5f, 0.9f);

        ObjectAnimator dialogScaleX2 = ObjectAnimator.ofFloat(getDialogView(), "scaleX", 0.9f, 1.0f);
        ObjectAnimator dialogScaleY2 = ObjectAnimator.ofFloat(getDialogView(), "scaleY", 0.9f, 1.0f);

        ObjectAnimator maskAlpha = ObjectAnimator.ofFloat(getMaskView(), "alpha", 0f, 1f);

        dialogScaleX1.setDuration(175);
        dialogScaleY1.setDuration(175);
        dialogScaleX2.setDuration(75);
        dialogScaleY2.setDuration(75);
        dialogScaleX2.setStartDelay(175);
        dialogScaleY2.setStartDelay(175);

        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
            }
        });

        dialogAlpha.setDuration(250);
        maskAlpha.setDuration(250);
        animatorSet.playTogether(dialogAlpha, maskAlpha, dialogScaleX1, dialogScaleY1, dialogScaleX2, dialogScaleY2);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        playExitAnimation();
    }

    protected void dismissWindow() {
        super.dismiss();
    }

    /**
     * 窗口退出动画
     */
    private void playExitAnimation() {
        // The mask alpha is read before cancelling. A dismiss made while the enter fade is at 0.4
        // then fades the mask from 0.4 instead of jumping.
        float alpha = getMaskView().getAlpha();
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator dialogAlpha = ObjectAnimator.ofFloat(getDialogView(), "alpha", 1, 0);
        ObjectAnimator dialogScaleX = ObjectAnimator.ofFloat(getDialogView(), "scaleX", 1f, 0.5f);
        ObjectAnimator dialogScaleY = ObjectAnimator.ofFloat(getDialogView(), "scaleY", 1f, 0.5f);

        ObjectAnimator maskAlpha = ObjectAnimator.ofFloat(getMaskView(), "alpha", alpha, 0);

        set.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissWindow();
            }
        });

        // All four animators share 175 ms. The dialog alpha and scale always start from full
        // values, even if the enter animation was cut short.
        set.setDuration(175);
        set.playTogether(dialogAlpha, maskAlpha, dialogScaleX, dialogScaleY);
        set.start();
    }

}
