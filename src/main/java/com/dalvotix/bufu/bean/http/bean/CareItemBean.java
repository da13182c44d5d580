/*
 * Describes one video or live item with its author, cover and size, counters, and pk_ invitation
 * details, and can travel between Android components as a Parcelable. writeToParcel flattens every
 * field into a fixed sequence, and the protected Parcel constructor reads that same sequence back.
 * CREATOR is the entry point Android uses to rebuild instances and arrays. The two sequences must
 * stay identical in order and type, because a Parcel carries no field names. The public no-arg
 * constructor leaves every field at its default, so the bean can also be filled through setters.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CareItemBean implements Parcelable {

    private long id;
    private long uid;
    private int type; // 0 普通视频条目；1 大图视频条目
    private String cover_image; // 视频封面链接
    private int width;
    private int height;
    private String title;
    private String avatars_url; // 头像URL地址
    private String auth_image; // 认证图标
    private String nick_name;
    private int num;
    /**
     * create_time is kept as raw text, and no date parsing happens in this class.
     */
    private String create_time;
    /**
     * pnumber is declared last, but it is written and read right after create_time in the Parcel
     * sequence, so its position there does not follow field order.
     */
    private int pnumber;

    private int live_type;
    private String address;

    private int is_official; // 官方认证，0 不认证，1认证
    private int pk_status;
    private String pk_image; // 连麦邀请头像地址
    private long pk_uid; // 连麦邀请 ID
    private String pk_nick_name; // 连麦邀请昵称
    private long presenter_uid;

    /**
     * Leaves all numbers at 0 and all strings at null; unlike the Parcel constructor, it reads
     * nothing.
     */
    public CareItemBean() {
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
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

    /**
     * Lists all 21 fields and quotes the strings, so a null string prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CareItemBean{" +
                "id=" + id +
                ", uid=" + uid +
                ", type=" + type +
                ", cover_image='" + cover_image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", title='" + title + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", num=" + num +
                ", create_time='" + create_time + '\'' +
                ", live_type=" + live_type +
                ", address='" + address + '\'' +
                ", is_official=" + is_official +
                ", pk_status=" + pk_status +
                ", pk_image='" + pk_image + '\'' +
                ", pk_uid=" + pk_uid +
                ", pk_nick_name='" + pk_nick_name + '\'' +
                ", presenter_uid=" + presenter_uid +
                ", pnumber=" + pnumber +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, so the flattened form needs no special
     * content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 fields in a fixed order as 4 longs, 8 ints and 9 strings, and ignores flags.
     * Adding a field means adding a write here and a matching read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order check: writing id=5 then uid=9 puts two longs first. If the constructor read uid
        // before id, it would get uid=5 and id=9 with no error, since both slots are longs.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeInt(this.type);
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        dest.writeString(this.cover_image);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.title);
        dest.writeString(this.avatars_url);
        dest.writeString(this.auth_image);
        dest.writeString(this.nick_name);
        dest.writeInt(this.num);
        dest.writeString(this.create_time);
        dest.writeInt(this.pnumber);
        dest.writeInt(this.live_type);
        dest.writeString(this.address);
        dest.writeInt(this.is_official);
        dest.writeInt(this.pk_status);
        dest.writeString(this.pk_image);
        dest.writeLong(this.pk_uid);
        dest.writeString(this.pk_nick_name);
        dest.writeLong(this.presenter_uid);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch in count or type shifts every
     * later field; for example, reading an int where a long was written misaligns all the values
     * that follow.
     */
    protected CareItemBean(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.type = in.readInt();
        this.cover_image = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.title = in.readString();
        this.avatars_url = in.readString();
        this.auth_image = in.readString();
        this.nick_name = in.readString();
        this.num = in.readInt();
        this.create_time = in.readString();
        this.pnumber = in.readInt();
        this.live_type = in.readInt();
        this.address = in.readString();
        this.is_official = in.readInt();
        this.pk_status = in.readInt();
        this.pk_image = in.readString();
        this.pk_uid = in.readLong();
        this.pk_nick_name = in.readString();
        this.presenter_uid = in.readLong();
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild beans
     * from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<CareItemBean> CREATOR = new Parcelable.Creator<CareItemBean>() {
        @Override
        public CareItemBean createFromParcel(Parcel source) {
            return new CareItemBean(source);
        }

        @Override
        public CareItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, and the caller fills its slots.
            return new CareItemBean[size];
        }
    };
}
