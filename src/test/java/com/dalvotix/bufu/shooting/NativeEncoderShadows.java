package com.dalvotix.bufu.shooting;

import com.dalvotix.bufu.jniinterface.AudioUtil;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.EncoderUtil;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under Robolectric, for the device's native encoder library (libencoder, whose source
 * is not in the project): the entry points the record pipeline calls (jniinterface/EncoderUtil,
 * EncodeH264, Util, MakeVideo) do their data work in Java. A segment's video file holds the frames
 * as the camera view handed them, one after another; an audio file holds the PCM the microphone
 * gave, in the 2048-byte pieces the recorder passes; a join writes the parts in the order they were
 * added. For the edit screen (shooting/activity/VideoEditActivity): a video's thumbnail is its first
 * frame turned into ARGB, and the made mp4 holds the video then the sound. Return codes are the
 * library's: 0 for success, -1 for a failure. Every test's sandbox uses these shadows
 * (src/test/resources/robolectric.properties): a native library loads into one sandbox only.
 */
public final class NativeEncoderShadows {

    private NativeEncoderShadows() {
    }

    private static int close(OutputStream out) {
        if (out == null) {
            return -1;
        }
        try {
            out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int write(OutputStream out, byte[] data, int length) {
        if (out == null) {
            return -1;
        }
        try {
            out.write(data, 0, length);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int join(List<String> parts, String dest) {
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(dest)) {
            for (String part : parts) {
                try (InputStream in = new FileInputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            parts.clear();
        }
    }

    @Implements(value = EncoderUtil.class, isInAndroidSdk = false)
    public static class ShadowEncoderUtil {
        private static OutputStream video;

        @Implementation
        protected static synchronized int startEncoder(String path, int w, int h, int speed, boolean isGLSur) {
            try {
                video = new FileOutputStream(path);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected static synchronized int encoderFramePixel(byte[] bytes, int w, int h, boolean isGLSur) {
            return write(video, bytes, bytes.length);
        }

        @Implementation
        protected static synchronized int encoderFrameImage(byte[] bytes, int w, int h, boolean isGLSur, int orientation) {
            return write(video, bytes, bytes.length);
        }

        @Implementation
        protected static synchronized int stopEncoder() {
            int code = close(video);
            video = null;
            return code;
        }
    }

    @Implements(value = AudioUtil.class, isInAndroidSdk = false)
    public static class ShadowAudioUtil {
        /** The recorder's own sound is in the encoder's format already (0); -1 when unreadable. */
        @Implementation
        protected static int isAudioAac(String in) {
            return new File(in).isFile() ? 0 : -1;
        }
    }

    @Implements(value = EncodeH264.class, isInAndroidSdk = false)
    public static class ShadowEncodeH264 {
        private static OutputStream audio;
        private static final List<String> h264Parts = new ArrayList<>();
        private static final List<String> aacParts = new ArrayList<>();

        @Implementation
        protected static synchronized int startAACRecord(String path) {
            try {
                audio = new FileOutputStream(path);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected static synchronized int addPcmBuff(byte[] pcmBuff) {
            return write(audio, pcmBuff, pcmBuff.length);
        }

        @Implementation
        protected static synchronized int AACRecordFinish() {
            int code = close(audio);
            audio = null;
            return code;
        }

        @Implementation
        protected static synchronized int proH264(int fmode) {
            h264Parts.clear();
            return 0;
        }

        @Implementation
        protected static synchronized int addH264(String index) {
            h264Parts.add(index);
            return 0;
        }

        @Implementation
        protected static synchronized int joinH264(String path) {
            return join(h264Parts, path);
        }

        @Implementation
        protected static synchronized int proAAC(int fmode) {
            aacParts.clear();
            return 0;
        }

        @Implementation
        protected static synchronized int addAAC(String index) {
            aacParts.add(index);
            return 0;
        }

        @Implementation
        protected static synchronized int joinAAC(String path) {
            return join(aacParts, path);
        }

        /** Puts the video and then the sound (when there is one) into the mp4 at dest. */
        @Implementation
        protected static int muxMp4(String videoFile, String audioFile, String dest) {
            byte[] buffer = new byte[8192];
            try (OutputStream out = new FileOutputStream(dest)) {
                for (String part : new String[]{videoFile, audioFile}) {
                    if (part == null) {
                        continue;
                    }
                    try (InputStream in = new FileInputStream(part)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }
    }

    @Implements(value = Util.class, isInAndroidSdk = false)
    public static class ShadowUtil {
        /** The work directory is the app's record directory, which the recorders create. */
        @Implementation
        protected static int workPrepare() {
            return 0;
        }

        /** The first frame (NV21, width x height) of the video as ARGB pixels; filter -1 is none. */
        @Implementation
        protected static int getH264Thumb(String path, int width, int height, int[] output, int filter, int test) {
            byte[] frame = new byte[width * height * 3 / 2];
            try (InputStream in = new FileInputStream(path)) {
                int read = 0;
                for (int n; read < frame.length && (n = in.read(frame, read, frame.length - read)) > 0; ) {
                    read += n;
                }
                if (read < frame.length) {
                    return -1;
                }
            } catch (IOException e) {
                return -1;
            }
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int lum = frame[y * width + x] & 0xff;
                    int uv = width * height + (y / 2) * width + (x & ~1);
                    int v = (frame[uv] & 0xff) - 128;
                    int u = (frame[uv + 1] & 0xff) - 128;
                    int r = clamp(lum + (int) (1.402f * v));
                    int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                    int b = clamp(lum + (int) (1.772f * u));
                    output[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            return 0;
        }

        private static int clamp(int value) {
            return value < 0 ? 0 : value > 255 ? 255 : value;
        }
    }

    @Implements(value = MakeVideo.class, isInAndroidSdk = false)
    public static class ShadowMakeVideo {
        /** The logo is drawn when the video is composed, not while recording. */
        @Implementation
        protected static int setIsAddLogo(int flag) {
            return 0;
        }

        /** The mux above is done at once, so no making is under way to report or stop. */
        @Implementation
        protected static int getProgress() {
            return 0;
        }

        @Implementation
        protected static int getAudioProgress() {
            return 0;
        }

        @Implementation
        protected static int cancleMergeAudio() {
            return 0;
        }

        @Implementation
        protected static int stopEncode() {
            return 0;
        }
    }
}
