package com.dalvotix.bufu.tools;

/**
 * 按键保存的小数据，交给 {@link LogUtil}
 */
public class PrefUtils extends LogUtil {

    public static <T> T getObject(String key) {
        return get(key);
    }
}
