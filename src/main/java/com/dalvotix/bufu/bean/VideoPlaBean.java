/*
 * Carries one video item: ids, the poster's avatar, title, counts, cover and hot images, flags and
 * times, each behind a plain getter and setter. The selector field alone is public and kept out of
 * JSON, so it holds only local state. An item can also hold a nested list of further items of the
 * same type, and its text form covers most fields but not the three declared after toString.
 */
package com.dalvotix.bufu.bean;

import java.util.List;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 视频实体类
 */
public class VideoPlaBean{
    private long id;
    private long userId;
    private String avatarUrl;
    private String title;
    private String width_height;
    private int size;
    private int pnumber;
    private int snumber;
    private String imgUrl;
    private int hot;
    private String hotImg;
    private int isMake;
    /**
     * Starts at -1 rather than 0, so an item whose JSON never set this value can be told apart
     * from one set to 0.
     */
    private int isPk = -1;
    /**
     * Also starts at -1, for the same reason as isPk.
     */
    private int isCurrentPk = -1;
    private long issueTime;
    private long bgColor;
    /**
     * Excluded from fastjson in both directions, so it never travels to or from the server and is
     * 1 on every freshly built or parsed item until code changes it.
     */
    @JSONField(serialize = false, deserialize = false)
    public int selector = 1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWidth_height() {
        return width_height;
    }

    public void setWidth_height(String width_height) {
        this.width_height = width_height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public int getSnumber() {
        return snumber;
    }

    public void setSnumber(int snumber) {
        this.snumber = snumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getHotImg() {
        return hotImg;
    }

    public void setHotImg(String hotImg) {
        this.hotImg = hotImg;
    }

    public int getIsMake() {
        return isMake;
    }

    public void setIsMake(int isMake) {
        this.isMake = isMake;
    }

    public int getIsPk() {
        return isPk;
    }

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }

    public int getIsCurrentPk() {
        return isCurrentPk;
    }

    public void setIsCurrentPk(int isCurrentPk) {
        this.isCurrentPk = isCurrentPk;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public long getBgColor() {
        return bgColor;
    }

    public void setBgColor(long bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public String toString() {
        // Lists every field declared above it, including selector, but leaves out firstimg, ad and
        // orderTime, so those three never show up in logged output.
        return "VideoPlaBean [id=" + id + ", userId=" + userId + ", avatarUrl=" + avatarUrl + ", title=" + title
                + ", width_height=" + width_height + ", size=" + size + ", pnumber=" + pnumber + ", snumber=" + snumber
                + ", imgUrl=" + imgUrl + ", hot=" + hot + ", hotImg=" + hotImg + ", isMake=" + isMake + ", isPk="
                + isPk + ", isCurrentPk=" + isCurrentPk + ", issueTime=" + issueTime + ", bgColor=" + bgColor
                + ", selector=" + selector + "]";
    }

    private String firstimg;
    /**
     * A list of items of this same type, so one item can carry several more; it stays null until
     * set.
     */
    private List<VideoPlaBean> ad;
    private long orderTime;

    public String getFirstimg() {
        return firstimg;
    }

    public void setFirstimg(String firstimg) {
        this.firstimg = firstimg;
    }

    public List<VideoPlaBean> getAd() {
        return ad;
    }

    public void setAd(List<VideoPlaBean> ad) {
        this.ad = ad;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }
}
