/*
 * Wraps one PlaybackInfo as the reply body; getBody returns null if the reply had none.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.PlaybackInfo;

public class PlaybackResult extends BaseResultBean {

    private PlaybackInfo body;

    public PlaybackInfo getBody() {
        return body;
    }

    public void setBody(PlaybackInfo body) {
        this.body = body;
    }
}
