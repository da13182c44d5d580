/*
 * Holds one key string for the upload-token endpoint named by requestModelUrl. The key reads null
 * until setKey runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UploadTokenRequest extends BaseRequest {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String requestModelUrl() {
        return "/uploadToken.action";
    }

    public String getKey() {
        return key;
    }
}
