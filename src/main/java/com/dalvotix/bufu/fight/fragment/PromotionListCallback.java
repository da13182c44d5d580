package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.results.FightPromotionListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * The fight's promotion groups: handed to the fragment, which replaces its list with them.
 */
final class PromotionListCallback extends OnRequestSimpleListener<FightPromotionListResult> {
    private final GamePromotionFragment fragment;

    PromotionListCallback(GamePromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(FightPromotionListResult result) {
        fragment.onPromotionsLoaded(result.getBody());
    }

    @Override
    public void onError(int code, String msg) {
        fragment.onLoadError(msg);
    }
}
