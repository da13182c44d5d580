/*
 * Stateless singleton adapter that passes each develop-state change reported by a
 * DevelopGraduallyView straight to the static ChallengeVideoController.onDevelopChanged handler,
 * so all views can share one listener.
 */
package com.dalvotix.bufu.challenge.component;

import com.dalvotix.bufu.component.DevelopGraduallyView;

final class ChallengeDevelopListener implements DevelopGraduallyView.OnDevelopChangeListener {
    private static final ChallengeDevelopListener INSTANCE = new ChallengeDevelopListener();

    private ChallengeDevelopListener() {
    }

    public static DevelopGraduallyView.OnDevelopChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDevelopChanged(int newState) {
        ChallengeVideoController.onDevelopChanged(newState);
    }
}
