package com.dalvotix.bufu.tools.bsdiff;

/**
 * Loading happens once, when the class is first used. If the "bsdiff" native library is missing,
 * that first use throws UnsatisfiedLinkError.
 */
public class BsPatch {
    static {
        System.loadLibrary("bsdiff");
    }

    /**
     * 与C++层的bspatch函数对应
     * @param oldApk  老版本apk的存放地址
     * @param newApk  最终合成的新版本apk存放地址
     * @param patchApk    增量包的存放路径
     */
    public static native int bspatch(String oldApk, String newApk, String patchApk);
}
