/*
 * Wraps the returned UserInfoBean as body; it is null until setBody runs, and toString prints only
 * body, leaving out BaseResultBean's fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

/**
 *         登陆 返回的bean
 */
public class LoginResult extends BaseResultBean {
    private UserInfoBean body;

    public UserInfoBean getBody() {
        return body;
    }

    public void setBody(UserInfoBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LoginResult [body=" + body + "]";
    }

}
