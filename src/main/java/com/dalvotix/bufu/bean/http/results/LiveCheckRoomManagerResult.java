/*
 * Typed result for the live room manager check, whose body class currently declares no fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

/**
 * @描述 直播间：判断用户是不是房间管理员返回结果
 */
public class LiveCheckRoomManagerResult extends BaseNewResultBean<LiveCheckRoomManagerResult.LiveCheckRoomManagerBody> {

    public static class LiveCheckRoomManagerBody {

    }
}
