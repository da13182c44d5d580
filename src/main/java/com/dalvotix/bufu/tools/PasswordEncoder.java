package com.dalvotix.bufu.tools;

/**
 * MD5 摘要，交给 {@link Md5Utils}
 */
public class PasswordEncoder {

    public static String encode(String text) {
        return Md5Utils.digestString(text);
    }
}
