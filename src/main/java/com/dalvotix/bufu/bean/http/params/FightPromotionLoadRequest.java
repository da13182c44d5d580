package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightPromotionLoadRequest extends BaseRequest {

    @Override
    public String requestModelUrl() {
        return "/fightPromotionLoad.action";
    }
}
