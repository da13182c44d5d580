/*
 * Plain data holder passed to ShareHelper, where getType() picks the share path. The first
 * constructor fills the media fields (id, user, media and thumbnail URLs, duration, size,
 * dimensions), the second the web fields (url, photo URL). Fields the chosen constructor skips
 * keep their defaults of 0 or null. toString lists every field on one line.
 */
package com.dalvotix.bufu.component.share;

public class ShareItem {

    /**
     * Media form: for type 0 ShareHelper reads id, title, content, mediaUrl and thumbUrl; url and
     * photoUrl stay null.
     */
    public ShareItem(int type, long id, long userId, String title, String content, String mediaUrl, String thumbUrl, long duration, int width, int height, long size) {
        this.type = type;
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.mediaUrl = mediaUrl;
        this.thumbUrl = thumbUrl;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    /**
     * Web form for types 1 to 3, which read url, title, content and photoUrl; id and the media
     * fields stay at 0 or null.
     */
    public ShareItem(int type, String url, String title, String content, String photoUrl) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.content = content;
        this.photoUrl = photoUrl;
    }

    private int type;
    private long id, userId;
    private String url, title, content, photoUrl, mediaUrl, thumbUrl;
    private long duration;
    private int width, height;
    private long size;

    public int getType() {
        return type;
    }

    /**
     * Changing the type after construction changes which fields ShareHelper reads, so the matching
     * fields must be set as well.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Null strings print as null inside the quotes.
        return "ShareItem{" +
                "type=" + type +
                ", id=" + id +
                ", userId=" + userId +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }
}
