/*
 * Adds instance and static names on top of the AnimUtils fade and slide animators. showAnim and
 * hideAnim call start on their animator, while the static methods return the animator to the
 * caller.
 */
package com.dalvotix.bufu.tools;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View 动画，交给 {@link AnimUtils}
 */
public class ViewAnimHelper extends AnimUtils {

    /**
     * 从左侧进入
     */
    public static final int IN_FROM = ALIGN_END;
    /**
     * 向左侧退出
     */
    public static final int OUT_TO = ALIGN_END;

    /**
     * 开场动画：淡入
     */
    public void showAnim(View view) {
        // Uses a duration of 300 and a start delay of 0; hideAnim uses the same values.
        fadeInDelayed(view, 300, 0).start();
    }

    /**
     * 关闭动画：淡出
     */
    public void hideAnim(View view) {
        fadeOutDelayed(view, 300, 0).start();
    }

    public static ObjectAnimator fadeIn(View view, int duration, int startDelay) {
        return fadeInDelayed(view, duration, startDelay);
    }

    public static ObjectAnimator fadeOut(View view, int duration, int startDelay) {
        return fadeOutDelayed(view, duration, startDelay);
    }

    /**
     * IN_FROM and OUT_TO both equal ALIGN_END, so passing either one as direction selects the same
     * side.
     */
    public static ObjectAnimator translateIn(View view, int duration, int direction, int startDelay) {
        return slideInHorizontal(view, duration, direction, startDelay);
    }

    public static ObjectAnimator translateOut(View view, int duration, int direction, int startDelay) {
        return slideOutHorizontal(view, duration, direction, startDelay);
    }
}
