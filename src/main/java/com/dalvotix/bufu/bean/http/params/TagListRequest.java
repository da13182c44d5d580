/*
 * Parameter bean with no fields of its own; it only fixes the request path to
 * /topic/viewMediaTopic.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class TagListRequest extends BaseParamBean{


    @Override
    public String requestModelUrl() {
        return "/topic/viewMediaTopic.action";
    }
}
