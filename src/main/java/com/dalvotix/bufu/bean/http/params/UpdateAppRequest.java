/*
 * Carries a version code and a channel, both as strings, for the update-app endpoint named by
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UpdateAppRequest extends BaseRequest {

    private String versionCode;
    private String channel;

    public UpdateAppRequest() {
    }

    /**
     * Takes versionCode before channel. Both are Strings, so swapped arguments still compile, and
     * the empty constructor leaves both null.
     */
    public UpdateAppRequest(String versionCode, String channel) {
        this.versionCode = versionCode;
        this.channel = channel;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String requestModelUrl() {
        return "/updateApp.action";
    }
}
