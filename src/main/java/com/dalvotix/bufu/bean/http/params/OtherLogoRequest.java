/*
 * Carries no fields and only names '/logoList.action' through requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class OtherLogoRequest extends BaseParamBean {
    @Override
    public String requestModelUrl() {
        return "/logoList.action";
    }
}
