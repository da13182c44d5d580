package com.dalvotix.bufu.tools;

/**
 * MD5 摘要，交给 {@link Md5Utils}
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        return Md5Utils.digestString(text);
    }
}
