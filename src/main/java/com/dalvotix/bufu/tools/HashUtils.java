package com.dalvotix.bufu.tools;

/**
 * MD5 摘要，交给 {@link Md5Utils}；签名、随机串和按网址生成的文件名都用它
 */
public class HashUtils {

    public static String hash(String text) {
        return Md5Utils.digestString(text);
    }

    public static String digest(String text) {
        return Md5Utils.digestString(text);
    }
}
