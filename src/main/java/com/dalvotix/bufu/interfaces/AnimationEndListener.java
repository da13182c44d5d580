package com.dalvotix.bufu.interfaces;

/**
 * 动画结束回调
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
