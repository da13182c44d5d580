/*
 * Holds the state of one live room together with the details of the user it is paired with for PK,
 * as fields with plain getters and setters and a toString for logging. No method checks or
 * converts a value: each setter stores its argument as given and each getter returns it unchanged,
 * so numbers start at 0 and strings at null until set. Nothing is shared between instances and no
 * call order is needed.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * @Description: 直播间信息
 */
public class LiveStateInfoBodyBean {
    /**
     * Live room id, held as a long so that ids beyond the int range are kept unchanged.
     */
    private long id;
    /**
     * Stays 0 when setPk_uid is never called, and a caller cannot tell that apart from an explicit
     * 0.
     */
    private long pk_uid;
    private String title;
    /**
     * Both status and pk_status are raw ints; the class gives no meaning to particular values and
     * accepts any int, including negatives.
     */
    private int status;
    private int pk_status;
    private String pk_image;// 用于pk的封面
    private String nick_name;// 用户自己昵称
    private String pk_nick_name;// pk用户昵称
    private int pk_level;// pk用户等级
    private String pk_avatars_url;// pk用户头像
    private String pk_auth_image;// pk用户头像认证
    private int support_num;// 用户支持pk用户的个数
    private int fu_sum;// 被赋次数


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(long pk_uid) {
        this.pk_uid = pk_uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public String getPk_image() {
        return pk_image;
    }

    public void setPk_image(String pk_image) {
        this.pk_image = pk_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPk_nick_name() {
        return pk_nick_name;
    }

    public void setPk_nick_name(String pk_nick_name) {
        this.pk_nick_name = pk_nick_name;
    }

    public int getPk_level() {
        return pk_level;
    }

    public void setPk_level(int pk_level) {
        this.pk_level = pk_level;
    }

    public String getPk_avatars_url() {
        return pk_avatars_url;
    }

    public void setPk_avatars_url(String pk_avatars_url) {
        this.pk_avatars_url = pk_avatars_url;
    }

    public String getPk_auth_image() {
        return pk_auth_image;
    }

    public void setPk_auth_image(String pk_auth_image) {
        this.pk_auth_image = pk_auth_image;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null string field prints as the word null
        // inside quotes, for example title='null', while numeric fields print bare, such as
        // pk_level=3.
        return "LiveStateInfoBodyBean{" +
                "id=" + id +
                ", pk_uid=" + pk_uid +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", pk_status=" + pk_status +
                ", pk_image='" + pk_image + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", pk_nick_name='" + pk_nick_name + '\'' +
                ", pk_level=" + pk_level +
                ", pk_avatars_url='" + pk_avatars_url + '\'' +
                ", pk_auth_image='" + pk_auth_image + '\'' +
                ", support_num=" + support_num +
                ", fu_sum=" + fu_sum +
                '}';
    }
}
