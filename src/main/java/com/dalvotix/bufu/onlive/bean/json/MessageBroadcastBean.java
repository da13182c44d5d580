/*
 * Carries one broadcast or notification message as thirteen String fields with plain getters and
 * setters. They cover gift data (id, two counts, image URL, super-gift text), a sid, a time, a
 * type, the live room's uid, id, title and cover image, and a user name. Nothing is parsed or
 * checked here: every field, including the counts and the time, stays text for the caller to read.
 */
package com.dalvotix.bufu.onlive.bean.json;

/**
 * 全局广播消息
 * 其他通知消息
 * <p>
 * 连击礼物
 * 超级礼物动画
 * 飘屏广播
 */


public class MessageBroadcastBean {
    private String giftId;//id
    /**
     * newNum and seriesNum are held as text, so any arithmetic on them needs parsing first, and
     * both null and non-numeric text are possible.
     */
    private String newNum;
    private String seriesNum;
    private String sid;
    private String time;
    private String giftUrl;
    private String superGiftWord;
    /**
     * The only field that tells the kinds of message apart; this class defines no values for it.
     */
    private String type;
    /**
     * The live-room fields keep snake_case while the gift fields use camelCase, and each accessor
     * follows its own field's spelling.
     */
    private String live_uid;
    private String live_id;
    private String live_title;
    private String cover_image;
    private String bUserName;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getNewNum() {
        return newNum;
    }

    public void setNewNum(String newNum) {
        this.newNum = newNum;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getSuperGiftWord() {
        return superGiftWord;
    }

    public void setSuperGiftWord(String superGiftWord) {
        this.superGiftWord = superGiftWord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLive_uid() {
        return live_uid;
    }

    public void setLive_uid(String live_uid) {
        this.live_uid = live_uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * Named getbUserName, with a lowercase b, so the accessor mirrors the field name bUserName
     * exactly.
     */
    public String getbUserName() {
        return bUserName;
    }

    public void setbUserName(String bUserName) {
        this.bUserName = bUserName;
    }
}
