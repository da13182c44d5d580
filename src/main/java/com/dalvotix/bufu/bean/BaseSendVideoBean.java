/*
 * Carries a video file path plus the fields sent with it: title, text, atlist, length, byte size,
 * and either an is_acting value or circle and activity ids. Two constructors fill the two field
 * sets; fields a constructor does not take keep their defaults of null or 0, and setters cover the
 * rest.
 */
package com.dalvotix.bufu.bean;

/**
 * A video to upload with what is published with it: title, text, tagged users (atlist), length
 * in seconds, file size, circle and activity.
 */
public class BaseSendVideoBean extends BaseSendBean {

    private String title;
    private String content;
    private String atlist;
    private int media_duration;
    /**
     * A long, so file sizes beyond the int range of about 2 GB still fit.
     */
    private long size;
    private int is_acting;
    private long circleId;
    private long activityId;

    public BaseSendVideoBean() {
    }

    public BaseSendVideoBean(String path) {
        super(path);
    }

    /**
     * Leaves circleId and activityId at 0.
     */
    public BaseSendVideoBean(String path, String title, String content, String atlist, int is_acting, int media_duration, long size) {
        super(path);
        this.title = title;
        this.content = content;
        this.atlist = atlist;
        this.is_acting = is_acting;
        this.media_duration = media_duration;
        this.size = size;
    }

    /**
     * Leaves is_acting at 0; the ids come before atlist here, unlike the other constructor where
     * atlist comes first, so the two argument lists are easy to mix up.
     */
    public BaseSendVideoBean(String path, String title, String content, long circleId, long activityId, String atlist, int media_duration, long size) {
        super(path);
        this.title = title;
        this.content = content;
        this.circleId = circleId;
        this.activityId = activityId;
        this.atlist = atlist;
        this.media_duration = media_duration;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtlist() {
        return atlist;
    }

    public void setAtlist(String atlist) {
        this.atlist = atlist;
    }

    public int getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(int media_duration) {
        this.media_duration = media_duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIs_acting() {
        return is_acting;
    }

    public void setIs_acting(int is_acting) {
        this.is_acting = is_acting;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
