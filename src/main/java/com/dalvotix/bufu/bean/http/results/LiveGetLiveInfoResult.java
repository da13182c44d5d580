/*
 * Models a live-room info response whose body, given to BaseNewResultBean as its type argument,
 * carries the room's status code, owner uid and names, covers for the room and a PK side, an
 * official flag, a type code and the uids of the PK side and a compere. Fields are independent:
 * nothing derives pk_nick_name or pk_cover from pk_uid. Numbers read 0 and Strings null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

public class LiveGetLiveInfoResult extends BaseNewResultBean<LiveGetLiveInfoResult.LiveGetLiveInfoBody> {

    public static class LiveGetLiveInfoBody {

        /**
         * Values other than the three listed are stored as received; a default instance reads 0,
         * which is none of them.
         */
        private int status; // 101 未开播； 202 开播中； 203 暂停
        private String pk_nick_name;
        private long uid;
        private String title;
        private String nick_name;
        private String pk_cover;
        private String cover;
        private int is_official;
        /**
         * An int code whose values this class does not list.
         */
        private int type;
        /**
         * pk_uid and compere_uid are longs like uid and read 0 when unset, so a zero here cannot
         * be told apart from a missing value without other fields.
         */
        private long pk_uid;
        private long compere_uid;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPk_nick_name() {
            return pk_nick_name;
        }

        public void setPk_nick_name(String pk_nick_name) {
            this.pk_nick_name = pk_nick_name;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPk_cover() {
            return pk_cover;
        }

        public void setPk_cover(String pk_cover) {
            this.pk_cover = pk_cover;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIs_official() {
            return is_official;
        }

        public void setIs_official(int is_official) {
            this.is_official = is_official;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getPk_uid() {
            return pk_uid;
        }

        public void setPk_uid(long pk_uid) {
            this.pk_uid = pk_uid;
        }

        public long getCompere_uid() {
            return compere_uid;
        }

        public void setCompere_uid(long compere_uid) {
            this.compere_uid = compere_uid;
        }

        @Override
        public String toString() {
            // Numeric fields print bare and String fields single-quoted, e.g. status=202, or
            // title='null' when title is unset.
            return "LiveGetLiveInfoBody{" +
                    "status=" + status +
                    ", pk_nick_name='" + pk_nick_name + '\'' +
                    ", uid=" + uid +
                    ", title='" + title + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", pk_cover='" + pk_cover + '\'' +
                    ", cover='" + cover + '\'' +
                    ", is_official=" + is_official +
                    ", type=" + type +
                    ", pk_uid=" + pk_uid +
                    ", compere_uid=" + compere_uid +
                    '}';
        }
    }
}
