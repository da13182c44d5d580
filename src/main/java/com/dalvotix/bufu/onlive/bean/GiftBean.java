/*
 * Describes one gift with display texts, image and zip paths, price-like numbers and series
 * settings, mostly behind getter and setter pairs. gifConfig and state are public fields without
 * accessors, so callers read and write them directly. sort has a setter but no getter, so it can
 * only be written through this class.
 */
package com.dalvotix.bufu.onlive.bean;

public class GiftBean {

    private String name;
    private String img_path;
    private int money;
    /**
     * Public and outside the accessor pairs; it stays null until a caller assigns it directly.
     */
    public GiftGifBean gifConfig;
    private String folder;
    private String content;
    private int is_vip;
    private int coin;
    /**
     * A long id, unlike the int fields around it.
     */
    private long id;
    private int exp;
    /**
     * Kept as an int, not a boolean, so any value the data carries is stored unchanged.
     */
    private int is_series;
    private String ico_path;
    private int series_number;
    /**
     * Public and read or set directly; it defaults to 0.
     */
    public int state;
    private String zip_path;
    private int size;
    /**
     * Written only by setSort; nothing in this class reads it back.
     */
    private int sort;
    private int type;
    private int gift_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public String getIco_path() {
        return ico_path;
    }

    public void setIco_path(String ico_path) {
        this.ico_path = ico_path;
    }

    public int getSeries_number() {
        return series_number;
    }

    public void setSeries_number(int series_number) {
        this.series_number = series_number;
    }

    public String getZip_path() {
        return zip_path;
    }

    public void setZip_path(String zip_path) {
        this.zip_path = zip_path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Only accessor for sort; there is no matching getter.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }
}
