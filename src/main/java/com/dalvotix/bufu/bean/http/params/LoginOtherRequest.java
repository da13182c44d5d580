/*
 * Gathers the eighteen values sent with the path '/user/loginBySns2.action' that requestModelUrl
 * returns. They include the sns_ account fields, profile fields such as nick_name, city and sex,
 * the device and carrier fields, and nonce_str, sign and unionid. The only constructor takes every
 * value at once. Each value has a plain getter and setter that store or return it with no checks
 * or conversion. Nothing here derives one field from another, so sign keeps its old value when
 * another field is changed through a setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LoginOtherRequest extends BaseParamBean {
    private String type;
    private String sns_account;
    private String sns_avatars_url;
    private String nick_name;
    private String city;
    private String province_name;
    /**
     * The only non-String field. It is a boxed Short, so null is kept as null and any short value
     * is accepted.
     */
    private Short sex;
    private String cid;
    private String sns_signature;
    private String sns_token;
    private String ip_address;
    private String device_type;
    private String device_version;
    private String carrier_operator;
    private String nonce_str;
    private String sign;
    private String unionid;
    /**
     * Kept apart from city. Each of the two is set only from its own constructor argument or
     * setter.
     */
    private String position_city;

    /**
     * Assigns each of the eighteen arguments to the field of the same name. Seventeen of them are
     * Strings, so the compiler cannot catch two swapped arguments. For example, passing sns_token
     * where sns_signature is expected compiles and stores each value in the other's field. Callers
     * must match this order exactly: sns_signature comes before sns_token, and unionid and
     * position_city come last.
     */
    public LoginOtherRequest(String type, String sns_account, String sns_avatars_url, String nick_name, String city, String province_name, Short sex, String cid, String sns_signature, String sns_token, String ip_address, String device_type, String device_version, String carrier_operator, String nonce_str, String sign,String unionid,String position_city) {
        this.type = type;
        this.sns_account = sns_account;
        this.sns_avatars_url = sns_avatars_url;
        this.nick_name = nick_name;
        this.city = city;
        this.province_name = province_name;
        this.sex = sex;
        this.cid = cid;
        this.sns_signature = sns_signature;
        this.sns_token = sns_token;
        this.ip_address = ip_address;
        this.device_type = device_type;
        this.device_version = device_version;
        this.carrier_operator = carrier_operator;
        this.nonce_str = nonce_str;
        this.sign = sign;
        this.unionid = unionid;
        this.position_city = position_city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSns_account() {
        return sns_account;
    }

    public void setSns_account(String sns_account) {
        this.sns_account = sns_account;
    }

    public String getSns_avatars_url() {
        return sns_avatars_url;
    }

    public void setSns_avatars_url(String sns_avatars_url) {
        this.sns_avatars_url = sns_avatars_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The sns_token accessors come before the sns_signature accessors here, the reverse of the
     * constructor's parameter order.
     */
    public String getSns_token() {
        return sns_token;
    }

    public void setSns_token(String sns_token) {
        this.sns_token = sns_token;
    }

    public String getSns_signature() {
        return sns_signature;
    }

    public void setSns_signature(String sns_signature) {
        this.sns_signature = sns_signature;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getCarrier_operator() {
        return carrier_operator;
    }

    public void setCarrier_operator(String carrier_operator) {
        this.carrier_operator = carrier_operator;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getPosition_city() {
        return position_city;
    }

    public void setPosition_city(String position_city) {
        this.position_city = position_city;
    }

    @Override
    public String requestModelUrl() {
        return "/user/loginBySns2.action";
    }
}
