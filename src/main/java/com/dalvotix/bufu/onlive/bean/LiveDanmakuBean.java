/*
 * A danmaku message holding its text in data, a sender as LiveUserBean, and a separate nested Info
 * with an avatar and a nickname.
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveDanmakuBean {

    private Info info;
    private String data;
    private LiveUserBean userInfo;

    public LiveDanmakuBean() {
    }

    /**
     * Fills only userInfo and data; info stays null, so readers of getInfo must handle null for
     * messages built here.
     */
    public LiveDanmakuBean(LiveUserBean userInfo, String msg) {
        this.userInfo = userInfo;
        this.data = msg;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public LiveUserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LiveUserBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Separate sender description with avatars and nickName strings; it is independent of
     * userInfo, and setting one does not change the other.
     */
    public static class Info {

        private String avatars;
        private String nickName;

        public String getAvatars() {
            return avatars;
        }

        public void setAvatars(String avatars) {
            this.avatars = avatars;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
