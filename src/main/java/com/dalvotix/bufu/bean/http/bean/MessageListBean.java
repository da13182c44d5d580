/*
 * Holds one message list entry: the message and content strings, ids, the other user's avatar,
 * nickname and auth_image value, a creation time string, two int type fields and one attached
 * MediaInfoBean, all through plain accessors.
 */
package com.dalvotix.bufu.bean.http.bean;

public class MessageListBean {

    private String message;
    private long auser_id;
    private long id;
    private String auser_avatars_url;
    private int auth_image;
    private String auser_nick_name;
    private String content;
    private String create_time;
    /**
     * type and type2 are separate ints with no link between them; setting one leaves the other
     * unchanged, and both read as 0 until set.
     */
    private int type;
    private int type2;
    /**
     * media is a single MediaInfoBean here, whereas MsgListBean keeps a List of them under the
     * same name, so code moving data between the two must wrap the object or pick one element.
     */
    private MediaInfoBean media;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(long auser_id) {
        this.auser_id = auser_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuser_avatars_url() {
        return auser_avatars_url;
    }

    public void setAuser_avatars_url(String auser_avatars_url) {
        this.auser_avatars_url = auser_avatars_url;
    }

    public int getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(int auth_image) {
        this.auth_image = auth_image;
    }

    public String getAuser_nick_name() {
        return auser_nick_name;
    }

    public void setAuser_nick_name(String auser_nick_name) {
        this.auser_nick_name = auser_nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public MediaInfoBean getMedia() {
        return media;
    }

    public void setMedia(MediaInfoBean media) {
        this.media = media;
    }
}
