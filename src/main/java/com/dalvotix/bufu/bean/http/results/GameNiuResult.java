/*
 * Response bean that wraps one GameResult body of two int amounts; toString nests the body's own
 * toString, so a body holding the sample values prints as
 * GameNiuResult{body=GameResult{zhuang_total_amount=50000, win_amount=2350}}.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class GameNiuResult extends BaseResultBean {

    /**
     * body : {"zhuang_total_amount":50000,"win_amount":2350}
     */

    private GameResult body;

    public GameResult getBody() {
        return body;
    }

    public void setBody(GameResult body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GameNiuResult{" +
                "body=" + body +
                '}';
    }

    /**
     * Inside this file the name GameResult refers to this nested class, which hides the top-level
     * GameResult in the same package; code elsewhere must write GameNiuResult.GameResult to reach
     * it.
     */
    public static class GameResult {
        /**
         * zhuang_total_amount : 50000
         * win_amount : 2350
         */

        private int zhuang_total_amount;
        private int win_amount;

        public int getZhuang_total_amount() {
            return zhuang_total_amount;
        }

        public void setZhuang_total_amount(int zhuang_total_amount) {
            this.zhuang_total_amount = zhuang_total_amount;
        }

        public int getWin_amount() {
            return win_amount;
        }

        public void setWin_amount(int win_amount) {
            this.win_amount = win_amount;
        }

        @Override
        public String toString() {
            return "GameResult{" +
                    "zhuang_total_amount=" + zhuang_total_amount +
                    ", win_amount=" + win_amount +
                    '}';
        }
    }
}
