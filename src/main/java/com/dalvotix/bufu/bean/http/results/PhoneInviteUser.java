/*
 * Plain holder for a name and a mobile number string. No format check is made, and unset fields
 * read as null.
 */
package com.dalvotix.bufu.bean.http.results;

public class PhoneInviteUser {

    private String f_name;
    private String f_mobile;

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_mobile() {
        return f_mobile;
    }

    public void setF_mobile(String f_mobile) {
        this.f_mobile = f_mobile;
    }
}
