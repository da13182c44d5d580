/*
 * Result wrapper whose body is a list of FansItemBean; body stays null when the no-argument
 * constructor is used and it is never set.
 */
package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

/**
 * 粉丝列表的 实体类数据  数据Bean
 */
public class FansResultBean extends BaseResult {

    private List<FansItemBean> body;


    public List<FansItemBean> getBody() {
        return body;
    }

    public void setBody(List<FansItemBean> body) {
        this.body = body;
    }

    public FansResultBean(List<FansItemBean> body) {
        this.body = body;
    }

    public FansResultBean() {
    }
}
