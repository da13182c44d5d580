/*
 * Describes one contact: a long id, a nickname, an avatar url, a signature, relation text and two
 * int values, unrelation and level. It implements Android's Parcelable so it can be written into a
 * Parcel and rebuilt from one. CREATOR is the entry point the platform uses to rebuild single
 * instances and arrays.
 */
package com.dalvotix.bufu.bean.http.results;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsBean implements Parcelable {
    private long id;
    private String nick_name;
    private String avatars_url;
    private String signature;
    private String relation;
    private int unrelation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getUnrelation() {
        return unrelation;
    }

    public void setUnrelation(int unrelation) {
        this.unrelation = unrelation;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: long, four strings, two ints. A
     * new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip as null.
        dest.writeString(this.nick_name);
        dest.writeString(this.avatars_url);
        dest.writeString(this.signature);
        dest.writeString(this.relation);
        dest.writeInt(this.unrelation);
        // level is written last even though its field is declared at the bottom of the class; the
        // reader relies on its place in the stream, not its place in the source.
        dest.writeInt(this.level);
    }

    /**
     * The no-arg constructor leaves id, unrelation and level at 0 and every string null.
     */
    public ContactsBean() {
    }

    protected ContactsBean(Parcel in) {
        this.id = in.readLong();
        this.nick_name = in.readString();
        this.avatars_url = in.readString();
        this.signature = in.readString();
        this.relation = in.readString();
        this.unrelation = in.readInt();
        this.level = in.readInt();
    }

    public static final Parcelable.Creator<ContactsBean> CREATOR = new Parcelable.Creator<ContactsBean>() {
        @Override
        public ContactsBean createFromParcel(Parcel source) {
            return new ContactsBean(source);
        }

        @Override
        public ContactsBean[] newArray(int size) {
            // Returns an array of the requested size whose elements all start as null.
            return new ContactsBean[size];
        }
    };

    /**
     * Declared after CREATOR but still written and read as the seventh value; it reads 0 when
     * never set.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
