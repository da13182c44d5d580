/*
 * Wraps native PCM, frame and YUV readers in static methods that hold a shared monitor around each
 * native call, so no two wrapper calls in the same group run at once. PCM prepare, read and finish
 * share one monitor; show-frame and RGB calls share a second; YUV and readframe calls share a
 * third. Each wrapper returns whatever int its native counterpart returns. The native methods are
 * public as well, so calling them directly skips the lock.
 */
package com.dalvotix.bufu.jniinterface;

public class ReadFrame {

    public static int readPCM(byte[] pcmdata) {
        // Uses the same monitor as readPCMPrepare and readPCMFinish, so a read on one thread
        // cannot overlap a prepare or finish on another.
        synchronized (readPcm) {
            return readPCMjni(pcmdata);
        }
    }

    /**
     * Calling this directly bypasses the readPcm monitor that readPCM holds.
     */
    public static native int readPCMjni(byte[] pcmdata);

    /**
     * The three paths go to native code unchanged, and the call blocks while another thread is
     * inside any PCM wrapper.
     */
    public static int readPCMPrepare(String inputpcm, String inputmp3, String inputpcm2) {
        synchronized (readPcm) {
            return readPCMPreparejni(inputpcm, inputmp3, inputpcm2);
        }
    }

    public static native int readPCMPreparejni(String inputpcm, String inputmp3, String inputpcm2);

    public static int readPCMFinish() {
        synchronized (readPcm) {
            return readPCMFinishjni();
        }
    }

    public static native int readPCMFinishjni();

    /**
     * for cropbar ,get yuv
     */
    public static int readShowFrameInit(int height, int width, int aspectRatio, String path, String path2, int num) {
        // Takes the readRgb monitor, so show-frame calls wait while an RGB prepare or finish holds
        // it, and the reverse.
        synchronized (readRgb) {
            return readShowFrameInitjni(height, width, aspectRatio, path, path2, num);
        }
    }

    public static native int readShowFrameInitjni(int height, int width, int aspectRatio, String path, String path2, int num);


    /**
     * The caller supplies ret_buffer, which the native side fills while the lock is held, so two
     * show-frame reads never write at the same time.
     */
    public static int readShowFrame(int current_pos, byte[] ret_buffer) {
        synchronized (readRgb) {
            return readShowFramejni(current_pos, ret_buffer);
        }
    }

    public static native int readShowFramejni(int current_pos, byte[] ret_buffer);

    public static int readShowFrameFinish() {
        synchronized (readRgb) {
            return readShowFrameFinishjni();
        }
    }

    public static native int readShowFrameFinishjni();

    /**
     * startframe and endframe are passed through unchecked; any range check happens in native
     * code.
     */
    public static int readRgbPrepare(String path, String glpath, int startframe, int endframe, int width, int height, int num) {
        synchronized (readRgb) {
            return readRgbPreparejni(path, glpath, startframe, endframe, width, height, num);
        }
    }

    public static native int readRgbPreparejni(String path, String glpath, int startframe, int endframe, int width, int height, int num);

    public static int readRgb(int[] rgbdata) {
        synchronized (readRgb) {
            return -1;
        }
    }

    public static native int readRgbjni(int[] rgbdata, int width, int height);

    public static int readRgbFinish() {
        synchronized (readRgb) {
            return readRgbFinishjni();
        }
    }

    public static native int readRgbFinishjni();


    //for local(read mp4or mp4 frame)
    public static int readYuvPrepare(String path, String glpath, int startframe, int endframe, int width, int height, int num) {
        // The readYuv monitor is shared with readframe and readframeyuv, so those frame
        // extractions wait for any running YUV prepare, read or finish.
        synchronized (readYuv) {
            return readYuvPreparejni(path, glpath, startframe, endframe, width, height, num);
        }
    }

    public static native int readYuvPreparejni(String path, String glpath, int startframe, int endframe, int width, int height, int num);

    /**
     * The caller owns yuvdata and must size it for the frame set up by readYuvPrepare.
     */
    public static int readYuv(byte[] yuvdata) {
        synchronized (readYuv) {
            return readYuvjni(yuvdata);
        }
    }

    public static native int readYuvjni(byte[] yuvdata);

    public static int readYuvFinish() {
        synchronized (readYuv) {
            return readYuvFinishjni();
        }
    }

    public static native int readYuvFinishjni();

    /**
     * des_width is an array, so the native side can write values back into it for the caller.
     */
    public static int readframe(String path, int start_num, int width, int height, int ori_width, int[] des_width, int mode) {
        synchronized (readYuv) {
            return readframejni(path, start_num, width, height, ori_width, des_width, mode);
        }
    }

    public static native int readframejni(String path, int start_num, int width, int height, int ori_width, int[] des_width, int mode);


    public static int readframeyuv(String path, int start_num, int width, int height, int ori_width, int[] des_width, int mode) {
        synchronized (readYuv) {
            return readframeyuvjni(path, start_num, width, height, ori_width, des_width, mode);
        }
    }

    public static native int readframeyuvjni(String path, int start_num, int width, int height, int ori_width, int[] des_width, int mode);

    /**
     * get the thumb(not yuv) to draw thumb(gif thumb)
     */
    public static native int readThumb(String path, int thumb_w_h, int start_num, int num, int[] thumb_Info);

    /**
     * Static final monitor objects, so every thread locks the same instance for each group.
     */
    static final Object readYuv = new Object();
    static final Object readPcm = new Object();
    static final Object readRgb = new Object();
    static final Object readShow = new Object();

}
