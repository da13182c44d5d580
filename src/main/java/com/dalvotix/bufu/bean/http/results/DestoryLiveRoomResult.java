package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 销毁直播间
 */
@SuppressWarnings("unused")
public class DestoryLiveRoomResult extends BaseResultBean {
}
