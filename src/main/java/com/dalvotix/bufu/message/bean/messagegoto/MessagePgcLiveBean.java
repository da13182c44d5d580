/*
 * Jump target for a produced live or video item. Beside the inherited type2, it holds ids, a
 * related id, a cover value, a size, web and share details, the live status and name, media and
 * image URLs, and a duration. It is a plain holder with a getter and setter per field and no
 * checks, so every value arrives exactly as set.
 */
package com.dalvotix.bufu.message.bean.messagegoto;

public class MessagePgcLiveBean extends MessageGotoBean {

    private long uid;
    private long id;
    /**
     * cover_image is an int, unlike image_url, so it carries no address itself.
     */
    private int cover_image;
    private long related_id;
    /**
     * width and height are ints with no range check and default to 0 when never set, so any code
     * that divides by them must guard against zero.
     */
    private int width;
    private int height;
    private String h5_url;
    private String share_url;
    private String share_title;
    private String share_content;
    /**
     * share_image is an int, as in MessageH5Bean, while the other share fields are strings.
     */
    private int share_image;
    /**
     * live_status is a plain int whose values are not checked here.
     */
    private int live_status;
    private String live_name;
    private String media_url;
    private String image_url;
    /**
     * duration_time is a long, and this class fixes no unit for it.
     */
    private long duration_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCover_image() {
        return cover_image;
    }

    public void setCover_image(int cover_image) {
        this.cover_image = cover_image;
    }

    public long getRelated_id() {
        return related_id;
    }

    public void setRelated_id(long related_id) {
        this.related_id = related_id;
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

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getShare_image() {
        return share_image;
    }

    public void setShare_image(int share_image) {
        this.share_image = share_image;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(long duration_time) {
        this.duration_time = duration_time;
    }
}
