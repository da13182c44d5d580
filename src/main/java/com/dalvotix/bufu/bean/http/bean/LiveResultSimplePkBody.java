/*
 * Holds the outcome of one simple PK: a type, a duration, a visitor count, a winner code and two
 * InfoBean records, one per side in auser_info and buser_info. The nested static InfoBean carries
 * each side's image links and int totals, with its own accessors and toString. The outer toString
 * embeds both records through string concatenation. No field is computed; all values are stored as
 * given.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 简单pk结束时候的bean
 */

public class LiveResultSimplePkBody {

    private int type;
    private int duration_time;//时长
    private int live_visitor;//直播间观看的用户数
    /**
     * winner is a bare int. This class does not tie its values to auser_info or buser_info, so
     * that mapping belongs to the code that reads it.
     */
    private int winner;
    /**
     * Either side can be null when unset. The accessors return the stored reference, and toString
     * then prints buser_info=null.
     */
    private InfoBean buser_info;
    private InfoBean auser_info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(int duration_time) {
        this.duration_time = duration_time;
    }

    public int getLive_visitor() {
        return live_visitor;
    }

    public void setLive_visitor(int live_visitor) {
        this.live_visitor = live_visitor;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public InfoBean getBuser_info() {
        return buser_info;
    }

    public void setBuser_info(InfoBean buser_info) {
        this.buser_info = buser_info;
    }

    public InfoBean getAuser_info() {
        return auser_info;
    }

    public void setAuser_info(InfoBean auser_info) {
        this.auser_info = auser_info;
    }

    @Override
    public String toString() {
        // Concatenating an InfoBean calls its toString, so the output nests one InfoBean{...} per
        // side, with buser_info before auser_info.
        return "LiveResultSimplePkBody{" +
                "type=" + type +
                ", duration_time=" + duration_time +
                ", live_visitor=" + live_visitor +
                ", winner=" + winner +
                ", buser_info=" + buser_info +
                ", auser_info=" + auser_info +
                '}';
    }

    /**
     * Static, so an InfoBean can be created on its own without a LiveResultSimplePkBody instance.
     */
    public static class InfoBean {

        private String auth_image;
        /**
         * sum_picket, support_num, energy and light_open_num are ints that default to 0, and none
         * is derived from another here.
         */
        private int sum_picket;
        private String avatars_url;
        private int support_num;
        private int energy;
        private int light_open_num;

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public int getSum_picket() {
            return sum_picket;
        }

        public void setSum_picket(int sum_picket) {
            this.sum_picket = sum_picket;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public int getSupport_num() {
            return support_num;
        }

        public void setSupport_num(int support_num) {
            this.support_num = support_num;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getLight_open_num() {
            return light_open_num;
        }

        public void setLight_open_num(int light_open_num) {
            this.light_open_num = light_open_num;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "auth_image='" + auth_image + '\'' +
                    ", sum_picket=" + sum_picket +
                    ", avatars_url='" + avatars_url + '\'' +
                    ", support_num=" + support_num +
                    ", energy=" + energy +
                    ", light_open_num=" + light_open_num +
                    '}';
        }
    }
}
