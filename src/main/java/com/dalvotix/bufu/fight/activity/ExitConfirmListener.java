/*
 * Receives a running fight's start data for the game screen. On success it marks the screen
 * initialized, hands the body to the players tab and then calls showAdvert with the result's
 * advert; a request error toasts and passes the message to the players tab.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.bean.FightMainStartBean;
import com.dalvotix.bufu.bean.http.results.FightMainStartResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * A running fight's start data: the players tab gets the group, then the advert (if any) plays
 * before the content.
 */
final class ExitConfirmListener extends OnRequestSimpleListener<FightMainStartResult> {
    private final FightGameActivity activity;

    ExitConfirmListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FightMainStartResult result) {
        FightMainStartBean body = result.getBody();
        // A success without a body counts as a failure: only the toast is shown, so initialized
        // keeps its earlier value.
        if (body == null) {
            ToastHelper.showShort("获取赛事信息失败，请稍后再试！");
            return;
        }
        activity.initialized = true;
        activity.workFragment.showStartInfo(body);
        activity.showAdvert(result.getAdvert());
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        activity.workFragment.onLoadError(msg);
    }
}
