/*
 * Holds the details of a PK room as private fields, each exposed through a plain getter and setter
 * with no validation or derived values. Unlike LivePkBean it has no parent class, so its toString
 * ends with a closing brace and appends nothing else.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * Description: pk房间信息
 */
public class LivePkRoomInfo {

    /**
     * match_id is long while online_number and pk_duration are int; all of them are 0 until set.
     */
    private long match_id;
    private String title;
    /**
     * pk_duration is a bare int with no unit given in this code; any value, including a negative
     * one, is stored as given.
     */
    private int pk_duration;
    /**
     * start_time is kept as raw text and never parsed here, so its format is whatever the caller
     * supplies.
     */
    private String start_time;
    private String pk_content;
    private String pk_title;
    private int online_number;
    private String cover_image;
    private long pk_uid;
    private long uid;
    /**
     * a_fu_card and b_fu_card are separate int counters set independently; nothing here keeps them
     * in step or combines them.
     */
    private int a_fu_card;
    private int b_fu_card;

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPk_duration() {
        return pk_duration;
    }

    public void setPk_duration(int pk_duration) {
        this.pk_duration = pk_duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getPk_content() {
        return pk_content;
    }

    public void setPk_content(String pk_content) {
        this.pk_content = pk_content;
    }

    public String getPk_title() {
        return pk_title;
    }

    public void setPk_title(String pk_title) {
        this.pk_title = pk_title;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public long getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(long pk_uid) {
        this.pk_uid = pk_uid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getA_fu_card() {
        return a_fu_card;
    }

    public void setA_fu_card(int a_fu_card) {
        this.a_fu_card = a_fu_card;
    }

    public int getB_fu_card() {
        return b_fu_card;
    }

    public void setB_fu_card(int b_fu_card) {
        this.b_fu_card = b_fu_card;
    }

    /**
     * Every field is printed in declaration order with text fields quoted, so unset strings appear
     * as 'null'.
     */
    @Override
    public String toString() {
        return "LivePkRoomInfo{" +
                "match_id=" + match_id +
                ", title='" + title + '\'' +
                ", pk_duration=" + pk_duration +
                ", start_time='" + start_time + '\'' +
                ", pk_content='" + pk_content + '\'' +
                ", pk_title='" + pk_title + '\'' +
                ", online_number=" + online_number +
                ", cover_image='" + cover_image + '\'' +
                ", pk_uid=" + pk_uid +
                ", uid=" + uid +
                ", a_fu_card=" + a_fu_card +
                ", b_fu_card=" + b_fu_card +
                '}';
    }
}
