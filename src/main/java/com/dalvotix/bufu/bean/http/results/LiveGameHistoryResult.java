/*
 * Response bean for a game history: body holds a WinPercent with one int per card slot and a list
 * of CardHistory rounds, each with four card values and the names of the winning slots.
 * GameHistory links the two parts and, like the outer class, has no toString, so printing it shows
 * the default Object form of class name and hash code. Lists and objects stay null when never set,
 * and the int fields default to 0.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 获取历史
 */
public class LiveGameHistoryResult extends BaseResultBean {

    /**
     * card_history : [{"cards1":2,"cards2":4,"cards3":1,"cards4":3,"win":["cards1","cards2","cards3","cards4"]},{"cards1":2,"cards2":4,"cards3":1,"cards4":3,"win":["cards1","cards2","cards3","cards4"]},{"cards1":2,"cards2":4,"cards3":1,"cards4":3,"win":["cards1","cards2","cards3","cards4"]},{"cards1":2,"cards2":4,"cards3":1,"cards4":3,"win":["cards1","cards2","cards3","cards4"]},{"cards1":2,"cards2":4,"cards3":1,"cards4":3,"win":["cards1","cards2","cards3","cards4"]}]
     * win_percent : {"cards1_percent":50,"cards2_percent":50,"cards3_percent":0,"cards4_percent":0}
     */

    private GameHistory body;

    public GameHistory getBody() {
        return body;
    }

    public void setBody(GameHistory body) {
        this.body = body;
    }

    /**
     * Holds the two parts as siblings; setCard_history stores the given list itself without
     * copying it, so later changes to that list show through here.
     */
    public static class GameHistory {
        private WinPercent win_percent;
        private List<CardHistory> card_history;

        public WinPercent getWin_percent() {
            return win_percent;
        }

        public void setWin_percent(WinPercent win_percent) {
            this.win_percent = win_percent;
        }

        public List<CardHistory> getCard_history() {
            return card_history;
        }

        public void setCard_history(List<CardHistory> card_history) {
            this.card_history = card_history;
        }
    }

    /**
     * Four int percentages, one per slot; in the sample they are 50, 50, 0 and 0, which add up to
     * 100, and toString prints them in slot order.
     */
    public static class WinPercent {
        /**
         * cards1_percent : 50
         * cards2_percent : 50
         * cards3_percent : 0
         * cards4_percent : 0
         */

        private int cards1_percent;
        private int cards2_percent;
        private int cards3_percent;
        private int cards4_percent;

        public int getCards1_percent() {
            return cards1_percent;
        }

        public void setCards1_percent(int cards1_percent) {
            this.cards1_percent = cards1_percent;
        }

        public int getCards2_percent() {
            return cards2_percent;
        }

        public void setCards2_percent(int cards2_percent) {
            this.cards2_percent = cards2_percent;
        }

        public int getCards3_percent() {
            return cards3_percent;
        }

        public void setCards3_percent(int cards3_percent) {
            this.cards3_percent = cards3_percent;
        }

        public int getCards4_percent() {
            return cards4_percent;
        }

        public void setCards4_percent(int cards4_percent) {
            this.cards4_percent = cards4_percent;
        }

        @Override
        public String toString() {
            return "WinPercent{" +
                    "cards1_percent=" + cards1_percent +
                    ", cards2_percent=" + cards2_percent +
                    ", cards3_percent=" + cards3_percent +
                    ", cards4_percent=" + cards4_percent +
                    '}';
        }
    }

    /**
     * cards1 to cards4 are ints, and win is a list of strings whose entries in the sample are the
     * names of these same fields, such as "cards1", so matching an entry to a slot means comparing
     * it with those literal names.
     */
    public static class CardHistory {
        /**
         * cards1 : 2
         * cards2 : 4
         * cards3 : 1
         * cards4 : 3
         * win : ["cards1","cards2","cards3","cards4"]
         */

        private int cards1;
        private int cards2;
        private int cards3;
        private int cards4;
        /**
         * Stays null, not empty, when never set, so check for null before iterating.
         */
        private List<String> win;

        public int getCards1() {
            return cards1;
        }

        public void setCards1(int cards1) {
            this.cards1 = cards1;
        }

        public int getCards2() {
            return cards2;
        }

        public void setCards2(int cards2) {
            this.cards2 = cards2;
        }

        public int getCards3() {
            return cards3;
        }

        public void setCards3(int cards3) {
            this.cards3 = cards3;
        }

        public int getCards4() {
            return cards4;
        }

        public void setCards4(int cards4) {
            this.cards4 = cards4;
        }

        public List<String> getWin() {
            return win;
        }

        public void setWin(List<String> win) {
            this.win = win;
        }

        @Override
        public String toString() {
            return "CardHistory{" +
                    "cards1=" + cards1 +
                    ", cards2=" + cards2 +
                    ", cards3=" + cards3 +
                    ", cards4=" + cards4 +
                    ", win=" + win +
                    '}';
        }
    }
}
