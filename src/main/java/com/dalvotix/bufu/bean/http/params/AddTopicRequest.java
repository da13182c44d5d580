/*
 * Gathers the fields of a new topic into one BaseRequest subclass whose requestModelUrl returns a
 * constant path: text fields, an at-list, a tag id, an optional image and a set of media_ fields
 * describing one attached media item. Only the implicit constructor exists, so each field must be
 * filled through its setter; unset String fields stay null and sub_match_id stays 0.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AddTopicRequest extends BaseRequest {

    /**
     * sub_match_id is the only primitive field; as a long it cannot be null, so an unset value
     * reads the same as an explicit 0.
     */
    private long sub_match_id;
    /**
     * status is a String here, unlike the int status fields in the response beans of this package.
     */
    private String status;
    private String tag_id;
    /**
     * atlist is a single String, so the caller decides how several entries are joined into it.
     */
    private String atlist;
    private String content;
    private String title;
    private String image;
    private String media_id;
    private String media_images_url;
    /**
     * Width, height, size and duration are Strings, so numbers must be converted before setting;
     * for example, setMedia_images_width(String.valueOf(1080)) stores "1080".
     */
    private String media_images_width;
    private String media_images_height;
    private String media_content;
    private String media_title;
    private String media_back_color;
    private String media_size;
    private String media_url;
    private String media_duration;
    /**
     * uid is a String, while other request classes here keep user ids as long or Long, so a
     * numeric id needs converting before setUid.
     */
    private String uid;
    private String heading;
    private String uname;

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setAtlist(String atlist) {
        this.atlist = atlist;
    }

    public String getAtlist() {
        return atlist;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_images_url(String media_images_url) {
        this.media_images_url = media_images_url;
    }

    public String getMedia_images_url() {
        return media_images_url;
    }

    public void setMedia_images_width(String media_images_width) {
        this.media_images_width = media_images_width;
    }

    public String getMedia_images_width() {
        return media_images_width;
    }

    public void setMedia_images_height(String media_images_height) {
        this.media_images_height = media_images_height;
    }

    public String getMedia_images_height() {
        return media_images_height;
    }

    public void setMedia_content(String media_content) {
        this.media_content = media_content;
    }

    public String getMedia_content() {
        return media_content;
    }

    public void setMedia_title(String media_title) {
        this.media_title = media_title;
    }

    public String getMedia_title() {
        return media_title;
    }

    public void setMedia_back_color(String media_back_color) {
        this.media_back_color = media_back_color;
    }

    public String getMedia_back_color() {
        return media_back_color;
    }

    public void setMedia_size(String media_size) {
        this.media_size = media_size;
    }

    public String getMedia_size() {
        return media_size;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_duration(String media_duration) {
        this.media_duration = media_duration;
    }

    public String getMedia_duration() {
        return media_duration;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUname() {
        return uname;
    }

    /**
     * Returns one constant path for every instance.
     */
    @Override
    public String requestModelUrl() {
        return "/addTopic.action";
    }
}
