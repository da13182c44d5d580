/*
 * Holds one live record and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the protected Parcel constructor reads them back in the
 * same order. CREATOR is what Android calls to run that constructor and to allocate arrays. The
 * getters and setters do no checks. The no-argument constructor leaves every field at its default
 * so callers can fill it through setters. The pk_ fields and presenter_uid are declared after
 * CREATOR but are parceled like the rest, at the end of the stream.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关注列表的bean类
 */

public class LiveInfoBean implements Parcelable {

    private long    uid;//主播id
    private String  avatars_url;//主播头像
    private String  auth_image;//主播头衔
    private String  nick_name;
    private String  start_time;//开始时间
    private String  province;
    private String  city;
    private int     online_number;//在线人数
    /**
     * id is a String here, not a number, and is parceled with writeString. Changing its type means
     * changing both the write and the read to the matching Parcel method.
     */
    private String   id; //直播id
    /**
     * match_id is an int here and goes through writeInt and readInt.
     */
    private int     match_id;
    private String  match_name;
    private String   tag_image;


    private String  title ;//话题
    private int     type  ;
    private int    status  ;//直播状态
    private String  cover_image;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public String  getNick_name() {
        return  nick_name;
    }

    public void setNick_name(String  nick_name) {
        this.nick_name = nick_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    @Override
    public String toString() {
        return "LiveInfoBean{" +
                "uid=" + uid +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", online_number=" + online_number +
                ", id=" + id +
                ", match_id=" + match_id +
                ", match_name='" + match_name + '\'' +
                ", tag_image='" + tag_image + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", cover_image='" + cover_image + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values without names. This order must match the reads in
     * LiveInfoBean(Parcel) exactly: 23 values made of 3 longs, 5 ints and 15 strings. Adding,
     * removing or moving one field on only one side shifts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset String fields
        // survive the round trip as null. Int and long fields arrive as their values, 0 when never
        // set.
        dest.writeLong(this.uid);
        dest.writeString(this.avatars_url);
        dest.writeString(this.auth_image);
        dest.writeString(this.nick_name);
        dest.writeString(this.start_time);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.online_number);
        dest.writeString(this.id);
        dest.writeInt(this.match_id);
        dest.writeString(this.match_name);
        dest.writeString(this.tag_image);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.cover_image);
        // The pk_ values and presenter_uid follow cover_image. Appending any new field after
        // presenter_uid, in both methods, keeps every existing position as it is.
        dest.writeString(this.pk_title);
        dest.writeString(this.is_official);
        dest.writeInt(this.pk_status);
        dest.writeString(this.pk_cover);
        dest.writeLong(this.pk_uid);
        dest.writeString(this.pk_nick_name);
        dest.writeLong(this.presenter_uid);
    }

    /**
     * Needed explicitly, because declaring the Parcel constructor removes Java's implicit
     * no-argument one. Code that creates the bean empty and fills it through setters depends on
     * it.
     */
    public LiveInfoBean() {
    }

    /**
     * Protected, so code outside the package and outside subclasses rebuilds instances through
     * CREATOR. Each read takes the next value of its own type from the Parcel.
     */
    protected LiveInfoBean(Parcel in) {
        this.uid = in.readLong();
        this.avatars_url = in.readString();
        this.auth_image = in.readString();
        this.nick_name = in.readString();
        this.start_time = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.online_number = in.readInt();
        this.id = in.readString();
        this.match_id = in.readInt();
        this.match_name = in.readString();
        this.tag_image = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.cover_image = in.readString();
        this.pk_title = in.readString();
        this.is_official = in.readString();
        this.pk_status = in.readInt();
        this.pk_cover = in.readString();
        this.pk_uid = in.readLong();
        this.pk_nick_name = in.readString();
        this.presenter_uid = in.readLong();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<LiveInfoBean> CREATOR = new Creator<LiveInfoBean>() {
        @Override
        public LiveInfoBean createFromParcel(Parcel source) {
            return new LiveInfoBean(source);
        }

        @Override
        public LiveInfoBean[] newArray(int size) {
            return new LiveInfoBean[size];
        }
    };

    /**
     * These seven fields are declared after CREATOR. Declaration order has no effect on the
     * Parcel; only the order of the write and read calls matters.
     */
    private String pk_title;
    /**
     * is_official is a String here, while LiveListPkBean keeps an int of the same name, so moving
     * data between the two needs an explicit conversion.
     */
    private String is_official;
    private int pk_status;
    private String pk_cover;
    /**
     * pk_uid and presenter_uid are long like uid, and are written with writeLong and read with
     * readLong.
     */
    private long pk_uid;
    private String pk_nick_name;
    private long presenter_uid;

    public String getPk_title() {
        return pk_title;
    }

    public void setPk_title(String pk_title) {
        this.pk_title = pk_title;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public String getPk_cover() {
        return pk_cover;
    }

    public void setPk_cover(String pk_cover) {
        this.pk_cover = pk_cover;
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
