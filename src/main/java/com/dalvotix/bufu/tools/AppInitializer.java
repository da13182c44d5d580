package com.dalvotix.bufu.tools;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * 启动页里初始化第三方组件：分享
 */
public class AppInitializer {

    public static void init(Context context) {
        UMShareAPI.get(context);
    }
}
