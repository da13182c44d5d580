/*
 * Request bean with no fields that only supplies its endpoint path through requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveIMUserRequest extends BaseParamBean {
    @Override
    public String requestModelUrl() {
        return "/generateSig.action";
    }
}
