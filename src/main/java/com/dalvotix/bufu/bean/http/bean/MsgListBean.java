/*
 * Holds one entry of a message list: the acting user's id, nickname, avatar and auth_image, the
 * related media and topic ids, a read value, text fields and an images string. All values are
 * stored and returned as given by plain accessors.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class MsgListBean {

    private long media_id;
    /**
     * isRead is an int rather than a boolean and is camelCase, unlike the snake_case fields around
     * it; any name-based mapping must match this exact spelling.
     */
    private int isRead;
    private long id;
    private String auser_nick_name;
    private String create_time;
    /**
     * media is a List of MediaInfoBean, unlike the single object in MessageListBean. It stays null
     * until setMedia is called, so callers must handle both null and empty lists.
     */
    private List<MediaInfoBean> media;
    private String topic_name;
    private int auth_image;
    private String auser_avatars_url;
    private long auser_id;
    /**
     * topic_id is a String, while media_id, id and auser_id are longs, so comparing it with a
     * numeric id needs a conversion.
     */
    private String topic_id;
    private String content;
    /**
     * at_content is typed CharSequence rather than String, so it accepts any CharSequence
     * implementation; getAt_content returns that same reference.
     */
    private CharSequence at_content;
    private String message;
    private String images;

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuser_nick_name() {
        return auser_nick_name;
    }

    public void setAuser_nick_name(String auser_nick_name) {
        this.auser_nick_name = auser_nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<MediaInfoBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaInfoBean> media) {
        this.media = media;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(int auth_image) {
        this.auth_image = auth_image;
    }

    public String getAuser_avatars_url() {
        return auser_avatars_url;
    }

    public void setAuser_avatars_url(String auser_avatars_url) {
        this.auser_avatars_url = auser_avatars_url;
    }

    public long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(long auser_id) {
        this.auser_id = auser_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CharSequence getAt_content() {
        return at_content;
    }

    public void setAt_content(CharSequence at_content) {
        this.at_content = at_content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
