/*
 * Result carrying one integer, win_amount, inside a nested Body reached through getBody().
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class BeatMouseResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        /**
         * Plain int: it reads 0 when unset and cannot hold values past 2147483647.
         */
        private int win_amount;

        public int getWin_amount() {
            return win_amount;
        }

        public void setWin_amount(int win_amount) {
            this.win_amount = win_amount;
        }
    }
}
