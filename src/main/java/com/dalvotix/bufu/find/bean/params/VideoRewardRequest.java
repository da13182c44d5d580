/*
 * Request parameters for rewarding a video with a gift: the video id, two user ids and a gift id.
 * The request goes to the media reward path that requestModelUrl returns.
 */
package com.dalvotix.bufu.find.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class VideoRewardRequest  extends BaseParamBean {

    private long media_id;//视频ID
    private long auid;//房间包房用户ID
    private long buid; // 操作含包用户ID
    /**
     * Unset numeric fields stay 0, so each id should be set before the request is sent.
     */
    private int gift_id;//礼物ID

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public long getAuid() {
        return auid;
    }

    public void setAuid(long auid) {
        this.auid = auid;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    @Override
    public String requestModelUrl() {
        return "/media/mediaReward.action";
    }
}
