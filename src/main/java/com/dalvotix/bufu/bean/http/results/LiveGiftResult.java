package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.onlive.bean.GiftInfoBean;

import java.util.ArrayList;

/**
 * 获取礼物列表.
 */
public class LiveGiftResult extends BaseResultBean {

    private ArrayList<GiftInfoBean> body;


    public ArrayList<GiftInfoBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<GiftInfoBean> body) {
        this.body = body;
    }

}
