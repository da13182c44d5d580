/*
 * Converts UTF-8 text to and from single-line Base64 through Android's Base64 class. The encrypt
 * and decrypt pairs are aliases of the New pair, so both produce identical output.
 */
package com.dalvotix.bufu.tools;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编解码。encryptNew/decryptNew 是接口的传输编码：请求 JSON 编码后放进表单字段 json，
 * 返回体解码后再解析；encrypt/decrypt 用于本地保存的配置文件。都是 UTF-8 文本的 Base64（不换行）。
 */
public class Base64Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptNew(String text) {
        return encode(text.getBytes(UTF_8));
    }

    public static String decryptNew(String text) {
        // trim() removes surrounding whitespace, such as a trailing newline on a response body,
        // before the text is decoded.
        return new String(decode(text.trim()), UTF_8);
    }

    public static String encrypt(String text) {
        return encryptNew(text);
    }

    public static String decrypt(String text) {
        return decryptNew(text);
    }

    public static String encode(byte[] data) {
        // NO_WRAP emits no line breaks, so the result fits in one form field or one line of a
        // file.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
