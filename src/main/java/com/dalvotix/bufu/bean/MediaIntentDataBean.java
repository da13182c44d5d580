/*
 * Carries a type, a challenge or topic id, a topic name and two integer flags from one screen to
 * the next through a Parcel. writeToParcel and the Parcel constructor handle these five fields in
 * the same order, and CREATOR rebuilds the object from that stream. The other fields are plain
 * values set on this object only. With the no-argument constructor, type starts at 0.
 */
package com.dalvotix.bufu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description: 媒体介质信息的传输bean，启动关联界面时候把这个bean对象转递进去，类型可以不同
 */
public class MediaIntentDataBean implements Parcelable {
    /**
     * fastjson skips this field in both directions and writeToParcel never writes it, so an object
     * rebuilt from a Parcel reads it as 0.
     */
    @JSONField(deserialize = false, serialize = false)
    public int sendVideoNum;
    //类型
    private int type;
    //挑战id 或者 话题id
    private long fightId;
    //话题名字
    private String name;
    private int isExist;
    //是否预发布
    private int isPre;


    /**
     * @return 类型
     */
    public int getType() {
        return type;
    }

    /**
     * @param type 类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return 挑战id 或者 话题id
     */
    public long getFightId() {
        return fightId;
    }

    /**
     * @param fightId 挑战id 或者 话题id
     */
    public void setFightId(long fightId) {
        this.fightId = fightId;
    }

    /**
     * @return 话题名字
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 话题名字
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    /**
     * @return 是否预发布
     */
    public int getIsPre() {
        return isPre;
    }

    /**
     * @param isPre 是否预发布
     */
    public void setIsPre(int isPre) {
        this.isPre = isPre;
    }

    public MediaIntentDataBean() {
        this(0);
    }

    public MediaIntentDataBean(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MediaIntentDataBean{" +
                "type=" + type +
                ", fightId=" + fightId +
                ", name='" + name + '\'' +
                ", isExist=" + isExist +
                ", isPre=" + isPre +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only ints, longs and a String, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order type, fightId, name, isExist, isPre must match the read order in the Parcel
     * constructor; if one side is reordered or gets a new field, later values are read into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.fightId);
        dest.writeString(this.name);
        dest.writeInt(this.isExist);
        dest.writeInt(this.isPre);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a name written as null
     * comes back as null.
     */
    protected MediaIntentDataBean(Parcel in) {
        this.type = in.readInt();
        this.fightId = in.readLong();
        this.name = in.readString();
        this.isExist = in.readInt();
        this.isPre = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR so the platform can rebuild the object and its arrays
     * from a Parcel.
     */
    public static final Creator<MediaIntentDataBean> CREATOR = new Creator<MediaIntentDataBean>() {
        public MediaIntentDataBean createFromParcel(Parcel source) {
            return new MediaIntentDataBean(source);
        }

        public MediaIntentDataBean[] newArray(int size) {
            return new MediaIntentDataBean[size];
        }
    };

    /**
     * These four fields are not covered by writeToParcel, the Parcel constructor or toString, so
     * they do not survive a Parcel round trip; groupId is a boxed Long and may be null.
     */
    private long electionId;
    private String groupName;
    private String groupContent;
    private Long groupId;

    public void setElectionId(long electionId) {
        this.electionId = electionId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
