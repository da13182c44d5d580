package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.List;

public class ChannelDetailResult extends BaseResult {

    private List<ChannelDetailResult.VideoBean> body;

    public List<ChannelDetailResult.VideoBean> getBody() {
        return body;
    }

    public void setBody(List<ChannelDetailResult.VideoBean> body) {
        this.body = body;
    }

    public static class VideoBean {
    }
}
