/*
 * Wraps another user's details as the body of a result type that extends BaseResultBean, and adds
 * error_code and nick_name beside it.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * @Description: 他人的信息
 */
public class OtherUserDetailBean extends BaseResultBean {
    private UserOtherMediaInfoBean body;

    public UserOtherMediaInfoBean getBody() {
        return body;
    }

    public void setBody(UserOtherMediaInfoBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body; error_code and nick_name are left out of the text.
        return "OtherUserDetailBean [body=" + body + "]";
    }

    /**
     * error_code starts at 0 until setError_code runs.
     */
    private int error_code;
    private String nick_name;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
