/*
 * Holds one history entry as a ChoiceSortBean subtype: a media duration, a title, bnumber and an
 * image URL, each with plain accessors.
 */
package com.dalvotix.bufu.bean.http.bean;

public class RecommendHistoryBean extends ChoiceSortBean {

    private int media_duration;
    private String title;
    /**
     * bnumber is a String here, while TopicBean declares a field of the same name as an int, so
     * values copied between them need conversion.
     */
    private String bnumber;
    private String images_url;

    public int getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(int media_duration) {
        this.media_duration = media_duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBnumber() {
        return bnumber;
    }

    public void setBnumber(String bnumber) {
        this.bnumber = bnumber;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }
}
