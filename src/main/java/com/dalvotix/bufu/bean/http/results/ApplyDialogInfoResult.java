/*
 * Result bean whose body wraps a single Info record of coin amounts plus a user's name, uid and
 * image links. All values arrive through setters, and body stays null until setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 加入庄家最大金额，主播的信息
 */
public class ApplyDialogInfoResult extends BaseResultBean {

    private Info body;

    public Info getBody() {
        return body;
    }

    public void setBody(Info body) {
        this.body = body;
    }


    /**
     * Numeric fields default to 0 and strings to null when never set; uid is a long, while
     * host_coin and coin_sum are int, so amounts above 2147483647 do not fit.
     */
    public static class Info {

        private int host_coin;
        private String nick_name;
        private int coin_sum;
        private long uid;
        private String auth_image;
        private String avatars_url;

        public int getHost_coin() {
            return host_coin;
        }

        public void setHost_coin(int host_coin) {
            this.host_coin = host_coin;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getCoin_sum() {
            return coin_sum;
        }

        public void setCoin_sum(int coin_sum) {
            this.coin_sum = coin_sum;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        /**
         * Lists the fields with host_coin last, in a different order from the declarations, and a
         * null string prints as 'null' inside its quotes.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "nick_name='" + nick_name + '\'' +
                    ", coin_sum=" + coin_sum +
                    ", uid=" + uid +
                    ", auth_image='" + auth_image + '\'' +
                    ", avatars_url='" + avatars_url + '\'' +
                    ", host_coin=" + host_coin +
                    '}';
        }
    }
}
