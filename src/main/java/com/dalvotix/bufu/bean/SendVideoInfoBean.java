/*
 * Collects what is known about a video being sent: a type number, the file and thumbnail paths, an
 * id, a duration, a width and height, an is_acting value and arg0. Only the type can be given at
 * construction; every other field is filled through its setter.
 */
package com.dalvotix.bufu.bean;

public class SendVideoInfoBean {

    private int type;
    private String path;
    private String thumbPath;
    private int arg0;
    /**
     * A long that stays 0 until setVideoId is called.
     */
    private long videoId;
    private int duration;
    /**
     * Width and height are floats here, unlike the int sizes of VideoSizeBean, so fractional
     * values are kept.
     */
    private float width;
    private float high;
    private int is_acting;

    public SendVideoInfoBean() {
    }

    /**
     * Fixes only the type; everything else stays null or 0 until set.
     */
    public SendVideoInfoBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getArg0() {
        return arg0;
    }

    public void setArg0(int arg0) {
        this.arg0 = arg0;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public int getIs_acting() {
        return is_acting;
    }

    public void setIs_acting(int is_acting) {
        this.is_acting = is_acting;
    }
}
