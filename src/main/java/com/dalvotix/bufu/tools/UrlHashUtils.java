package com.dalvotix.bufu.tools;

/**
 * MD5 摘要，交给 {@link Md5Utils}
 */
public class UrlHashUtils {

    public static String hash(String text) {
        return Md5Utils.digestString(text);
    }
}
