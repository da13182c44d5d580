/*
 * Mutable holder of three strings, encodeNewPwd, tel and clientId, each with its own getter and
 * setter. The no-argument constructor leaves all three null, and the other constructor sets them
 * from its arguments in that order.
 */
package com.dalvotix.bufu.user.bean;

public class UserBean {

    private String encodeNewPwd;
    private String tel;
    private String clientId;

    public UserBean() {
    }

    public UserBean(String encodeNewPwd, String tel, String clientId) {
        this.encodeNewPwd = encodeNewPwd;
        this.tel = tel;
        this.clientId = clientId;
    }

    public String getEncodeNewPwd() {
        return encodeNewPwd;
    }

    public void setEncodeNewPwd(String encodeNewPwd) {
        this.encodeNewPwd = encodeNewPwd;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
