package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 开启PK
 */
@SuppressWarnings("unused")
public class LiveTogglePkResult extends BaseResultBean {

}
