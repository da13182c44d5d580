package com.dalvotix.bufu.shooting.bean;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;

public class SendVideoUpdateBean {

    private SendVideoRequest data;
    private boolean challengeId;
    private String thumbPath;
    private boolean userId;
    private String videoPath;
    public String configPath;
    private String path;
    private int width;
    private int height;
    private String date;
    private SendVideoRequest sendVideoBean;
    private MediaIntentDataBean mediaIntentBean;
    private long sequence;
    private MediaData mediaData;

    public SendVideoUpdateBean() {
    }

    public SendVideoUpdateBean(boolean userId, String videoPath, String path, int width, int height, String date, SendVideoRequest sendVideoBean, MediaIntentDataBean mediaIntentBean, boolean challengeId) {
        this.userId = userId;
        this.videoPath = videoPath;
        this.path = path;
        this.width = width;
        this.height = height;
        this.date = date;
        this.sendVideoBean = sendVideoBean;
        this.mediaIntentBean = mediaIntentBean;
        this.challengeId = challengeId;
    }

    public SendVideoRequest getData() {
        return data;
    }

    public void setData(SendVideoRequest data) {
        this.data = data;
    }

    public boolean getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(boolean challengeId) {
        this.challengeId = challengeId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean getUserId() {
        return userId;
    }

    public void setUserId(boolean userId) {
        this.userId = userId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SendVideoRequest getSendVideoBean() {
        return sendVideoBean;
    }

    public void setSendVideoBean(SendVideoRequest sendVideoBean) {
        this.sendVideoBean = sendVideoBean;
    }

    public MediaIntentDataBean getMediaIntentBean() {
        return mediaIntentBean;
    }

    public void setMediaIntentBean(MediaIntentDataBean mediaIntentBean) {
        this.mediaIntentBean = mediaIntentBean;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    public void setMediaData(MediaData mediaData) {
        this.mediaData = mediaData;
    }

    public static class MediaData {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
