/*
 * Inherits all logging from Logger and adds key-value storage. The put/get family goes through
 * Hawk, while save writes to SpUtil, a separate store, so a value written by save cannot be read
 * by get.
 */
package com.dalvotix.bufu.tools;

import com.orhanobut.hawk.Hawk;

/**
 * 日志工具，所有日志方法都交给 {@link com.dalvotix.bufu.utils.log.Logger}；
 * 另有一组按键保存的小数据（Hawk），put 写，get 读；save 写 SharedPreferences（SpUtil），
 * 与读 SpUtil 的 UserSession、PushbufuReceiver 一致
 */
public class LogUtil extends com.dalvotix.bufu.utils.log.Logger {

    public static <T> void put(String key, T value) {
        // Hawk stores the value as it is, so get must ask for the same type back.
        Hawk.put(key, value);
    }

    public static <T> void save(String key, T value) {
        // Goes to SpUtil, not Hawk.
        SpUtil.putParam(key, value);
    }

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static void putString(String key, String value) {
        Hawk.put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        Hawk.put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        // A missing key returns defaultValue. The result is unboxed to int, so the stored value
        // must be an Integer.
        return Hawk.get(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Hawk.get(key, defaultValue);
    }
}
