/*
 * Collects user profile fields for the update-user-info endpoint named by requestModelUrl. These
 * run from avatar and background URLs through names, region, phone, signature, height and weight
 * to several int status values. The fields are independent: the class sets no defaults, checks no
 * values and links none of them. A request built with only a few setters leaves the rest null or
 * 0.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UpdateUserInfoRequest extends BaseRequest {

    private String avatars_url;
    private String birthday;
    private String disagree_no;
    private String nick_name;
    /**
     * sex is an int, so skipping setSex leaves 0, which this class cannot tell apart from an
     * explicit 0.
     */
    private int sex;
    private long uid;
    private String name_zh;
    private String province_name;
    private String city_name;
    /**
     * mobile and code are plain strings stored side by side. Nothing here requires one to be set
     * when the other is.
     */
    private String mobile;
    private String code;
    private String signature;
    /**
     * push_status, push_live_status and zmxy_status are ints as well, and each reads 0 until its
     * setter runs.
     */
    private int push_status;
    private String bg_url;
    private int push_live_status;
    /**
     * height and weight are held as strings rather than numbers, so no unit or range check happens
     * here.
     */
    private String height;
    private String weight;
    private int zmxy_status;

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setPush_live_status(int push_live_status) {
        this.push_live_status = push_live_status;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setZmxy_status(int zmxy_status) {
        this.zmxy_status = zmxy_status;
    }


    /**
     * The getters from here to the end pair with setters defined earlier: disagree_no, uid, code
     * and the three int status fields.
     */
    public String getDisagree_no() {
        return disagree_no;
    }

    public long getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public int getPush_status() {
        return push_status;
    }

    public int getPush_live_status() {
        return push_live_status;
    }

    public int getZmxy_status() {
        return zmxy_status;
    }
    @Override
    public String requestModelUrl() {
        return "/updateUserInfo.action";
    }
}
