/*
 * Plain holder pairing a cover image, a nick name and content text with a long media id. The
 * getters and setters read and write fields directly.
 */
package com.dalvotix.bufu.bean.http.results;

public class MatchVideo {

    private String cover_image;
    private String nick_name;
    private String content;
    /**
     * This is a long, not an int, so ids beyond the int range keep their value. An unset id reads
     * as zero.
     */
    private long media_id;

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }
}
