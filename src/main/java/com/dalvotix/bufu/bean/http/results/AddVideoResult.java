/*
 * Result bean whose body is a nested AddVideoBean holding a single media_id; both classes override
 * toString to print their contents.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 拍客添加数据返回
 */
@SuppressWarnings("unused")
public class AddVideoResult extends BaseResultBean {

    private AddVideoBean body;

    public AddVideoBean getBody() {
        return body;
    }

    public void setBody(AddVideoBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // A null body prints as "null" here, because string concatenation converts null to that
        // text.
        return "AddVideoResult [body=" + body + "]";
    }


    public static class AddVideoBean {

        /**
         * Reads 0 if it is never set.
         */
        private long media_id;

        public long getMedia_id() {
            return media_id;
        }

        public void setMedia_id(long media_id) {
            this.media_id = media_id;
        }

        @Override
        public String toString() {
            return "AddVideoBean [media_id=" + media_id + "]";
        }

    }

}
