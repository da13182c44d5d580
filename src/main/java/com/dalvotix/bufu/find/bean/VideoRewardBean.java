/*
 * Holds one video reward, made of a media id, a buid and a coin sum, so it can be passed between
 * Android components as a Parcelable. writeToParcel writes two longs and then an int. The Parcel
 * constructor reads them back in that same order, so the two methods must always change together.
 */
package com.dalvotix.bufu.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoRewardBean implements Parcelable{
    private long media_id;
    private long buid;
    private int app_coin_sum;

    public VideoRewardBean(long media_id, long buid, int app_coin_sum){
        this.media_id = media_id;
        this.buid = buid;
        this.app_coin_sum = app_coin_sum;
    }

    public int getApp_coin_sum() {
        return app_coin_sum;
    }

    public void setApp_coin_sum(int app_coin_sum) {
        this.app_coin_sum = app_coin_sum;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flattened, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(media_id);
        dest.writeLong(buid);
        dest.writeInt(app_coin_sum);
    }


    public static final Creator<VideoRewardBean> CREATOR = new Creator<VideoRewardBean>() {
        @Override
        public VideoRewardBean createFromParcel(Parcel in) {
            return new VideoRewardBean(in);
        }

        @Override
        public VideoRewardBean[] newArray(int size) {
            return new VideoRewardBean[size];
        }
    };

    /**
     * Used by CREATOR. It reads media_id, buid and then app_coin_sum, which mirrors the write
     * order exactly. Swapping any read would silently shift values between fields.
     */
    protected VideoRewardBean(Parcel in) {
        media_id = in.readLong();
        buid = in.readLong();
        app_coin_sum = in.readInt();
    }


}
