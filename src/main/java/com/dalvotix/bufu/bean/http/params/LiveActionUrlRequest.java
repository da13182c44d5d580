/*
 * Request parameter type that declares no fields and only overrides requestModelUrl from
 * BaseParamBean.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 直播视频点赞
 *
 */
public class LiveActionUrlRequest  extends BaseParamBean{

    @Override
    public String requestModelUrl() {
        return null;
    }
}
