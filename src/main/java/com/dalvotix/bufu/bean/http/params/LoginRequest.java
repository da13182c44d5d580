/*
 * Gathers a phone number, a code, device details, a channel ID, noceStr and a sign value for a
 * login call to "/login.action". The values are only stored and returned, and nothing here checks
 * them or derives one from another. The caller must therefore produce sign itself from whatever
 * inputs it covers before it sets the value.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * Every field is a String, so the caller must turn numeric values such as the phone number
     * into text, and all ten stay null under the no-argument constructor.
     */
    private String phone;
    private String code;
    private String cid;
    private String imei;
    private String macAddress;
    private String osVersion;
    private String channelId;
    private String noceStr;
    private String sign;
    private String city;

    public LoginRequest() {
    }

    /**
     * The ten arguments come in the same order as the fields. Because all of them are String,
     * swapping two still compiles, so the argument order has to be checked by hand.
     */
    public LoginRequest(String phone, String code, String cid, String imei, String macAddress, String osVersion, String channelId, String noceStr, String sign, String city) {
        this.phone = phone;
        this.code = code;
        this.cid = cid;
        this.imei = imei;
        this.macAddress = macAddress;
        this.osVersion = osVersion;
        this.channelId = channelId;
        this.noceStr = noceStr;
        this.sign = sign;
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNoceStr() {
        return noceStr;
    }

    public void setNoceStr(String noceStr) {
        this.noceStr = noceStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String requestModelUrl() {
        return "/login.action";
    }
}
