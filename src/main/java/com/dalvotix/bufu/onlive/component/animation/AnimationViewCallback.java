/*
 * Callback handed to DelayedRunner by AnimationView.tick. When run, it calls tick on the same
 * view, so each tick schedules the next one 17 ms later.
 */
package com.dalvotix.bufu.onlive.component.animation;

import com.dalvotix.bufu.tools.DelayedRunner;

final class AnimationViewCallback implements DelayedRunner.Callback {

    private final AnimationView view;

    private AnimationViewCallback(AnimationView view) {
        this.view = view;
    }

    public static DelayedRunner.Callback create(AnimationView view) {
        return new AnimationViewCallback(view);
    }

    @Override
    public void run() {
        view.tick();
    }

}
