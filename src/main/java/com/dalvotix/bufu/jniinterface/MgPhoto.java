package com.dalvotix.bufu.jniinterface;

/**
 * 拼图
 */
public class MgPhoto {
    /**
     * 拼图准备
     *
     * @param CpeiceCnt 切片数量
     * @param desPath   最后的保存地址
     */
    public static native int mergePhotoPrepare(int CpeiceCnt, int endFrame, String desPath);

    /**
     * 添加yuv数据
     *
     * @param yuvBuff     yuv数据
     * @param width       宽
     * @param height      高
     */
    public static native int addPhoto(byte[] yuvBuff, int width, int height);

    /**
     * 拼图结果信息
     */
    public static native int[] mergePhotoFinish();
}
