package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 直播间心跳
 */
public class LiveHeartbeatResult extends BaseResultBean {
}
