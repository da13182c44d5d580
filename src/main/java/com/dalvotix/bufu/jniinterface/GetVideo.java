package com.dalvotix.bufu.jniinterface;

public class GetVideo {

    /**
     * get the video thumb rgb(h264 video)
     * first call getThumbPrepare
     */
    public static native int[] getThumbNext();

    /**
     * 计算缩略图
     *
     * @param path 需要计算缩略图的视频地址
     */
    public static native int[] getThumbPrepare(String path, int count, int pixels);

    public static native int[] getFastThumbNext();

    /**
     * 获取快速缩略图
     */
    public static native int[] getFastThumbPrepare(String path, int count, int pixels);

    /**
     * getFastThumbFinish 快速缩略图工作结束
     */
    public static native int getFastThumbFinish();

    /**
     * get the video thumb finish
     */
    public static native int getThumbFinish();

    public static native void getThumbCancle();

    /**
     * get the video rotation
     *
     * @param path:视频地址
     * @return rotation:角度
     */
    public static native int getRotation(String path);

    public static native int[] cprLocalVideo(String input, String out, String tmp, int GOP, float scale, int kb_rate, int fast);

    public static native int getProgress();

    public static native void cropStop();
}
