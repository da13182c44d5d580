/*
 * Bundles getui, a user ID, a device code, a MAC string, a client type and a channel resource
 * number for the "/openApp.action" request. Like LoginCoinHint, it extends BaseParamBean rather
 * than BaseRequest.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class OpenAppRequest extends BaseParamBean {

    /**
     * The accessor pair for this field is named getGetui and setGetui because the field name
     * already begins with "get".
     */
    private String getui;
    /**
     * uid is the only numeric field and defaults to 0, while the five string fields default to
     * null.
     */
    private long uid;
    private String deviceCode;
    private String mac;
    private String clientType;
    private String channelResNo;

    public OpenAppRequest() {
    }

    /**
     * Takes all six values in field order.
     */
    public OpenAppRequest(String getui, long uid, String deviceCode, String mac, String clientType, String channelResNo) {
        this.getui = getui;
        this.uid = uid;
        this.deviceCode = deviceCode;
        this.mac = mac;
        this.clientType = clientType;
        this.channelResNo = channelResNo;
    }

    public String getGetui() {
        return getui;
    }

    public void setGetui(String getui) {
        this.getui = getui;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getChannelResNo() {
        return channelResNo;
    }

    public void setChannelResNo(String channelResNo) {
        this.channelResNo = channelResNo;
    }

    @Override
    public String requestModelUrl() {
        return "/openApp.action";
    }
}
