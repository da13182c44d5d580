/*
 * Holds one PK live room entry on top of ChoiceSortBean, as thirty private fields with one plain
 * getter and setter each. Nothing is computed or validated; every accessor stores and returns the
 * value as given. Identifiers and counts are int. match_id, the coordinates lat and lon, and the
 * times start_time, end_time and duration_time are strings. toString lists all thirty fields
 * declared here, for debugging.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * pk直播间
 */

public class LiveListPkBean extends ChoiceSortBean {

    private String province;
    /**
     * uid, pk_uid and presenter_uid are int here, so they hold at most 2147483647. LiveInfoBean
     * keeps fields with the same names as long.
     */
    private int uid;
    private String pk_title;//直播间标题
    private int accept_pk;
    /**
     * is_official is an int flag here, while LiveInfoBean stores a field of the same name as a
     * String.
     */
    private int is_official;
    private int id;//房间id
    private int pk_uid;
    /**
     * match_id is a String here but an int in LiveInfoBean, so copying it across needs a parse or
     * a format step.
     */
    private String match_id;
    private String city;
    private String auth_image;
    private int pk_status;
    private String title;
    /**
     * duration_time is text, while pk_duration is an int. Neither is computed from the other or
     * from start_time and end_time in this class.
     */
    private String duration_time;
    private String pk_nick_name;
    /**
     * lon and lat are kept as strings, so any numeric use must parse them and must handle a null
     * or empty value at that point.
     */
    private String lon;       //经度
    private int support_num;
    private int type ;
    private int sort;
    private int pk_duration;
    private String start_time;
    private String pk_image;
    private String lat;//纬度
    private String nick_name;
    /**
     * direction_type is stored as given; no values are checked or mapped here.
     */
    private int direction_type;
    private int status;
    private String end_time;
    private String avatars_url;
    private String cover_image;
    private int presenter_uid;                   //主播uid
    private int online_number;//观看人数

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPk_title() {
        return pk_title;
    }

    public void setPk_title(String pk_title) {
        this.pk_title = pk_title;
    }

    public int getAccept_pk() {
        return accept_pk;
    }

    public void setAccept_pk(int accept_pk) {
        this.accept_pk = accept_pk;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(int pk_uid) {
        this.pk_uid = pk_uid;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public String getPk_nick_name() {
        return pk_nick_name;
    }

    public void setPk_nick_name(String pk_nick_name) {
        this.pk_nick_name = pk_nick_name;
    }

    public String getLon() {
        return  lon;
    }

    public void setLon(String lon) {
        this. lon = lon;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public String getPk_image() {
        return pk_image;
    }

    public void setPk_image(String pk_image) {
        this.pk_image = pk_image;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getDirection_type() {
        return direction_type;
    }

    public void setDirection_type(int direction_type) {
        this.direction_type = direction_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getPresenter_uid() {
        return presenter_uid;
    }

    public void setPresenter_uid(int presenter_uid) {
        this.presenter_uid = presenter_uid;
    }

    @Override
    public String toString() {
        // Prints every field of this class in declaration order, with the String fields in quotes,
        // and nothing from ChoiceSortBean. A fresh instance prints as
        // LiveListPkBean{province='null', uid=0, and so on.
        return "LiveListPkBean{" +
                "province='" + province + '\'' +
                ", uid=" + uid +
                ", pk_title='" + pk_title + '\'' +
                ", accept_pk=" + accept_pk +
                ", is_official=" + is_official +
                ", id=" + id +
                ", pk_uid=" + pk_uid +
                ", match_id='" + match_id + '\'' +
                ", city='" + city + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", pk_status=" + pk_status +
                ", title='" + title + '\'' +
                ", duration_time='" + duration_time + '\'' +
                ", pk_nick_name='" + pk_nick_name + '\'' +
                ", lon='" +  lon + '\'' +
                ", support_num=" + support_num +
                ", type=" + type +
                ", sort=" + sort +
                ", pk_duration=" + pk_duration +
                ", start_time='" + start_time + '\'' +
                ", pk_image='" + pk_image + '\'' +
                ", lat='" + lat + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", direction_type=" + direction_type +
                ", status=" + status +
                ", end_time='" + end_time + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", presenter_uid='" + presenter_uid + '\'' +
                ", online_number='" + online_number + '\'' +
                '}';
    }
}
