/*
 * Jump target for a live room: the room id and its user's uid, a cover image, a type, official and
 * status flags, PK opponent details and a presenter uid. Each field has a getter and setter.
 */
package com.dalvotix.bufu.message.bean.messagegoto;

public class MessageLiveBean extends MessageGotoBean {

    private long id;
    private long uid;
    private String image;
    private int type;
    /**
     * is_official and status are plain ints, and no range is enforced here.
     */
    private int is_official;
    private int status;
    private String pk_image;
    /**
     * The pk_ fields describe a second user alongside uid. They are plain values, so when never
     * set they read as 0 or null.
     */
    private long pk_uid;
    private String pk_nick_name;
    /**
     * presenter_uid is stored separately from uid, so the two can differ.
     */
    private long presenter_uid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPk_image() {
        return pk_image;
    }

    public void setPk_image(String pk_image) {
        this.pk_image = pk_image;
    }

    public long getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(long pk_uid) {
        this.pk_uid = pk_uid;
    }

    public String getPk_nick_name() {
        return pk_nick_name;
    }

    public void setPk_nick_name(String pk_nick_name) {
        this.pk_nick_name = pk_nick_name;
    }

    public long getPresenter_uid() {
        return presenter_uid;
    }

    public void setPresenter_uid(long presenter_uid) {
        this.presenter_uid = presenter_uid;
    }
}
