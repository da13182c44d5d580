/*
 * Adapter that ZegoLoginManager hands to DelayedTaskScheduler; when the delay fires, it calls
 * login on the manager it was created with, which starts a fresh token request.
 */
package com.dalvotix.bufu.onlive.av;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class TokenRetryCallback implements DelayedTaskScheduler.Callback {
    private final ZegoLoginManager loginManager;

    private TokenRetryCallback(ZegoLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public static DelayedTaskScheduler.Callback create(ZegoLoginManager loginManager) {
        return new TokenRetryCallback(loginManager);
    }

    @Override
    public void onFire() {
        loginManager.login();
    }
}
