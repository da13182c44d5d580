/*
 * Extends BaseResult with a nested body carrying a long appid and an app_secret string. The body
 * only stores and returns them, holding the secret as an ordinary String in memory.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class ZegoTokenResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        private long appid;
        private String app_secret;

        public long getAppid() {
            return appid;
        }

        public void setAppid(long appid) {
            this.appid = appid;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }
    }
}
