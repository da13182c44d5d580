/*
 * Carries a UserInfoBean body on top of BaseResultBean; body is null until set.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class UserDetailBean extends BaseResultBean {

    private UserInfoBean body;

    public UserInfoBean getBody() {
        return body;
    }

    public void setBody(UserInfoBean body) {
        this.body = body;
    }
}
