/*
 * Holds share data in two parallel field sets: camel-case shareUrl, shareTitle, shareImageUrl and
 * shareContent, and underscore share_url, share_title, share_icon, share_image and share_content.
 * Each constructor fills only its own set, so a reader must use the getters that match the
 * constructor that built the object; the other set stays null unless its setters run.
 */
package com.dalvotix.bufu.bean;

public class ShareEntity {

    private String shareUrl;
    private String shareTitle;
    private String shareImageUrl;
    private String shareContent;
    private String share_title;
    private String share_icon;
    private String share_image;
    private String share_content;
    private String share_url;

    public ShareEntity() {
    }

    /**
     * Fills the camel-case set; the five underscore fields stay null.
     */
    public ShareEntity(String shareUrl, String shareTitle, String shareImageUrl, String shareContent) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;
        this.shareContent = shareContent;
    }

    /**
     * Fills the underscore set, which adds share_icon. The two overloads are told apart only by
     * argument count: four Strings select the other constructor, five select this one.
     */
    public ShareEntity(String share_url, String share_title, String share_icon, String share_image, String share_content) {
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_icon = share_icon;
        this.share_image = share_image;
        this.share_content = share_content;
    }

    /**
     * Returns null for an object built with the five-argument constructor, unless setShareUrl was
     * called later.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * The underscore getters likewise return null after the four-argument constructor.
     */
    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
