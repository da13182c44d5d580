/*
 * Wraps a MsgList body that splits entries into two lists: securet, of MsgSecuret records, and
 * other, of MsgOther records. MsgSecuret describes two parties whose fields carry the auser_ and
 * buser_ prefixes, with shared content, create_time, cnt and merged_id, while MsgOther carries
 * only content, a type code and a count. Every field stays at its Java default until its setter
 * runs, so absent lists are null and absent counts are 0.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class MsgAllListResult extends BaseResultBean {
    /**
     * Null until setBody runs; toString prints only body, not BaseResultBean's fields.
     */
    private MsgList body;

    public MsgList getBody() {
        return body;
    }

    public void setBody(MsgList body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "MsgAllListResult [body=" + body + "]";
    }


    /**
     * type is a plain int with no constants here, and cnt defaults to 0 when absent; nothing
     * checks either value for range.
     */
    public static class MsgOther {
        private String content;
        private int type;
        private int cnt;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        @Override
        public String toString() {
            return "MsgOther [content=" + content + ", type=" + type + ", cnt=" + cnt + "]";
        }

    }

    /**
     * Every id here, auser_id, buser_id and merged_id, is a String, so compare them with equals;
     * create_time is also a raw string that nothing here parses.
     */
    public static class MsgSecuret {
        private String auser_id;
        private String auser_name;
        private String buser_id;
        private String content;
        private String create_time;
        /**
         * Stored alongside auser_avatars_url and buser_avatars_url; this class doesn't relate the
         * three, so choosing which one to show is up to the caller.
         */
        private String avatars_url;
        private String buser_avatars_url;
        private String buser_name;
        private int cnt;
        private String auser_avatars_url;
        private String merged_id;
        private String buser_auth_image;
        private String auser_auth_image;

        public String getAuser_auth_image() {
            return auser_auth_image;
        }

        public void setAuser_auth_image(String auser_auth_image) {
            this.auser_auth_image = auser_auth_image;
        }

        public String getBuser_auth_image() {
            return buser_auth_image;
        }

        public void setBuser_auth_image(String buser_auth_image) {
            this.buser_auth_image = buser_auth_image;
        }

        public String getAuser_id() {
            return auser_id;
        }

        public void setAuser_id(String auser_id) {
            this.auser_id = auser_id;
        }

        public String getAuser_name() {
            return auser_name;
        }

        public void setAuser_name(String auser_name) {
            this.auser_name = auser_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public String getBuser_avatars_url() {
            return buser_avatars_url;
        }

        public void setBuser_avatars_url(String buser_avatars_url) {
            this.buser_avatars_url = buser_avatars_url;
        }

        public String getBuser_name() {
            return buser_name;
        }

        public void setBuser_name(String buser_name) {
            this.buser_name = buser_name;
        }

        public String getMerged_id() {
            return merged_id;
        }

        public void setMerged_id(String merged_id) {
            this.merged_id = merged_id;
        }

        public String getAuser_avatars_url() {
            return auser_avatars_url;
        }

        public void setAuser_avatars_url(String auser_avatars_url) {
            this.auser_avatars_url = auser_avatars_url;
        }

        public String getBuser_id() {
            return buser_id;
        }

        public void setBuser_id(String buser_id) {
            this.buser_id = buser_id;
        }

        @Override
        public String toString() {
            return "MsgSecuret [auser_id=" + auser_id + ", auser_name=" + auser_name + ", content=" + content
                    + ", create_time=" + create_time + ", avatars_url=" + avatars_url + ", buser_avatars_url="
                    + buser_avatars_url + ", buser_name=" + buser_name + ", merged_id=" + merged_id
                    + ", auser_avatars_url=" + auser_avatars_url + ", buser_id=" + buser_id + "]";
        }

        /**
         * cnt is an int, so an absent value reads as 0 and can't be told apart from a 0 the
         * response sent.
         */
        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }
    }

    /**
     * Holds the two lists side by side; each is null until its setter runs, and the getters return
     * the stored lists themselves, so a caller's edits change this object.
     */
    public static class MsgList {
        private List<MsgSecuret> securet;
        private List<MsgOther> other;

        public List<MsgSecuret> getSecuret() {
            return securet;
        }

        public void setSecuret(List<MsgSecuret> securet) {
            this.securet = securet;
        }

        public List<MsgOther> getOther() {
            return other;
        }

        public void setOther(List<MsgOther> other) {
            this.other = other;
        }

        @Override
        public String toString() {
            // Uses each list's own toString, so every MsgSecuret and MsgOther entry is printed in
            // turn, and an unset list prints as null.
            return "MsgList [securet=" + securet + ", other=" + other + "]";
        }

    }

}
