/*
 * Forwards a successful request to MainActivity.lambda$getLoginCoin$7 together with the string
 * captured at creation, so each request carries its own value. The result is cast to
 * LoginCoinResult, so any other type throws ClassCastException.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.bean.http.results.LoginCoinResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class MainLoginCoinListener implements OnRequestSuccessListener {
    private final MainActivity activity;
    private final String value;

    private MainLoginCoinListener(MainActivity activity, String str) {
        this.activity = activity;
        this.value = str;
    }

    public static OnRequestSuccessListener create(MainActivity activity, String str) {
        return new MainLoginCoinListener(activity, str);
    }

    @Override
    public void onRequestSuccess(Object o) {
        activity.lambda$getLoginCoin$7(value, (LoginCoinResult) o);
    }
}
