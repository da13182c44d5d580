/*
 * Unlike the other results here, body is a list of RewardUserItemBean items directly, with no
 * wrapper object around it.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.RewardUserItemBean;

import java.util.List;

public class RewardUserlistResult extends BaseResultBean {

    private List<RewardUserItemBean> body;

    public List<RewardUserItemBean> getBody() {
        return body;
    }

    public void setBody(List<RewardUserItemBean> body) {
        this.body = body;
    }
}
