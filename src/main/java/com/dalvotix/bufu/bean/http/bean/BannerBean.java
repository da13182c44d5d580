/*
 * Describes one banner: an id, an image, a media url and cover image, share texts and image, a
 * related id, a link url, an online users string, a message and a type2 number. Only getters and
 * setters are declared, so each field is filled one at a time and stays null or 0 until set.
 */
package com.dalvotix.bufu.bean.http.bean;

public class BannerBean {

    private long id;
    private String image;
    private String media_url;
    private String cover_image;
    private String share_title;
    private String share_content;
    /**
     * A long like id, and 0 when not set.
     */
    private long related_id;
    /**
     * href_url and share_url are two separate links, each returned unchanged by its getter.
     */
    private String href_url;
    private String share_url;
    private String share_memo;
    private String share_image;
    /**
     * Stored as text, so no arithmetic is done on it in this class.
     */
    private String online_users;
    private String message;
    /**
     * A plain int whose values this class does not check.
     */
    private int type2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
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

    public long getRelated_id() {
        return related_id;
    }

    public void setRelated_id(long related_id) {
        this.related_id = related_id;
    }

    public String getHref_url() {
        return href_url;
    }

    public void setHref_url(String href_url) {
        this.href_url = href_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_memo() {
        return share_memo;
    }

    public void setShare_memo(String share_memo) {
        this.share_memo = share_memo;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getOnline_users() {
        return online_users;
    }

    public void setOnline_users(String online_users) {
        this.online_users = online_users;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }
}
