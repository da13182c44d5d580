/*
 * Holds a list of OtherUserItemInfoBean entries as body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;

import java.util.List;

/**
 * 粉丝列表
 */

public class FansListResult extends BaseResultBean {

    private List<OtherUserItemInfoBean> body;

    public List<OtherUserItemInfoBean> getBody() {
        return body;
    }

    public void setBody(List<OtherUserItemInfoBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Nests super.toString() inside the output, so the text shows the list and then the string
        // of BaseResultBean.
        return "FansListResult [body=" + body + ", toString()=" + super.toString() + "]";
    }

}
