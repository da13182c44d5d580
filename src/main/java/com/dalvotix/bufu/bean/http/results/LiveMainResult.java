/*
 * Body is a nested LiveMainBean describing one host's room: city, two user ids, room number, nick
 * name, like and disagree totals, title, visitor count, avatar URL and stream address. The bean
 * only stores values through paired getters and setters, with no logic or toString of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 直播间开启观看失败返回
 */
@SuppressWarnings("unused")
public class LiveMainResult extends BaseResultBean {

    private LiveMainBean body;

    public LiveMainBean getBody() {
        return body;
    }

    public void setBody(LiveMainBean body) {
        this.body = body;
    }


    /**
     * Static nested class, so it can be created without an enclosing LiveMainResult.
     */
    public static class LiveMainBean {

        private String city;
        /**
         * user_id and id are separate longs, each set on its own; nothing here keeps them equal.
         */
        private long user_id;    //	是	播主的用户id
        private String room_no;    //	是	播主的直播间room_no
        private String nick_name;//	是	播主的用户昵称
        /**
         * zan_total and disagree_no are Strings even though they hold totals, while visitor_num is
         * a long, so using them as numbers needs parsing.
         */
        private String zan_total;//	是	该直播的点赞总数目
        private String disagree_no;    //	是	直播间被点反赏的总数目
        private String content;//	是	直播标题
        /**
         * Primitive long, so a visitor count that was never set reads as 0 rather than null.
         */
        private long visitor_num; //	是	直播观看人数
        private String avatars_url;//	是	播主的用户头像url
        private long id;//	是	播主的用户id
        private String rtmp_steam;//	是   直播流地址




        /**
         * City has no descriptive comment on its field; it is a plain String and is null when
         * unset.
         */
        public String getCity() {
            return city;
        }


        public void setCity(String city) {
            this.city = city;
        }


        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getRoom_no() {
            return room_no;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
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

        public String getZan_total() {
            return zan_total;
        }

        public void setZan_total(String zan_total) {
            this.zan_total = zan_total;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getVisitor_num() {
            return visitor_num;
        }

        public void setVisitor_num(long visitor_num) {
            this.visitor_num = visitor_num;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
        /**
         * Returns the stream address as stored, or null when it was never set.
         */
        public String getRtmp_steam() {
            return rtmp_steam;
        }

        public void setRtmp_steam(String rtmp_steam) {
            this.rtmp_steam = rtmp_steam;
        }

    }

}
