/*
 * Result whose body is an Attention holding a single int code, kept apart from anything BaseResult
 * itself declares.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class AttentionResult extends BaseResult {

    private Attention body;

    public Attention getBody() {
        return body;
    }

    public void setBody(Attention body) {
        this.body = body;
    }

    public static class Attention {

        /**
         * Reads 0 until set, so 0 cannot tell a missing code from a sent zero.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
