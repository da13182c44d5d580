/*
 * Wraps a MediaNumBean holding two ints, able_num and mcount, with toString nesting the body's
 * text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class MediaNumResult extends BaseResultBean {

    /**
     * body : {"able_num":10}
     */
    private MediaNumBean body;

    public MediaNumBean getBody() {
        return body;
    }

    public void setBody(MediaNumBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "MediaNumResult{" +
                "body=" + body +
                '}';
    }

    /**
     * Not static, so each instance belongs to an enclosing MediaNumResult, and code outside the
     * class has to create it through one, as in result.new MediaNumBean().
     */
    public class MediaNumBean{
        /**
         * able_num : 10
         * mcount : 258000
         */

        private int able_num;
        private int mcount;

        public int getAble_num() {
            return able_num;
        }

        public void setAble_num(int able_num) {
            this.able_num = able_num;
        }

        public int getMcount() {
            return mcount;
        }

        public void setMcount(int mcount) {
            this.mcount = mcount;
        }

        @Override
        public String toString() {
            return "MediaNumBean{" +
                    "able_num=" + able_num +
                    ", mcount=" + mcount +
                    '}';
        }
    }
}
