/*
 * Pairs a contact name with its list of mobile numbers and makes the pair Parcelable, so it can
 * pass between Android components. writeToParcel and the Parcel constructor must use the same
 * order, name first and then mobiles.
 */
package com.dalvotix.bufu.bean.http.params;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ContactsPhone implements Parcelable {

    private String name;
    private List<String> mobiles;

    public ContactsPhone() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }

    public String getName() {
        return name;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; swapping either side breaks
     * unmarshalling.
     */
    protected ContactsPhone(Parcel in) {
        name = in.readString();
        mobiles = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(mobiles);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ContactsPhone> CREATOR = new Creator<ContactsPhone>() {
        @Override
        public ContactsPhone createFromParcel(Parcel in) {
            return new ContactsPhone(in);
        }

        @Override
        public ContactsPhone[] newArray(int size) {
            return new ContactsPhone[size];
        }
    };
}
