/*
 * Describes a result typed by CreateLiveSimplePkRoomBean, which carries two longs, live_id and id,
 * and three strings, disagree_no, nick_name and avatars_url, with a toString that prints all five.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

public class CreateLiveSimplePkRoomResult extends BaseNewResultBean<CreateLiveSimplePkRoomResult.CreateLiveSimplePkRoomBean> {

    /**
     * A static nested class, so it can be built on its own; its fields change only through the
     * setters.
     */
    public static class CreateLiveSimplePkRoomBean {

        private long live_id; //原直播房间id
        /**
         * id is a separate long from live_id; the two are set and read independently, and each is
         * 0 when absent.
         */
        private long id;
        private String disagree_no;
        private String nick_name;
        private String avatars_url;

        public long getLive_id() {
            return live_id;
        }

        public void setLive_id(long live_id) {
            this.live_id = live_id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDisagree_no() {
            return disagree_no;
        }

        public void setDisagree_no(String disagree_no) {
            this.disagree_no = disagree_no;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        @Override
        public String toString() {
            // Strings are quoted and numbers are not; a null nick_name prints as nick_name='null',
            // because concatenating null yields the text null.
            return "CreateLiveSimplePkRoomBean{" +
                    "live_id=" + live_id +
                    ", id=" + id +
                    ", disagree_no='" + disagree_no + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", avatars_url='" + avatars_url + '\'' +
                    '}';
        }
    }
}
