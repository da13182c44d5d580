/*
 * Holds the metadata of a video upload, from uploader and media dimensions to match, group and
 * download flag, and resolves its path from the mutable tempUrl field instead of a constant.
 * Subclasses fix tempUrl through the one-argument constructor, while the no-argument constructor
 * leaves it null, so requestModelUrl returns null until setTempUrl is called. Fields other than
 * tempUrl are filled only through setters, and toString prints all of them.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SendVideoRequest extends BaseParamBean {
    /**
     * The only state that decides the path; requestModelUrl reads it through getTempUrl, so a
     * subclass that overrides getTempUrl also changes the path.
     */
    private String tempUrl;

    /**
     * Leaves tempUrl null and every primitive field at 0; callers must set a path before the path
     * is needed.
     */
    public SendVideoRequest() {

    }

    /**
     * Used by SendVideoElectionRequest and SendVideoFightRequest to bind their fixed paths; the
     * other fields still start at null or 0.
     */
    public SendVideoRequest(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    /**
     * Declared after the constructors, but like every other field it is initialised to 0 before
     * any constructor body runs.
     */
    private long tag_id;

    private long uid;

    private String uname;

    private String title;

    private String content;

    private String media_url;

    private String cover_url;

    private String images_url;

    private int width;

    private int height;

    private long size;

    private String back_color;

    private long media_duration;

    private String atlist;

    /**
     * An int rather than a boolean, so any integer value is accepted and stored.
     */
    private int is_acting;

    private long sub_match_id;

    private long group_id;

    private String group_name;

    /**
     * Stays 0 unless setSupport_download is called, since no constructor sets it.
     */
    private int support_download;//!< 是否可下载

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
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

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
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

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }

    public long getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(long media_duration) {
        this.media_duration = media_duration;
    }

    public String getAtlist() {
        return atlist;
    }

    public void setAtlist(String atlist) {
        this.atlist = atlist;
    }

    public int getIs_acting() {
        return is_acting;
    }

    public void setIs_acting(int is_acting) {
        this.is_acting = is_acting;
    }

    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    /**
     * Delegates to getTempUrl rather than reading the field, so the result is whatever tempUrl
     * currently holds, e.g. "/hx/add.action" for a fresh SendVideoElectionRequest;
     * SendVideoChallengeRequest bypasses this by overriding the method.
     */
    @Override
    public String requestModelUrl() {
        return getTempUrl();
    }


    public int getSupport_download() {
        return support_download;
    }

    public void setSupport_download(int support_download) {
        this.support_download = support_download;
    }

    /**
     * Always labelled SendVideoRequest, even for subclasses, and lists tempUrl first and tag_id
     * last rather than in declaration order; String fields are quoted, so null prints as 'null'.
     */
    @Override
    public String toString() {
        return "SendVideoRequest{" +
                "tempUrl='" + tempUrl + '\'' +
                ", uid=" + uid +
                ", uname='" + uname + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", media_url='" + media_url + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", images_url='" + images_url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", back_color='" + back_color + '\'' +
                ", media_duration=" + media_duration +
                ", atlist='" + atlist + '\'' +
                ", is_acting=" + is_acting +
                ", sub_match_id=" + sub_match_id +
                ", group_id=" + group_id +
                ", group_name='" + group_name + '\'' +
                ", support_download=" + support_download +
                ", tag_id=" + tag_id +
                '}';
    }
}
