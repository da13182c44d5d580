package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 退出直播间
 */
@SuppressWarnings("unused")
public class QuitLiveRoomResult extends BaseResultBean {
}
