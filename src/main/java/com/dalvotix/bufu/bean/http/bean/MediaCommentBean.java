/*
 * Holds one comment on a work: ids of the commenter, the work and the replied-to user, display
 * data and the comment text, with getters, setters and a toString. Every setter stores its
 * argument unchanged and every getter returns it, so numeric fields read 0 and strings null until
 * set. The class keeps no rule linking its ids to one another.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * @Description: 评论的bean
 */

public class MediaCommentBean {
    /**
     * comment_id is an int while id is a long, so the two are not interchangeable; a value above
     * 2147483647 fits only in id.
     */
    private int comment_id;//	评论ID
    private long id;
    private int status;
    private long auser_id ;//	用户ID
    private long media_id ;//被评论作品ID
    private long buser_id ;//	被回复用户ID
    /**
     * cuser_id is a String whereas auser_id and buser_id are longs, so comparing it with them
     * needs a conversion that this class does not perform.
     */
    private String cuser_id;
    /**
     * type and status are raw ints with no values fixed by this class; any int is accepted.
     */
    private int  type;
    private  String avatars_url;//评论头像
    private  String auth_image;//评论用户认证
    private String content;//	评论内容
    /**
     * Kept as text; nothing here parses or validates the timestamp format.
     */
    private  String create_time;//	评论时间
    private String nick_name;//	评论用户昵称
    private String bnick_name;//	被评论用户昵称

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(long auser_id) {
        this.auser_id = auser_id;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public long getBuser_id() {
        return buser_id;
    }

    public void setBuser_id(long buser_id) {
        this.buser_id = buser_id;
    }

    public String getCuser_id() {
        return cuser_id;
    }

    public void setCuser_id(String cuser_id) {
        this.cuser_id = cuser_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBnick_name() {
        return bnick_name;
    }

    public void setBnick_name(String bnick_name) {
        this.bnick_name = bnick_name;
    }

    @Override
    public String toString() {
        // Prints comment_id last although it is declared first; string fields appear in quotes, so
        // a null content prints as content='null'.
        return "MediaCommentBean{" +
                "id=" + id +
                ", status=" + status +
                ", auser_id=" + auser_id +
                ", media_id=" + media_id +
                ", buser_id=" + buser_id +
                ", cuser_id='" + cuser_id + '\'' +
                ", type=" + type +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", bnick_name='" + bnick_name + '\'' +
                ", comment_id=" + comment_id +
                '}';
    }
}
