/*
 * Wraps a LiveUgcBean holding two string ids, live_id and id, and a long uid; body is null until
 * set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class LiveUgcResult extends BaseResultBean {

    private LiveUgcBean body;

    public LiveUgcBean getBody() {
        return body;
    }

    public void setBody(LiveUgcBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveUgcResult{" +
                "body=" + body +
                '}';
    }

    public static class LiveUgcBean {

        private String live_id;
        private String id;
        private long uid;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * This label is the same as the outer class's, so printing an empty bean through the outer
         * object reads LiveUgcResult{body=LiveUgcResult{live_id='null', id='null', uid=0}}.
         */
        @Override
        public String toString() {
            return "LiveUgcResult{" +
                    "live_id='" + live_id + '\'' +
                    ", id='" + id + '\'' +
                    ", uid=" + uid +
                    '}';
        }
    }
}
