/*
 * Result whose body holds two Strings, biz_no and merchantID, reached through getBody(), which
 * stays null until setBody runs.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class IDAuthResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        private String biz_no;
        /**
         * merchantID uses camelCase while biz_no uses an underscore, and each accessor mirrors its
         * field's spelling.
         */
        private String merchantID;

        public String getBiz_no() {
            return biz_no;
        }

        public void setBiz_no(String biz_no) {
            this.biz_no = biz_no;
        }

        public String getMerchantID() {
            return merchantID;
        }

        public void setMerchantID(String merchantID) {
            this.merchantID = merchantID;
        }
    }
}
