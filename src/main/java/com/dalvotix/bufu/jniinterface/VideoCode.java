package com.dalvotix.bufu.jniinterface;

/**
 * Entry points implemented in native code for re-encoding a local video (mp4 -> yuv -> h264,
 * aac, then mp4 again); the native library must be loaded before any of them is called. The
 * progress fields are written by the native side while a step runs.
 */
public class VideoCode {
    public static int decodePro;

    public static int encodePro;

    public static int mp4Pro;

    public static native int mp4ToYuv(String input, String outYuv, int startTime, int endTime);

    public static native int aacToAac(String input, String outAac);

    public static native int startEncode(String inYuv, String outH264, int width, int height, int fps);

    public static native int mp4Merge(String inH264, String inAac, String outMp4);
}
