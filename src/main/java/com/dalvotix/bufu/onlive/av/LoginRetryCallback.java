/*
 * Delayed task posted by AvLoginControl.scheduleRelogin. When it fires, it calls fetchLoginInfo on
 * the same control, which starts a new login flow unless one is already in progress.
 */
package com.dalvotix.bufu.onlive.av;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LoginRetryCallback implements DelayedRunner.Callback {
    private final AvLoginControl loginControl;

    private LoginRetryCallback(AvLoginControl avLoginControl) {
        this.loginControl = avLoginControl;
    }

    public static DelayedRunner.Callback create(AvLoginControl loginControl) {
        return new LoginRetryCallback(loginControl);
    }

    @Override
    public void run() {
        loginControl.fetchLoginInfo();
    }
}
