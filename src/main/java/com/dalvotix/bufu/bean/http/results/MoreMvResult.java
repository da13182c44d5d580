/*
 * Stores body as a List of MvMoreBean, null until setBody runs; the getter returns the stored list
 * itself, and toString prints only body, not BaseResultBean's fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MvMoreBean;

import java.util.List;

public class MoreMvResult extends BaseResultBean {

    private List<MvMoreBean> body;

    public List<MvMoreBean> getBody() {
        return body;
    }

    public void setBody(List<MvMoreBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "MoreMvResult [body=" + body + "]";
    }


}
