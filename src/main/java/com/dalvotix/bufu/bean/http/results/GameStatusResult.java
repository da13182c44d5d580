/*
 * Wraps a GameStatusBean body of two ints, game_status and time_left; toString nests the body's
 * text, and body is null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 当前比赛状态
 */
public class GameStatusResult extends BaseResultBean {

    /**
     * body : {"game_status":1,"time_left":5}
     */

    private GameStatusBean body;

    public GameStatusBean getBody() {
        return body;
    }

    public void setBody(GameStatusBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GameStatusResult{" +
                "body=" + body +
                '}';
    }

    /**
     * Both fields are primitives, so a value that is never set reads as 0, the same as an explicit
     * 0; the sample values print as GameStatusBean{game_status=1, time_left=5}.
     */
    public static class GameStatusBean {
        /**
         * game_status : 1
         * time_left : 5
         */

        private int game_status;
        private int time_left;

        public int getGame_status() {
            return game_status;
        }

        public void setGame_status(int game_status) {
            this.game_status = game_status;
        }

        public int getTime_left() {
            return time_left;
        }

        public void setTime_left(int time_left) {
            this.time_left = time_left;
        }

        @Override
        public String toString() {
            return "GameStatusBean{" +
                    "game_status=" + game_status +
                    ", time_left=" + time_left +
                    '}';
        }
    }
}
