/*
 * Response bean whose body, LhjResult, pairs a win amount with an EndPosition of three int rounds.
 * The nested toString methods chain, so printing the outer object shows every level.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class GameResult extends BaseResultBean{

    /**
     * result : {"round1":2,"round2":1,"round3":1}
     * win_amount : 500
     */

    private LhjResult body;

    public LhjResult getBody() {
        return body;
    }

    public void setBody(LhjResult body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GameResult{" +
                "body=" + body +
                '}';
    }

    /**
     * win_amount is a String here, so any arithmetic on it needs a parse first; result stays null
     * when it is never set.
     */
    public static class LhjResult {

        private String win_amount;
        private EndPosition result;


        public String getWin_amount() {
            return win_amount;
        }

        public void setWin_amount(String win_amount) {
            this.win_amount = win_amount;
        }

        public EndPosition getResult() {
            return result;
        }

        public void setResult(EndPosition result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "LhjResult{" +
                    "win_amount='" + win_amount + '\'' +
                    ", result=" + result +
                    '}';
        }
    }

    /**
     * Declared directly in GameResult rather than inside LhjResult, so it is named
     * GameResult.EndPosition; with the sample rounds 2, 1 and 1 its toString gives
     * EndPosition{round1=2, round2=1, round3=1}.
     */
    public static class EndPosition {
        private int round1;
        private int round2;
        private int round3;

        public int getRound1() {
            return round1;
        }

        public void setRound1(int round1) {
            this.round1 = round1;
        }

        public int getRound2() {
            return round2;
        }

        public void setRound2(int round2) {
            this.round2 = round2;
        }

        public int getRound3() {
            return round3;
        }

        public void setRound3(int round3) {
            this.round3 = round3;
        }

        @Override
        public String toString() {
            return "EndPosition{" +
                    "round1=" + round1 +
                    ", round2=" + round2 +
                    ", round3=" + round3 +
                    '}';
        }
    }
}
