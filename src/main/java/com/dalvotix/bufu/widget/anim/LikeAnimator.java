/*
 * Plays a like effect on a target view: a 300 ms scale bounce to 1.4 times and back, plus a red
 * "+1" label. The label is added to the container, rises and fades over 600 ms, then removes
 * itself. With a null container only the bounce runs.
 */
package com.dalvotix.bufu.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 点赞的动画：按钮弹一下，同时在容器里从按钮处飘起一个淡出的"+1"。
 */
public class LikeAnimator {

    private final ViewGroup container;

    private LikeAnimator(ViewGroup container) {
        this.container = container;
    }

    /** container为飘字所在的容器，须是按钮的上层 */
    public static LikeAnimator create(ViewGroup container) {
        return new LikeAnimator(container);
    }

    public void play(View target) {
        AnimatorSet bounce = new AnimatorSet();
        bounce.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.4f, 1f));
        bounce.setDuration(300);
        bounce.start();
        floatUp(target);
    }

    private void floatUp(View target) {
        if (container == null) {
            return;
        }
        int[] targetLocation = new int[2];
        int[] containerLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        container.getLocationInWindow(containerLocation);
        final TextView text = new TextView(container.getContext());
        text.setText("+1");
        text.setTextColor(Color.RED);
        container.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Window locations are subtracted to put the label in container coordinates; e.g. a target
        // at window x 300, a container at x 0 and a target width of 60 give startX 330, so the
        // label's left edge sits at the target's center.
        float startX = targetLocation[0] - containerLocation[0] + target.getWidth() / 2f;
        float startY = targetLocation[1] - containerLocation[1];
        text.setX(startX);
        text.setY(startY);
        AnimatorSet rise = new AnimatorSet();
        // The label travels one and a half target heights upward, e.g. 60 px for a 40 px target,
        // while its alpha falls from 1 to 0.
        rise.playTogether(ObjectAnimator.ofFloat(text, "translationY", startY, startY - target.getHeight() * 1.5f),
                ObjectAnimator.ofFloat(text, "alpha", 1f, 0f));
        rise.setDuration(600);
        rise.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the label when the animation ends stops finished labels from piling up
                // in the container.
                container.removeView(text);
            }
        });
        rise.start();
    }
}
