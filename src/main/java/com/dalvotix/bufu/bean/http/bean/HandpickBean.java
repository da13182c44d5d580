/*
 * Holds one featured entry with its activity, media, author and counters, and supplies its own
 * storage for three properties declared on HandpickBaseBean. Because getPnumber, getNick_name and
 * getContent and their setters are overridden, any code that calls them on this object reads and
 * writes this class's private fields, including code in the base class. toString appends the base
 * class's text after its own.
 */
package com.dalvotix.bufu.bean.http.bean;

public class HandpickBean extends HandpickBaseBean {

    private long activity_id;
    /**
     * back_color is kept as a raw string, with no parsing of its color format.
     */
    private String back_color;
    private long media_id;  // 视频ID
    private int bnumber;  // 点赞数
    private String nick_name;
    private int cnumber;  // 评论数
    private String content;
    private String create_time;
    private String avatars_url;
    private String auth_image;  // 认证图标
    private long id;
    private int pnumber;  // 参与人数

    /**
     * Dynamic dispatch sends every getPnumber and setPnumber call on this object to this field, so
     * any pnumber storage in HandpickBaseBean is bypassed for instances of this class.
     */
    @Override
    public int getPnumber() {
        return pnumber;
    }

    @Override
    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

    /**
     * Same rule as pnumber: because of the override, the nick_name field here is the value seen
     * through getNick_name.
     */
    @Override
    public String getNick_name() {
        return nick_name;
    }

    @Override
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getCnumber() {
        return cnumber;
    }

    public void setCnumber(int cnumber) {
        this.cnumber = cnumber;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Lists this class's twelve fields, then a space and super.toString(), so the output ends with
     * whatever HandpickBaseBean prints.
     */
    @Override
    public String toString() {
        return "HandpickBean{" +
                "activity_id=" + activity_id +
                ", back_color='" + back_color + '\'' +
                ", media_id=" + media_id +
                ", bnumber=" + bnumber +
                ", nick_name='" + nick_name + '\'' +
                ", cnumber=" + cnumber +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", id=" + id +
                ", pnumber=" + pnumber +
                "} " + super.toString();
    }
}
