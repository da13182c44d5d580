/*
 * Static native bridge for video and audio composition: starting a merge, polling its progress,
 * mixing PCM with MP3 audio, and setting paths, flags, timing and blend factors. Java holds no
 * state, so any order of calls is enforced only in native code. Progress is read by separate
 * getter methods rather than returned by the long-running calls.
 */
package com.dalvotix.bufu.jniinterface;

public class MakeVideo {
//    合成视频(需二个线程一个读取数据进去(createVideo)，一个获取数据出来(getProgress)，待数据合并完成)

    public static native int crateVideo(String imagefile, String videoAddress, int startframe, int endframe, int num, int kb_rate, int rotation, String mp3file, String sFilter, String vFilter);

    /**
     * This is the poll that runs on the second thread while crateVideo is working.
     */
    public static native int getProgress();

    /**
     * 合成音频
     *
     * @param pcmPath    pcm文件地址。
     * @param mp3File    Mp3文件
     * @param videoSaved 保存合成的Mp3
     */
    public static native int mergeAudio(String pcmPath, String mp3File, String videoSaved);

    /**
     * 取消混合音频
     */
    public static native int cancleMergeAudio();

    /**
     * 获取混合音频的进度
     */
    public static native int getAudioProgress();

    /**
     * Takes no arguments, so it relies on settings already passed through the setter methods
     * below.
     */
    public static native int createShowVideo();

    public static native int stopPlayact();

    /**
     * 设置pcm和mp3的混合比例
     */
    public static native int setAudioBlendFactor(float pcmFactor, float mp3Factor);

    /**
     * The time is an int, unlike the float times used in AudioUtil.
     */
    public static native int setAudioTime(int time);

    public static native int setLablePath(String path);

    public static native int setWaterMarkPath(String path);

    public static native int setMatterPath(String path);

    public static native int cleanPlayactProgress();

    public static native int setRemoveLogoPath(String path);

    /**
     * The flag is an int rather than a boolean and is passed to native code as is.
     */
    public static native int setIsAddLogo(int flag);

    /**
     * Ends encoding from another thread while a long-running native call is still working.
     */
    public static native int stopEncode();


}
