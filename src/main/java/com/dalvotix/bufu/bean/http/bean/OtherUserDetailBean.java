package com.dalvotix.bufu.bean.http.bean;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * @Description: 他人的信息
 */
public class OtherUserDetailBean extends BaseResultBean {
    /**
     * Payload of this response. It stays null until set, so check it before reading.
     */
    private UserOtherMediaInfoBean body;

    public UserOtherMediaInfoBean getBody() {
        return body;
    }

    public void setBody(UserOtherMediaInfoBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "OtherUserDetailBean [body=" + body + "]";
    }

}
