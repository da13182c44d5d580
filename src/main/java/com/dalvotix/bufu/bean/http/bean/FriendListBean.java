/*
 * Holds one friend-list entry linking two users, named by the auser_ and buser_ field prefixes,
 * together with a status, a type, content text, a creation time and a media id. Every value is
 * stored exactly as set, with no conversion or validation.
 */
package com.dalvotix.bufu.bean.http.bean;

public class FriendListBean {

    /**
     * status is a String while type is an int, so status checks compare text, for example "1"
     * rather than 1.
     */
    private String status;
    private String auser_disagree_no;
    private String auser_avatars_url;
    private String content;
    /**
     * create_time is kept as raw text, and no date parsing happens in this class.
     */
    private String create_time;
    private int type;
    private String buser_avatars_url;
    private String auser_nick_name;
    private long id;
    /**
     * media_id is a String here, so it is compared and passed on as text with no numeric parsing.
     */
    private String media_id;
    /**
     * Both user ids are longs that default to 0. Only the auser_ side also carries a nick name and
     * auser_disagree_no; the buser_ side has just an id and an avatar URL.
     */
    private long auser_id;
    private long buser_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuser_disagree_no() {
        return auser_disagree_no;
    }

    public void setAuser_disagree_no(String auser_disagree_no) {
        this.auser_disagree_no = auser_disagree_no;
    }

    public String getAuser_avatars_url() {
        return auser_avatars_url;
    }

    public void setAuser_avatars_url(String auser_avatars_url) {
        this.auser_avatars_url = auser_avatars_url;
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

    public String getBuser_avatars_url() {
        return buser_avatars_url;
    }

    public void setBuser_avatars_url(String buser_avatars_url) {
        this.buser_avatars_url = buser_avatars_url;
    }

    public String getAuser_nick_name() {
        return auser_nick_name;
    }

    public void setAuser_nick_name(String auser_nick_name) {
        this.auser_nick_name = auser_nick_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(long auser_id) {
        this.auser_id = auser_id;
    }

    public long getBuser_id() {
        return buser_id;
    }

    public void setBuser_id(long buser_id) {
        this.buser_id = buser_id;
    }


    @Override
    public String toString() {
        // Prints all twelve fields with the strings quoted, so a null status shows as
        // status='null'.
        return "FriendListBean{" +
                "status='" + status + '\'' +
                ", auser_disagree_no='" + auser_disagree_no + '\'' +
                ", auser_avatars_url='" + auser_avatars_url + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", type=" + type +
                ", buser_avatars_url='" + buser_avatars_url + '\'' +
                ", auser_nick_name='" + auser_nick_name + '\'' +
                ", id=" + id +
                ", media_id='" + media_id + '\'' +
                ", auser_id=" + auser_id +
                ", buser_id=" + buser_id +
                '}';
    }
}
