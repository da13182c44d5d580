/*
 * Body is a nested LiveCreatBean holding what room creation returns: fu_num, an RTMP URL, online
 * and support counts, a room number and a cover upload URL. Each field is plain storage with one
 * getter and one setter, and there is no toString override.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 直播间创建返回体
 */
@SuppressWarnings("unused")
public class LiveCreatResult extends BaseResultBean {

    private LiveCreatBean body;




    public LiveCreatBean getBody() {
        return body;
    }


    public void setBody(LiveCreatBean body) {
        this.body = body;
    }


    /**
     * Static nested class; the three long counts default to 0 and the three strings default to
     * null when they are never set.
     */
    public static class LiveCreatBean {

        //fansNumber	是	Int	返回附近的粉丝数
        private long fu_num;

        //rtmp
        private String rtmp_url;

        //online_users	是	Int	返回直播在线人数
        private long online_users;

        /**
         * support_num int 是 返回直播点赞次数
         */
        private long support_num;


        //room_num	是	String	返回直播间号
        private String room_num;

        //直播封面上传地址
        private String up_url;



        public long getFu_num() {
            return fu_num;
        }

        public void setFu_num(long fu_num) {
            this.fu_num = fu_num;
        }

        public String getRtmp_url() {
            return rtmp_url;
        }

        public void setRtmp_url(String rtmp_url) {
            this.rtmp_url = rtmp_url;
        }

        public long getOnline_users() {
            return online_users;
        }

        public void setOnline_users(long online_users) {
            this.online_users = online_users;
        }

        public long getSupport_num() {
            return support_num;
        }

        public void setSupport_num(long support_num) {
            this.support_num = support_num;
        }

        /**
         * The room number is kept as a String, unlike the long counts beside it.
         */
        public String getRoom_num() {
            return room_num;
        }

        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }

        public String getUp_url() {
            return up_url;
        }

        public void setUp_url(String up_url) {
            this.up_url = up_url;
        }

    }

}
