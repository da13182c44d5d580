package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AddVideoRequest extends BaseRequest {

    @Override
    public String requestModelUrl() {
        return "/addVideo.action";
    }
}
