/*
 * Process-wide holder for one shared BitmapUtils image loader, built lazily on first request from
 * the application Context.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.activity.CustomApplication;
import com.lidroid.xutils.BitmapUtils;

/**
 * 应用范围内共用的对象：图片加载器只建一个
 */
public class AppSettings {

    /**
     * volatile makes the double-checked creation in getInstance safe: a second thread cannot see a
     * partly built instance.
     */
    private static volatile AppSettings instance;

    private BitmapUtils bitmapUtils;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized makes concurrent first callers get the same loader instead of each building
     * one.
     */
    public synchronized BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(CustomApplication.getAppContext());
        }
        return bitmapUtils;
    }
}
