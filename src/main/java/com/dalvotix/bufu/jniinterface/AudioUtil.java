/*
 * Static native entry points for audio files: AAC conversion, an AAC check, cropping between two
 * float times, and a variable-speed group that starts at a time, reads into a caller's byte array,
 * seeks and releases. No Java state is held; every method returns the native int result.
 */
package com.dalvotix.bufu.jniinterface;

public class AudioUtil {
    /**
     * AAC编码
     * @param in 要转码的文件
     * @param out 保存到文件
     */
    public static  native int  mapToAac(String in,String out);

    public  static  native  int isAudioAac(String in);
    /**
     * 音频裁剪
     */

    public static  native  int cropAudio(String input,String out,String mp3tmp,float startTime,float endTime);

    /**
     * startTime is a float, matching the float times used by cropAudio and variableSpeedAudioSeek.
     */
    public static native int variableSpeedAudioInit(String input,float startTime);

    /**
     * The caller owns the out buffer; the native side writes into it, and the int result comes
     * back unchanged.
     */
    public static native int  variableSpeedAudioRead(byte[] out);

    public static native int variableSpeedAudioSeek(float time);

    public  static native  int  variableSpeedAudioRelease();
}
