/*
 * Goods item passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same seven fields in one fixed order, and the platform uses CREATOR to
 * rebuild instances. Apart from that it has only getters and setters, plus a public selected flag
 * that is set directly and travels with the parcel.
 */
package com.dalvotix.bufu.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ShopInfo implements Parcelable {

    private String name;
    private int price;
    private int total_num;
    private int sell_num;
    private List<String> pics;
    private long id;
    /**
     * Public and mutable with no accessors; it is written to the parcel as a single byte, 1 for
     * true and 0 for false.
     */
    public boolean selected;

    /**
     * Leaves every field at its default: null name and pics, zeros for the numbers, and selected
     * false.
     */
    public ShopInfo() {
    }

    /**
     * A newly put up item: nothing of it is sold yet, so its count is its total.
     */
    public ShopInfo(long id, String name, int price, int total_num, List<String> pics) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.total_num = total_num;
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Must read in exactly the order writeToParcel writes: name, price, total_num, sell_num, pics,
     * id, selected. Adding or moving a field on only one side shifts every later read.
     */
    protected ShopInfo(Parcel in) {
        name = in.readString();
        price = in.readInt();
        total_num = in.readInt();
        sell_num = in.readInt();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        pics = in.createStringArrayList();
        id = in.readLong();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(total_num);
        dest.writeInt(sell_num);
        dest.writeStringList(pics);
        dest.writeLong(id);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR; newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
