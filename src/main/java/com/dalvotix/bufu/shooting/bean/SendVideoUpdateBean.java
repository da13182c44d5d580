/*
 * Holds one video upload: user, video and thumb paths, size, date, request data, media data and
 * challenge id, plus a sequence number the full constructor takes from a shared static counter.
 * The no-arg constructor leaves sequence at 0, so it has to be set through setSequence.
 */
package com.dalvotix.bufu.shooting.bean;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;

public class SendVideoUpdateBean {

    /**
     * The number of the upload made last. A run counts on from its start time in millis, so its
     * numbers stay above those of the uploads an earlier run saved.
     */
    private static long lastSequence = System.currentTimeMillis();

    private SendVideoRequest data;
    private long challengeId;
    private String thumbPath;
    private long userId;
    private String videoPath;
    /**
     * Public with no accessors, null until set in place.
     */
    public String configPath;
    private int width;
    private int height;
    /**
     * Kept as the long passed in; nothing here formats it.
     */
    private long date;
    private long sequence;
    private MediaIntentDataBean mediaData;

    public SendVideoUpdateBean() {
    }

    /**
     * Each call moves the shared counter on by one, e.g. a run whose counter starts at 1000 gives
     * 1001, then 1002.
     */
    public SendVideoUpdateBean(long userId, String videoPath, String thumbPath, int width, int height, long date, SendVideoRequest data, MediaIntentDataBean mediaData, long challengeId) {
        this.userId = userId;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
        this.width = width;
        this.height = height;
        this.date = date;
        this.data = data;
        this.mediaData = mediaData;
        this.challengeId = challengeId;
        // Pre-increment, so the stored value is the new counter value and equals lastSequence
        // right afterwards.
        this.sequence = ++lastSequence;
    }

    public SendVideoRequest getData() {
        return data;
    }

    public void setData(SendVideoRequest data) {
        this.data = data;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * Overwrites the counter-given number without touching lastSequence.
     */
    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public MediaIntentDataBean getMediaData() {
        return mediaData;
    }

    public void setMediaData(MediaIntentDataBean mediaData) {
        this.mediaData = mediaData;
    }
}
