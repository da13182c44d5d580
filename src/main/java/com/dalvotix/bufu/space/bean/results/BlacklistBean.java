/*
 * One blacklist entry: the blocked user's id, avatar and badge image addresses, name and
 * signature.
 */
package com.dalvotix.bufu.space.bean.results;

/**
 * 描    述：黑名单 ItemBean
 */
public class BlacklistBean {
    /**
     * Primitive long, so it reads 0 rather than null when never set. It autoboxes when passed to
     * RemoveBlacklistRequest.setBuid, which takes a Long.
     */
    private long buid;
    private String buavatars_url;//个人头像
    private String buauth_image;//认证的图标
    private String buname;//用户名
    /**
     * Like the other String fields, it stays null if never set, so display code must handle null.
     */
    private String busignature;//签名

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public String getBuavatars_url() {
        return buavatars_url;
    }

    public void setBuavatars_url(String buavatars_url) {
        this.buavatars_url = buavatars_url;
    }

    public String getBuauth_image() {
        return buauth_image;
    }

    public void setBuauth_image(String buauth_image) {
        this.buauth_image = buauth_image;
    }

    public String getBuname() {
        return buname;
    }

    public void setBuname(String buname) {
        this.buname = buname;
    }

    public String getBusignature() {
        return busignature;
    }

    public void setBusignature(String busignature) {
        this.busignature = busignature;
    }
}
