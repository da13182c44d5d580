/*
 * Holds a nested CheckRedPacket as its body, with a coin amount, a new-user flag and an end time;
 * both levels override toString, and the outer one embeds the inner one's text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 红包 返回
 */
@SuppressWarnings("unused")
public class CheckRedPacketResult extends BaseResultBean {

    private CheckRedPacket body;


    public CheckRedPacket getBody() {
        return body;
    }


    public void setBody(CheckRedPacket body) {
        this.body = body;
    }


    @Override
    public String toString() {
        return "CheckRedPacketResult [body=" + body + "]";
    }


    /**
     * Static nested class, so it can be created without an enclosing CheckRedPacketResult.
     */
    public static class CheckRedPacket {

        //多少铜币
        private String coin;

        //是否是新用户 0：不是新用户  1：新用户
        private int is_new;

        //截至时间
        private String endtime;


        public String getCoin() {
            return coin;
        }


        public void setCoin(String coin) {
            this.coin = coin;
        }


        public int getIs_new() {
            return is_new;
        }


        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }


        public String getEndtime() {
            return endtime;
        }


        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }


        @Override
        public String toString() {
            // Prints all three fields; an unset is_new shows 0, and unset strings show null.
            return "CheckRedPacket [coin=" + coin + ", is_new=" + is_new + ", endtime=" + endtime + "]";
        }

    }

}
