/*
 * Describes one gift with a long id, several int codes and counts, and string fields such as
 * imge_url, ico_url, zip_path, folder, gift_name and gift_word. Every field has a getter and
 * setter pair that repeats its name, underscores included. Nothing validates or links the fields:
 * each setter just stores its argument, so ints start at 0 and strings at null until set. toString
 * prints the fields declared above it in declaration order, and vip sits below it with its own
 * accessor pair.
 */
package com.dalvotix.bufu.onlive.bean;

public class GiftInfoBean {
    /**
     * id is the only long field and every other number here is int, so only id can hold values
     * past Integer.MAX_VALUE (2147483647).
     */
    private long id;
    private int status;
    private int sort;
    private int fu_num;
    private int app_coin;
    private int experience;
    /**
     * is_great_gift is an int, not a boolean, so it can hold any int value; no code here limits it
     * to 0 or 1.
     */
    private int is_great_gift;
    /**
     * Spelled imge_url, matching getImge_url and setImge_url, so a rename has to change all three
     * together.
     */
    private String imge_url;
    private String ico_url;
    private int gift_type;
    private int type;
    private String gift_name;
    /**
     * is_support_hits is an int like is_great_gift, and it is stored without any range check.
     */
    private int is_support_hits;
    private String zip_path;
    private String folder;
    /**
     * size is stored as given, so a negative value is kept unchanged.
     */
    private int size;
    private int series_number;
    private String gift_word;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFu_num() {
        return fu_num;
    }

    public void setFu_num(int fu_num) {
        this.fu_num = fu_num;
    }

    public int getApp_coin() {
        return app_coin;
    }

    public void setApp_coin(int app_coin) {
        this.app_coin = app_coin;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getIs_great_gift() {
        return is_great_gift;
    }

    public void setIs_great_gift(int is_great_gift) {
        this.is_great_gift = is_great_gift;
    }

    public String getImge_url() {
        return imge_url;
    }

    public void setImge_url(String imge_url) {
        this.imge_url = imge_url;
    }

    public String getIco_url() {
        return ico_url;
    }

    public void setIco_url(String ico_url) {
        this.ico_url = ico_url;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getIs_support_hits() {
        return is_support_hits;
    }

    public void setIs_support_hits(int is_support_hits) {
        this.is_support_hits = is_support_hits;
    }

    public String getZip_path() {
        return zip_path;
    }

    public void setZip_path(String zip_path) {
        this.zip_path = zip_path;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSeries_number() {
        return series_number;
    }

    public void setSeries_number(int series_number) {
        this.series_number = series_number;
    }

    public String getGift_word() {
        return gift_word;
    }

    public void setGift_word(String gift_word) {
        this.gift_word = gift_word;
    }

    /**
     * Strings are wrapped in single quotes, and a null one prints as the word null inside them,
     * for example gift_name='null'.
     */
    @Override
    public String toString() {
        return "GiftInfoBean{" +
                "id=" + id +
                ", status=" + status +
                ", sort=" + sort +
                ", fu_num=" + fu_num +
                ", app_coin=" + app_coin +
                ", experience=" + experience +
                ", is_great_gift=" + is_great_gift +
                ", imge_url='" + imge_url + '\'' +
                ", ico_url='" + ico_url + '\'' +
                ", gift_type=" + gift_type +
                ", type=" + type +
                ", gift_name='" + gift_name + '\'' +
                ", is_support_hits=" + is_support_hits +
                ", zip_path='" + zip_path + '\'' +
                ", folder='" + folder + '\'' +
                ", size=" + size +
                ", series_number=" + series_number +
                ", gift_word='" + gift_word + '\'' +
                '}';
    }

    /**
     * vip is read and written only through its own getter and setter and does not appear in the
     * toString output.
     */
    private int vip;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
