/*
 * Wraps a nested GagBean carrying one q_uid string; both classes override toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 禁言返回值
 */
public class GagResult extends BaseResultBean {

    private GagBean body;

    public GagBean getBody() {
        return body;
    }


    public void setBody(GagBean body) {
        this.body = body;
    }


    @Override
    public String toString() {
        // A null body shows up as body=null.
        return "GagResult{" +
                "body=" + body +
                '}';
    }


    public static class GagBean {

        //禁言的用戶id
        private String q_uid;


        public String getQ_uid() {
            return q_uid;
        }


        public void setQ_uid(String q_uid) {
            this.q_uid = q_uid;
        }


        @Override
        public String toString() {
            // Puts q_uid in single quotes, so a q_uid of "42" prints as GagBean{q_uid='42'} and a
            // null one prints as q_uid='null'.
            return "GagBean{" +
                    "q_uid='" + q_uid + '\'' +
                    '}';
        }

    }
}
