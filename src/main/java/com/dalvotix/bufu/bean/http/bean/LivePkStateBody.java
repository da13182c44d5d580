package com.dalvotix.bufu.bean.http.bean;

/**
 * 直播邀请PK返回体
 *
 */
public class LivePkStateBody {
}
