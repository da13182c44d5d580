package com.dalvotix.bufu.tools;

import android.view.View;

import com.dalvotix.bufu.interfaces.AnimationEndListener;
import com.dalvotix.bufu.interfaces.OnAnimationEndListener;

/**
 * 点赞动画，交给 {@link AnimationListeners}
 */
public class AnimUtil {

    public static void startLikeAnim(View view, final AnimationEndListener listener) {
        AnimationListeners.animate(view, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                listener.onAnimationEnd();
            }
        });
    }
}
