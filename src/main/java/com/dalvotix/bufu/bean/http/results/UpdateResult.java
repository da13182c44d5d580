/*
 * Extends BaseResult with a nested FlashUrl body that holds only an integer updateCode, which is
 * zero when unset. The body is null until setBody runs.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class UpdateResult extends BaseResult {

    private FlashUrl body;

    public FlashUrl getBody() {
        return body;
    }

    public void setBody(FlashUrl body) {
        this.body = body;
    }

    public static class FlashUrl {

        private int updateCode;

        public int getUpdateCode() {
            return updateCode;
        }

        public void setUpdateCode(int updateCode) {
            this.updateCode = updateCode;
        }
    }
}
