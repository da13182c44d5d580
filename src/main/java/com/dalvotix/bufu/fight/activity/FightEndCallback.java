/*
 * Receives an ended fight's data for the game screen: on success it marks the screen initialized,
 * gives the group list to the promotion tab and calls showAdvert with the body's advert; a missing
 * body only toasts.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.results.FightMainEndResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * An ended fight's data: the promotion show gets the groups, then the advert (if any) plays
 * before the content.
 */
final class FightEndCallback extends OnRequestSimpleListener<FightMainEndResult> {
    private final FightGameActivity activity;

    FightEndCallback(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FightMainEndResult result) {
        FightMainEndResult.FightMainEnd body = result.getBody();
        if (body == null) {
            ToastHelper.showShort("获取赛事信息失败，请稍后再试！");
            return;
        }
        activity.initialized = true;
        activity.promotionFragment.onPromotionsLoaded(body.getGrouplist());
        activity.showAdvert(body.getAdvert());
    }

    @Override
    public void onError(int code, String msg) {
        // Unlike the start-data callback, no toast is shown here; the message goes only to the
        // promotion tab.
        activity.promotionFragment.onLoadError(msg);
    }
}
