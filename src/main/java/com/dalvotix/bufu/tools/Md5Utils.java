/*
 * Computes MD5 digests of strings, byte arrays and files as 32-character lowercase hex. All
 * digests share one static MessageDigest, so the synchronized methods keep calls from interleaving
 * on it, and each call leaves it reset for the next.
 */
package com.dalvotix.bufu.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述：  MD5工具
 */
public final class Md5Utils {

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private Md5Utils() {
        // don't instantiates MD5 class
    }

    /**
     * Converts with the platform default charset, so the same text can hash differently where that
     * charset differs.
     */
    public static String digestString(String text) {
        return digestBytes(text.getBytes());
    }

    /**
     * Exact string compare, so an uppercase hex digest never matches.
     */
    public static boolean matches(String text, String digest) {
        return digestString(text).equals(digest);
    }

    public static synchronized String digestFile(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            byte buffer[] = new byte[1024];
            int length;
            // Reads 1 KB at a time until read returns -1.
            while ((length = in.read(buffer)) > 0)
                digest.update(buffer, 0, length);
            return toHex(digest.digest());
        } finally {
            // Reset in finally so that a read error partway through leaves no bytes in the shared
            // digest for the next caller.
            digest.reset();
            in.close();
        }
    }

    public static synchronized String digestBytes(byte bytes[]) {
        digest.update(bytes);
        return toHex(digest.digest());
    }

    private static String toHex(byte input[]) {
        return toHexRange(input, 0, input.length);
    }

    private static String toHexRange(byte input[], int offset, int length) {
        StringBuffer output = new StringBuffer(length * 2);
        int end = offset + length;
        for (int i = offset; i < end; i++)
            appendHex(input[i], output);
        return output.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        // Splits the byte into two nibbles; masking drops sign extension, so byte -85 (0xAB) gives
        // high 10 and low 11, written "ab".
        int high = (b & 0xf0) >> 4;
        int low = b & 0x0f;
        sb.append(hexDigits[high]).append(hexDigits[low]);
    }
}
