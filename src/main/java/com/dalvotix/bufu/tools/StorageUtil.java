package com.dalvotix.bufu.tools;

/**
 * 存储工具，交给 {@link StorageUtils}
 */
public class StorageUtil extends StorageUtils {

    public static boolean hasSdCard() {
        return isExternalStorageMounted();
    }
}
