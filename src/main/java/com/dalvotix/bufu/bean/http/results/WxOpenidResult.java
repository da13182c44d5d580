/*
 * Wraps a single int status as the reply body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class WxOpenidResult extends BaseResultBean {

    private WxStatus body;

    public WxStatus getBody() {
        return body;
    }

    public void setBody(WxStatus body) {
        this.body = body;
    }

    public class WxStatus {

        /**
         * 0 when the reply omits it, the same as an explicit zero; WxStatus is an inner class, so
         * it needs a WxOpenidResult to exist.
         */
        private int wx_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }
    }
}
