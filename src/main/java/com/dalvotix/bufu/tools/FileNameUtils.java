package com.dalvotix.bufu.tools;

/**
 * MD5 摘要，交给 {@link Md5Utils}；签名、随机串和按网址生成的文件名都用它
 */
public class FileNameUtils {

    public static String hash(String text) {
        return Md5Utils.digestString(text);
    }

    public static String digest(String text) {
        return Md5Utils.digestString(text);
    }

    public static String md5(String text) {
        return Md5Utils.digestString(text);
    }

    public static String encode(String text) {
        return Md5Utils.digestString(text);
    }

    /**
     * 按网址生成的文件名（不含扩展名）
     */
    public static String getNameFromUrl(String url) {
        return Md5Utils.digestString(url);
    }

    public static String toFileName(String url) {
        return Md5Utils.digestString(url);
    }
}
