/*
 * Carries an identity check: a name, an ID number and three picture references for the front, the
 * back and a personal photo. Every field is a string set only through a setter, so each stays null
 * until that setter runs. Values are stored exactly as passed; this class does no format or length
 * check on the number or the pictures.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class IDAuthRequest extends BaseRequest {

    private String cert_name;
    private String cert_no;
    private String front_pic;
    private String back_pic;
    private String person_pic;

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setFront_pic(String front_pic) {
        this.front_pic = front_pic;
    }

    public void setBack_pic(String back_pic) {
        this.back_pic = back_pic;
    }

    public void setPerson_pic(String person_pic) {
        this.person_pic = person_pic;
    }


    public String getCert_name() {
        return cert_name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getFront_pic() {
        return front_pic;
    }

    public String getBack_pic() {
        return back_pic;
    }

    public String getPerson_pic() {
        return person_pic;
    }
    @Override
    public String requestModelUrl() {
        return "/iDAuth.action";
    }
}
