/*
 * Result bean that adds one typed MyInfoBean body to the fields inherited from BaseResultBean.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class MyInfoResult extends BaseResultBean {
    private MyInfoBean body;

    public MyInfoBean getBody() {
        return body;
    }

    public void setBody(MyInfoBean body) {
        this.body = body;
    }
}
