/*
 * Lazily creates one shared helper that restarts the push SDK through PushManager.initialize.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 推送信息：进入主页时重新启动推送服务，推送服务再把本机的 clientId 发给
 * PushbufuReceiver（它记下 "clientId"，登录时带给服务器）
 */
public class PushHelper {

    /**
     * The field is volatile so the double-checked locking in getInstance cannot hand out a
     * half-built object.
     */
    private static volatile PushHelper instance;

    private final Context context;

    private PushHelper(Context context) {
        // Keeps only the application context, so the singleton holds no Activity; the first
        // caller's context is the one kept.
        this.context = context.getApplicationContext();
    }

    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 更新推送信息
     */
    public void update() {
        PushManager.getInstance().initialize(context);
    }
}
