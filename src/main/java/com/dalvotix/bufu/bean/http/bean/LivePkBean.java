/*
 * Carries the fields of one PK entry on top of what ChoiceSortBean holds, each stored as a private
 * field behind a plain getter and setter. Nothing is computed or checked: a setter stores whatever
 * it gets, including null text or negative numbers, and the getter returns it unchanged. toString
 * prints this class's fields first and then appends the parent's own text, so debug output shows
 * both layers.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 选取PK线上对战表bean
 */
public class LivePkBean extends ChoiceSortBean {
    /**
     * Numeric fields start at 0 until set, so a reading of 0 cannot tell an unset value from a
     * real zero.
     */
    private int type;
    private int pk_status;


    /**
     * Identifiers are long, so values past the int range are kept without truncation.
     */
    private long id;
    private long pk_id;

    private long uid;

    private long pk_uid;
    /**
     * Text fields stay null until set; toString then prints them as 'null' inside the quotes
     * rather than failing.
     */
    private String uname;
    private String pk_uname;
    private String pk_title;

    private int online_number;//在线人数

    private String cover_image;

    private String b_cover_image;
    /**
     * Held as an int rather than a boolean, so any number is accepted and kept as given.
     */
    private int is_official;
    private long presenter_uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPk_id() {
        return pk_id;
    }

    public void setPk_id(long pk_id) {
        this.pk_id = pk_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(long pk_uid) {
        this.pk_uid = pk_uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPk_uname() {
        return pk_uname;
    }

    public void setPk_uname(String pk_uname) {
        this.pk_uname = pk_uname;
    }

    public String getPk_title() {
        return pk_title;
    }

    public void setPk_title(String pk_title) {
        this.pk_title = pk_title;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getB_cover_image() {
        return b_cover_image;
    }

    public void setB_cover_image(String b_cover_image) {
        this.b_cover_image = b_cover_image;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public long getPresenter_uid() {
        return presenter_uid;
    }

    public void setPresenter_uid(long presenter_uid) {
        this.presenter_uid = presenter_uid;
    }

    /**
     * Labels in the returned text are literal strings, so renaming a field leaves its old label
     * here unless this method is edited too.
     */
    @Override
    public String toString() {
        // With only uname set to a, the output reads LivePkBean{type=0, pk_status=0, id=0, ...,
        // uname='a', pk_uname='null', ...} followed by a space and the result of super.toString().
        return "LivePkBean{" +
                "type=" + type +
                ", pk_status=" + pk_status +
                ", id=" + id +
                ", pk_id=" + pk_id +
                ", uid=" + uid +
                ", pk_uid=" + pk_uid +
                ", uname='" + uname + '\'' +
                ", pk_uname='" + pk_uname + '\'' +
                ", pk_title='" + pk_title + '\'' +
                ", online_number=" + online_number +
                ", cover_image='" + cover_image + '\'' +
                ", b_cover_image='" + b_cover_image + '\'' +
                ", is_official=" + is_official +
                ", presenter_uid=" + presenter_uid +
                "} " + super.toString();
    }
}
