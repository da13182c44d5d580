package com.dalvotix.bufu.jniinterface;

public class EncodeH264 {
    /**
     * open the yuvfile
     */
    public static native int openYuvfile(String path);

    /**
     * add some detailframe input yuv(the detailFrame data in input buff)
     */
    public static native int addDetailFrameByBuff(byte[] yuvdata, int len, int width, int height, int num, boolean frontflag);

    public static native int addDetailFrameByBuffH264(byte[] yuvdata, int len, int width, int height, int num, boolean frontflag);

    /**
     * use sws to add some details to the yuvfile
     */
    public static native void glRecordFrameInit(int width, int height, int num, int pading, int widthori);

    public static native void glRecordFramePart(byte[] yuvdata, int position);

    public static native void glRecordFrameRelease();

    public static native void glRecordFrameComp(boolean isfront);

    public static native void glRecordFrameCompH264(boolean isfront);

    //use sws end

    /**
     * close the yuvfile,after open the yuv file
     */
    public static native int closeYuvfile();

    /**
     * set audio mode
     */
    public static native int setAudioMode(int init_audio, int play_mode);

    /**
     * initialize the yuv file (yuv),audio file(AAC)
     */
    public static native int startRecord(String path, int num, int width, int height, boolean isMono);

    public static native int startRecordH264(String path, int num, int width, int height, boolean isMono);

    public static native int startAACRecord(String path);

    public static native int AACRecordFinish();

    /**
     * finish,end the record(write the trailer,and close the AAC file and yuv file)
     */
    public static native int finishRecord();

    public static native int finishRecordH264();

    /**
     * add AAC
     */
    public static native int addAAC(String index);

    public static native int addH264(String index);

    /**
     * Decode aac and write file.
     */
    public static native int separateAudio(String in, String out);

    public static native int createPlayactH264(String path, int mode, int rotation, String tempYuv, String tempAac);

    public static native int getPlayactProgress();

    public static native int proAAC(int fmode);

    public static native int proH264(int fmode);

    /**
     * resetRecord 重新开始录制
     */
    public static native int resetRecord(String path, int num, int width, int height, boolean isMono);

    /**
     * joinAAC 合并录音数据
     */
    public static native int joinAAC(String path);

    public static native int joinH264(String path);

    /**
     * addPcmBuff添加录制音频
     */
    public static native int addPcmBuff(byte[] pcmBuff);

    /**
     * delete 删除
     */
    public static native int delete(int w);

    /**
     * liveUserNiceVoice 自定义效果
     */
    public static native void liveUserNiceVoice(byte[] buff, int len, float nice_factor);

    public static native int liveAudioInit(int bgm_id, String path);

    public static native int liveAudioGetBuf(int id, byte[] audio_buffer, int audio_buffer_pos, int audio_buffer_len, int byte_need);

    public static native void liveAudioRelease(int id);

    /**
     * 合并视频和音频
     *
     * @param videoFile 视频文件。
     * @param audioFile 音频文件。
     * @param dest      保存文件。
     */
    public static native int muxMp4(String videoFile, String audioFile, String dest);

}
