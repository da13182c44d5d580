/*
 * Carries a single tag id string for the channel-info action. The tag id remains null until
 * setTag_id is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ChannelInfoRequest extends BaseRequest {

    private String tag_id;

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    @Override
    public String requestModelUrl() {
        return "/channelInfo.action";
    }
}
