/*
 * Result holding three counts in a nested Body that a caller reaches through getBody(), which
 * returns null until setBody has stored a Body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class AttentionNumResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        /**
         * All three counts are primitive ints, so a count that was never set reads 0 and looks the
         * same as a real zero; no code here ties num to live_num plus media_num.
         */
        private int num;
        private int live_num;
        private int media_num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLive_num() {
            return live_num;
        }

        public void setLive_num(int live_num) {
            this.live_num = live_num;
        }

        public int getMedia_num() {
            return media_num;
        }

        public void setMedia_num(int media_num) {
            this.media_num = media_num;
        }
    }
}
