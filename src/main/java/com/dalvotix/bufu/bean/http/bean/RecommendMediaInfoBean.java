/*
 * Holds one recommended media item, with a plain getter and setter for each value: ids, title and
 * content, counts, duration, dimensions, image and media URLs, a creation time string, a quality
 * level and two support flags. These add to what ChoiceSortBean carries. VideoSpecialAdapter reads
 * title, media_duration, bnumber and images_url from it to fill a related-video row.
 */
package com.dalvotix.bufu.bean.http.bean;

public class RecommendMediaInfoBean extends  ChoiceSortBean{

    /**
     * support_download starts at 0 like the other numeric fields, but is_support starts at 1, so
     * an object whose is_support is never set reports 1.
     */
    private int support_download;
    private int is_support=1;
    public int getSupport_download() {
        return support_download;
    }

    public void setSupport_download(int support_download) {
        this.support_download = support_download;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    /**
     * user_id, media_id and id are separate long values that nothing in this class links.
     */
    private long user_id;
    /**
     * bnumber is the number shown in a related-video row's playCount view.
     */
    private int bnumber;
    private String title;
    private int cnumber;
    /**
     * Passed as is to DateUtils.formatDuration for the related-video row.
     */
    private int media_duration;
    /**
     * cover_url and images_url are separate fields; the related-video row loads its picture from
     * images_url only.
     */
    private String cover_url;
    private int height;
    private String content;
    private int width;
    private String images_url;
    /**
     * Kept as text and never parsed here.
     */
    private String create_time;
    private String quality_level;
    private long media_id;
    private int pnumber;
    private long id;
    private String media_url;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCnumber() {
        return cnumber;
    }

    public void setCnumber(int cnumber) {
        this.cnumber = cnumber;
    }

    public int getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(int media_duration) {
        this.media_duration = media_duration;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    /**
     * Lists every field declared in this class, with the two support flags last, but nothing
     * inherited from ChoiceSortBean. String fields print inside single quotes, and a null one
     * prints as null.
     */
    @Override
    public String toString() {
        return "RecommendMediaInfoBean{" +
                "user_id=" + user_id +
                ", bnumber=" + bnumber +
                ", title='" + title + '\'' +
                ", cnumber=" + cnumber +
                ", media_duration=" + media_duration +
                ", cover_url='" + cover_url + '\'' +
                ", height=" + height +
                ", content='" + content + '\'' +
                ", width=" + width +
                ", images_url='" + images_url + '\'' +
                ", create_time='" + create_time + '\'' +
                ", quality_level='" + quality_level + '\'' +
                ", media_id=" + media_id +
                ", pnumber=" + pnumber +
                ", id=" + id +
                ", media_url='" + media_url + '\'' +
                ", support_download=" + support_download +
                ", is_support=" + is_support +
                '}';
    }
}
