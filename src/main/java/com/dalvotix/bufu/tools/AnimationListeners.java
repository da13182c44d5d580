/*
 * Static helpers that build property animations on a View, mostly by passing through to the
 * inherited ViewAnimHelper slide and swipe builders. animateIn, animateOut and animate start their
 * animations themselves. The show, hide, slide and scale methods return an ObjectAnimator that has
 * not been started, so the caller must call start(). The two nested listener classes add nothing
 * to their adapters and are only shorter names for them.
 */
package com.dalvotix.bufu.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.dalvotix.bufu.interfaces.OnAnimationEndListener;

/**
 * View 动画，交给 {@link ViewAnimHelper} / {@link AnimUtils}
 */
public class AnimationListeners extends ViewAnimHelper {

    /**
     * 只需重写用到的回调的 Animator 监听
     */
    public static class AnimatorEndListener extends AnimatorListenerAdapter2 {
    }

    /**
     * 只需重写用到的回调的 Animation 监听
     */
    public static class AnimationEndCallback extends AnimationListenerAdapter {
    }

    /**
     * 从底部滑入
     */
    public static void animateIn(View view) {
        // Uses a fixed 300 ms, ALIGN_START and no delay, and starts at once, unlike show() below,
        // which returns the animator unstarted.
        slideInVertical(view, 300, ALIGN_START, 0).start();
    }

    /**
     * 向底部滑出
     */
    public static void animateOut(View view) {
        slideOutVertical(view, 300, ALIGN_START, 0).start();
    }

    /**
     * show/hide map to the vertical slide builders and slideIn/slideOut to the horizontal ones;
     * duration and startDelay are in milliseconds.
     */
    public static ObjectAnimator show(View view, int duration, int direction, int startDelay) {
        return slideInVertical(view, duration, direction, startDelay);
    }

    public static ObjectAnimator hide(View view, int duration, int direction, int startDelay) {
        return slideOutVertical(view, duration, direction, startDelay);
    }

    public static ObjectAnimator slideIn(View view, int duration, int direction, int startDelay) {
        return slideInHorizontal(view, duration, direction, startDelay);
    }

    public static ObjectAnimator slideOut(View view, int duration, int direction, int startDelay) {
        return slideOutHorizontal(view, duration, direction, startDelay);
    }

    /**
     * 从 0 放大到原大小，align 为缩放的支点：左、中、右
     */
    public static ObjectAnimator scaleIn(View view, int duration, int align, int startDelay) {
        return scale(view, duration, align, startDelay, 0f, 1f);
    }

    public static ObjectAnimator scaleOut(View view, int duration, int align, int startDelay) {
        return scale(view, duration, align, startDelay, 1f, 0f);
    }

    private static ObjectAnimator scale(View view, int duration, int align, int startDelay, float from, float to) {
        // The pivot comes from the view's current size. With width 200, ALIGN_START puts it at 0,
        // ALIGN_END at 200 and any other align at 100. A view that has not been laid out yet has
        // width 0, so every align gives pivot 0.
        view.setPivotX(align == ALIGN_START ? 0 : align == ALIGN_END ? view.getWidth() : view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * 模拟上下滑动切换直播间，next 为 true 时切到下一个
     */
    public static void switchRoom(View roomView, boolean next, long delay) {
        simulateSwipe(roomView, next, delay);
    }

    /**
     * 点赞动画：放大后淡出，结束时回调
     */
    public static void animate(View view, final OnAnimationEndListener listener) {
        // The scale goes 0.5 to 1.2 and settles at 1 over 300 ms. The fade waits 300 ms and then
        // runs 300 ms, so the set ends at about 600 ms.
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.2f, 1f));
        scale.setDuration(300);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fade.setDuration(300);
        fade.setStartDelay(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scale, fade);
        // The listener is called when the whole set ends. It is not null-checked, so a null
        // listener throws at that point.
        set.addListener(new AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator a) {
                listener.onAnimationEnd();
            }
        });
        set.start();
    }
}
