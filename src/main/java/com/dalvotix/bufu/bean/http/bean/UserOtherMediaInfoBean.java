/*
 * Groups what is shown about another user in one response: their media list, live info, profile as
 * a nested UserInfoBean, gift list, and three relationship flags. writeToParcel and the Parcel
 * constructor carry these through an Android Parcel in one fixed order, relying on the CREATORs of
 * the nested types and on class loaders for the gift list. toString prints all seven fields, with
 * the nested beans giving their own text.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserOtherMediaInfoBean implements Parcelable {

    private List<MediaInfoBean> medialist;
    private LiveInfoBean live;

    private UserInfoBean user_info;
    private List<UserGiftBean> giftlist;
    private int is_attention; // 是否关注
    private int is_attentioned; // 是否关注我
    private int is_black; // 是否黑名单

    public List<UserGiftBean> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<UserGiftBean> giftlist) {
        this.giftlist = giftlist;
    }

    public List<MediaInfoBean> getMedialist() {
        return medialist;
    }

    public void setMedialist(List<MediaInfoBean> medialist) {
        this.medialist = medialist;
    }

    public LiveInfoBean getLive() {
        return live;
    }

    public void setLive(LiveInfoBean live) {
        this.live = live;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_attentioned() {
        return is_attentioned;
    }

    public void setIs_attentioned(int is_attentioned) {
        this.is_attentioned = is_attentioned;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        return "UserOtherMediaInfoBean{" +
                "medialist=" + medialist +
                ", live=" + live +
                ", user_info=" + user_info +
                ", giftlist=" + giftlist +
                ", is_attention=" + is_attention +
                ", is_attentioned=" + is_attentioned +
                ", is_black=" + is_black +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each item without a class name, so it must be
        // read with createTypedArrayList and MediaInfoBean.CREATOR, as the constructor does.
        dest.writeTypedList(this.medialist);
        // writeParcelable writes the class name before the object and accepts null, so live and
        // user_info can each come back null through readParcelable.
        dest.writeParcelable(this.live, flags);
        dest.writeParcelable(this.user_info, flags);
        // writeList tags each gift with its type through writeValue; unlike medialist, this is
        // read back with readList and a class loader.
        dest.writeList(this.giftlist);
        dest.writeInt(this.is_attention);
        dest.writeInt(this.is_attentioned);
        dest.writeInt(this.is_black);
    }

    public UserOtherMediaInfoBean() {
    }

    protected UserOtherMediaInfoBean(Parcel in) {
        // When medialist was written as null, this returns null, so a null list survives the round
        // trip.
        this.medialist = in.createTypedArrayList(MediaInfoBean.CREATOR);
        this.live = in.readParcelable(LiveInfoBean.class.getClassLoader());
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        // readList adds items into an existing list rather than building one, so it is created
        // here first; as a result giftlist is never null after unparceling, and a null written on
        // the other side comes back as an empty list.
        this.giftlist = new ArrayList<UserGiftBean>();
        in.readList(this.giftlist, UserGiftBean.class.getClassLoader());
        this.is_attention = in.readInt();
        this.is_attentioned = in.readInt();
        this.is_black = in.readInt();
    }

    public static final Parcelable.Creator<UserOtherMediaInfoBean> CREATOR = new Parcelable.Creator<UserOtherMediaInfoBean>() {
        @Override
        public UserOtherMediaInfoBean createFromParcel(Parcel source) {
            return new UserOtherMediaInfoBean(source);
        }

        @Override
        public UserOtherMediaInfoBean[] newArray(int size) {
            return new UserOtherMediaInfoBean[size];
        }
    };
}
