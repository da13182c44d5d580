/*
 * Parameters of the /checkCode.action call, pairing a mobile number with the code to check. Both
 * are strings and stay null until they are set.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class CheckCodeRequest extends BaseRequest {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String requestModelUrl() {
        return "/checkCode.action";
    }
}
