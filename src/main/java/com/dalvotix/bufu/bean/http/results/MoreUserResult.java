/*
 * Binds BaseNewResultBean's type parameter to a list of MoreUser, a nested record with one entry's
 * parsed fields plus a local isRequested flag. The parsed fields are private with setters, while
 * isRequested is a public field that fastjson's JSONField excludes from both parsing and writing.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

public class MoreUserResult extends BaseNewResultBean<List<MoreUserResult.MoreUser>> {

    public static class MoreUser {

        private String nick_name;
        private String signature;
        /**
         * is_attention, sex and level are plain ints with no constants or range checks here; an
         * absent key leaves 0, which can't be told apart from a 0 the response sent.
         */
        private int is_attention;
        private long id;
        private String avatars_url;
        private String auth_image;
        private int sex;
        private int level;

        /**
         * False on every parsed entry and never read from or written to JSON, nor printed by
         * toString, so any true value was set by code working on this object and lasts only as
         * long as this object does.
         */
        @JSONField(serialize = false,deserialize = false)
        public boolean isRequested;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public String toString() {
            return "MoreUser{" +
                    "nick_name='" + nick_name + '\'' +
                    ", signature='" + signature + '\'' +
                    ", is_attention=" + is_attention +
                    ", id=" + id +
                    ", avatars_url='" + avatars_url + '\'' +
                    ", auth_image='" + auth_image + '\'' +
                    ", sex=" + sex +
                    ", level=" + level +
                    '}';
        }
    }
}
