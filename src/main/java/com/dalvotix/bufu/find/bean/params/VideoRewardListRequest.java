/*
 * Request parameters with no fields of their own; they only supply the coin list endpoint path.
 */
package com.dalvotix.bufu.find.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class VideoRewardListRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/media/getCoinList.action";
    }

}
