package com.dalvotix.bufu.jniinterface;

import com.dalvotix.bufu.utils.log.ConditionalLogger;

public class Util {
    /**
     * 加密方法
     */
    public static native byte[] encryption(String input, String key);

    /**
     * 解密方法
     */
    public static native byte[] decryption(byte[] input, String key, int type);

    /**
     * 编码 yuv-->rgb
     */
    public static native int yuvToRgb(byte[] yuv, int[] rgb, int width, int height, int widthStep, int pie);

    /**
     * 编码 rgb-->yuv
     */
    public static native int rgbToYuv(int[] rgb, byte[] yuv, int width, int height, int widthStep, int pie);

    /**
     * 进行工作的准备
     */
    public static native int workPrepare();

    /**
     * 从工作目录中移除所有文件
     */
    public static native int workStop();

    /**
     * 得到视频播放长度
     * @param path 视频地址
     */
    public static native long getDuration(String path);
    /**
     * 获取录制文件的帧数
     */
    public static native int getFrameCount(String path);
    /**
     * 获取制定帧的缩略图
     * @param path 视频文件
     * @param frame 获取的帧的位置
     * @param size 获取缩略图的大小（宽度和高度（单位像素，正方型））
     * @param output 输出的Rgb数组
     * @param width 播放的宽度
     */
    public static int getH264Thumb(String path,int frame,int size,int[] output,int width){
        return getH264Thumb(path, frame, size, output, width, 1);
    }
    public static native int getH264Thumb(String path,int frame,int size,int[] output ,int width,int test);
    public static void printJniLog(String log) {
        ConditionalLogger.log("",log);
    }

    /**
     * 设置 jni 调试的打印。
     */
    public static native void setJniLog();

    /**
     * 获取视频裁剪范围。
     */
    public static native int[] getSize(String path);
}
