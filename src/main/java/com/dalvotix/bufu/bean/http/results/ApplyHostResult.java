package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 申请庄家
 */
public class ApplyHostResult extends BaseResultBean {
}
