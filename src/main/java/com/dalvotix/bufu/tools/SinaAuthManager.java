/*
 * Answers whether Weibo authorization is saved: both stored values must be non-null. The eager
 * singleton holds no state of its own.
 */
package com.dalvotix.bufu.tools;

/**
 * 新浪微博授权状态：授权成功后 "weibo_token" 和 "weibo_account" 都已保存
 */
public class SinaAuthManager {

    private static final SinaAuthManager INSTANCE = new SinaAuthManager();

    private SinaAuthManager() {
    }

    public static SinaAuthManager getInstance() {
        return INSTANCE;
    }

    public boolean isAuthorized() {
        return SpUtil.getString("weibo_token", null) != null
                && SpUtil.getString("weibo_account", null) != null;
    }
}
