/*
 * Holds a single version string for the update endpoint returned by requestModelUrl. The empty
 * constructor leaves it null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UpdateRequest extends BaseRequest {

    private String version;

    public UpdateRequest() {
    }

    public UpdateRequest(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String requestModelUrl() {
        return "/update.action";
    }
}
