/*
 * Holds zipName, song and singer names, songFileName, lyricFileName, path and size, plus public
 * filePath, total and current fields that callers change directly. It extends ConfigBean and
 * implements Parcelable, so it can travel in a Bundle or Intent. writeToParcel writes seven
 * values, and CREATOR reads them back in the same order into an instance made by the implicit
 * no-argument constructor. Only those seven private values survive a parcel round trip.
 */
package com.dalvotix.bufu.onlive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvotix.bufu.shooting.bean.ConfigBean;

/**
 * 音乐信息
 *
 */
public class LiveMusicBean extends ConfigBean implements Parcelable {

    private String zipName, songName, singerName, songFileName, lyricFileName, path;
    private int size;
    /**
     * filePath, total and current are public and appear in toString but are not parcelled, so a
     * copy from CREATOR has filePath null and both longs 0.
     */
    public String filePath;
    public long total, current;

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSongFileName() {
        return songFileName;
    }

    public void setSongFileName(String songFileName) {
        this.songFileName = songFileName;
    }

    public String getLyricFileName() {
        return lyricFileName;
    }

    public void setLyricFileName(String lyricFileName) {
        this.lyricFileName = lyricFileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "LiveMusicBean{" +
                "zipName='" + zipName + '\'' +
                ", songName='" + songName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", songFileName='" + songFileName + '\'' +
                ", lyricFileName='" + lyricFileName + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", filePath='" + filePath + '\'' +
                ", total=" + total +
                ", current=" + current +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(zipName);
        dest.writeString(songName);
        dest.writeString(singerName);
        dest.writeString(songFileName);
        dest.writeString(lyricFileName);
        dest.writeString(path);
        dest.writeInt(size);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<LiveMusicBean> CREATOR = new Creator<LiveMusicBean>() {

        @Override
        public LiveMusicBean createFromParcel(Parcel source) {
            LiveMusicBean liveMusicBean = new LiveMusicBean();
            liveMusicBean.zipName = source.readString();
            liveMusicBean.songName = source.readString();
            liveMusicBean.singerName = source.readString();
            liveMusicBean.songFileName = source.readString();
            liveMusicBean.lyricFileName = source.readString();
            liveMusicBean.path = source.readString();
            liveMusicBean.size = source.readInt();
            return liveMusicBean;
        }

        @Override
        public LiveMusicBean[] newArray(int i) {
            return new LiveMusicBean[i];
        }
    };
}
