package com.dalvotix.bufu.shooting;

import com.dalvotix.bufu.jniinterface.AudioUtil;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.EncoderUtil;
import com.dalvotix.bufu.jniinterface.GetVideo;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.MgPhoto;
import com.dalvotix.bufu.jniinterface.ReadFrame;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.jniinterface.VideoCode;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under Robolectric, for the device's native encoder library (libencoder, whose source
 * is not in the project): the entry points that the record, dubbing, edit, tag, cover and trim
 * screens, the photo merger and my space's cut screen call (jniinterface/EncoderUtil, EncodeH264, Util,
 * MakeVideo, GetVideo, ReadFrame, AudioUtil, MgPhoto, VideoCode) do their data work in Java. A
 * segment's video file holds the frames as the camera view handed them, one after another; an
 * audio file holds the PCM the microphone gave, in the 2048-byte pieces the recorder passes; a
 * join writes the parts in the order they were added. For the edit screen (shooting/activity/
 * VideoEditActivity): a video's thumbnail is its first frame turned into ARGB, and the made mp4
 * holds the video then the sound; its player reads the frames and the sound (with the chosen music
 * added, sample by sample) as they are, and a music choice is mixed into the sound the same way (a
 * filter's colours, tags and the photo effect are drawn into the frames by the device's picture
 * renderer, which is not here: the frames pass through with them not drawn). The sound files it
 * writes are ones the media framework reads (their length is known to MediaMetadataRetriever). A local video (shooting/activity/VideoSnapActivity) is
 * such an mp4 whose size, length and frame count the media framework reports (MediaMetadataRetriever,
 * as for any video on the device); its trim keeps the frames and the share of the sound between the
 * two times, the picture whole; my space's cut (myspace/activity/EditLocalVideoActivity) re-encodes
 * such a video: the frames between two whole seconds, the sound whole, merged again as the mux does.
 * The record screen's music is read as it is, under the recording.
 * Sound is mono 16-bit PCM at 44100 Hz, as the recorder gives it.
 * Return codes are the library's: 0 for success, -1 for a failure. Every test's sandbox uses these
 * shadows (src/test/resources/robolectric.properties): a native library loads into one sandbox only.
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

    /** Reads up to length bytes; returns how many were read (less only at the end of the file). */
    private static int fill(InputStream in, byte[] data, int length) throws IOException {
        int read = 0;
        for (int n; read < length && (n = in.read(data, read, length - read)) > 0; ) {
            read += n;
        }
        return read;
    }

    /**
     * The sound file at path, as the library writes it, is one the media framework reads: its
     * length (ms) is known to it (MediaMetadataRetriever).
     */
    private static int heard(String path, int code) {
        if (code == 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(new File(path).length() * 1000 / 88200));
        }
        return code;
    }

    /** Adds the 16-bit samples of add (length bytes) into base, clipped to the sample range. */
    private static void mix(byte[] base, byte[] add, int length) {
        for (int i = 0; i + 1 < length && i + 1 < base.length; i += 2) {
            int sum = (short) ((base[i] & 0xff) | (base[i + 1] << 8)) + (short) ((add[i] & 0xff) | (add[i + 1] << 8));
            sum = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
            base[i] = (byte) sum;
            base[i + 1] = (byte) (sum >> 8);
        }
    }

    /** Copies the bytes from..to of the file at in to a new file at out. */
    private static void copyRange(String in, long from, long to, String out) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(in, "r"); OutputStream dest = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            file.seek(from);
            for (long left = to - from; left > 0; ) {
                int n = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n <= 0) {
                    throw new IOException("short file " + in);
                }
                dest.write(buffer, 0, n);
                left -= n;
            }
        }
    }

    /** Width, height, length (ms) and frame count of a local video, as the media framework reads them. */
    private static int[] videoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int[] info = new int[4];
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT};
            for (int i = 0; i < keys.length; i++) {
                info[i] = Integer.parseInt(retriever.extractMetadata(keys[i]));
            }
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // nothing held
            }
        }
    }

    /** An NV21 frame (width x height) as ARGB pixels. */
    private static void toArgb(byte[] frame, int width, int height, int[] output) {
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
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : value > 255 ? 255 : value;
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
        /** The music the record screen plays under a recording (shooting/audio/AudioPlayerHelper). */
        private static RandomAccessFile music;

        /** Opens the music; its speed is not applied (the sound as it is). -1 when unreadable. */
        @Implementation
        protected static synchronized int variableSpeedAudioInit(String input, float speed) {
            variableSpeedAudioRelease();
            try {
                music = new RandomAccessFile(input, "r");
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        /**
         * The next piece of the music (silence after its end), as fast as the device's track plays it
         * (44100 samples a second); answers its length.
         */
        @Implementation
        protected static int variableSpeedAudioRead(byte[] out) {
            int read = 0;
            synchronized (ShadowAudioUtil.class) {
                try {
                    for (int n; music != null && read < out.length && (n = music.read(out, read, out.length - read)) > 0; ) {
                        read += n;
                    }
                } catch (IOException e) {
                    return -1;
                }
            }
            java.util.Arrays.fill(out, read, out.length, (byte) 0);
            try {
                Thread.sleep(out.length * 1000L / 88200);
            } catch (InterruptedException e) {
                return -1;
            }
            return out.length;
        }

        /** Goes to the time (s) in the music. */
        @Implementation
        protected static synchronized int variableSpeedAudioSeek(float time) {
            try {
                music.seek((long) (time * 44100) * 2);
                return 0;
            } catch (IOException | RuntimeException e) {
                return -1;
            }
        }

        @Implementation
        protected static synchronized int variableSpeedAudioRelease() {
            try {
                if (music != null) {
                    music.close();
                }
            } catch (IOException e) {
                // read only
            }
            music = null;
            return 0;
        }

        /** The recorder's own sound is in the encoder's format already (0); -1 when unreadable. */
        @Implementation
        protected static int isAudioAac(String in) {
            return new File(in).isFile() ? 0 : -1;
        }

        /** Cuts the sound (44100 samples a second) between the two times (s) into out; mp3tmp is a work file. */
        @Implementation
        protected static int cropAudio(String input, String out, String mp3tmp, float startTime, float endTime) {
            long from = (long) (startTime * 44100) * 2;
            long to = Math.min(new File(input).length(), (long) (endTime * 44100) * 2);
            if (to < from) {
                return -1;
            }
            try {
                copyRange(input, from, to, out);
                return heard(out, 0);
            } catch (IOException e) {
                return -1;
            }
        }
    }

    @Implements(value = EncodeH264.class, isInAndroidSdk = false)
    public static class ShadowEncodeH264 {
        private static OutputStream audio;
        private static String audioPath;
        private static OutputStream h264;
        private static final List<String> h264Parts = new ArrayList<>();
        private static final List<String> aacParts = new ArrayList<>();

        @Implementation
        protected static synchronized int startAACRecord(String path) {
            try {
                audio = new FileOutputStream(path);
                audioPath = path;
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
            return code == 0 ? heard(audioPath, 0) : code;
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
            return heard(path, join(aacParts, path));
        }

        /** The dubbing screen's part (shooting/audio/VideoRecordHelper): its file holds the frames as handed. */
        @Implementation
        protected static synchronized int startRecordH264(String path, int num, int width, int height, boolean isMono) {
            try {
                h264 = new FileOutputStream(path);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected static synchronized int addDetailFrameByBuffH264(byte[] yuvdata, int len, int width, int height, int num,
                boolean frontflag) {
            return write(h264, yuvdata, yuvdata.length);
        }

        @Implementation
        protected static synchronized int finishRecordH264() {
            int code = close(h264);
            h264 = null;
            return code;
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
            toArgb(frame, width, height, output);
            return 0;
        }

        /** The size of a local video. */
        @Implementation
        protected static int[] getSize(String path) {
            int[] info = videoInfo(path);
            return info == null ? null : new int[]{info[0], info[1]};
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

        /**
         * Called with the frames, a work file, width, height, frame rate (millChild per millParent
         * seconds), frame count, the edit config, the sound and the mp4 to make. The frames and the
         * sound are put into the mp4 as they are and their count is answered; the config's lines (a
         * filter, tags, the photo effect) are drawn by the device's picture renderer, which is not
         * here: the frames pass through with them not drawn.
         */
        @Implementation
        protected static int crateVideo(String imagefile, String videoAddress, int width, int height, int millChild,
                int millParent, int frames, String config, String sound, String dest) {
            long count = new File(imagefile).length() / (width * height * 3L / 2);
            return ShadowEncodeH264.muxMp4(imagefile, sound, dest) == 0 ? (int) count : -1;
        }

        /** The logos of other apps are taken out when a picture is re-encoded; frames are kept as they are. */
        @Implementation
        protected static int setRemoveLogoPath(String path) {
            return 0;
        }

        /** The made sound is as long as the track passed second to mergeAudio, the one timed here. */
        @Implementation
        protected static int setAudioTime(int time) {
            return 0;
        }

        /** Writes the sound at mp3File with the sound at pcmPath added (where both play) to videoSaved. */
        @Implementation
        protected static int mergeAudio(String pcmPath, String mp3File, String videoSaved) {
            try {
                byte[] base = Files.readAllBytes(Paths.get(mp3File));
                byte[] added = Files.readAllBytes(Paths.get(pcmPath));
                mix(base, added, added.length);
                Files.write(Paths.get(videoSaved), base);
                return heard(videoSaved, 0);
            } catch (IOException e) {
                return -1;
            }
        }
    }

    @Implements(value = GetVideo.class, isInAndroidSdk = false)
    public static class ShadowGetVideo {
        private static String thumbPath;
        private static int[] thumbInfo;
        private static int thumbCount;
        private static int thumbIndex;
        private static volatile int cropProgress;

        /** Prepares count thumbnails spread over the video; answers their width and height. */
        @Implementation
        protected static synchronized int[] getFastThumbPrepare(String path, int count, int pixels) {
            thumbInfo = videoInfo(path);
            if (thumbInfo == null || count <= 0) {
                return null;
            }
            thumbPath = path;
            thumbCount = count;
            thumbIndex = 0;
            return new int[]{thumbInfo[0], thumbInfo[1]};
        }

        /** The next thumbnail's ARGB pixels; null after the last one. */
        @Implementation
        protected static synchronized int[] getFastThumbNext() {
            if (thumbInfo == null || thumbIndex >= thumbCount) {
                return null;
            }
            int width = thumbInfo[0];
            int height = thumbInfo[1];
            byte[] frame = new byte[width * height * 3 / 2];
            long index = (long) thumbIndex++ * thumbInfo[3] / thumbCount;
            try (RandomAccessFile file = new RandomAccessFile(thumbPath, "r")) {
                file.seek(index * frame.length);
                file.readFully(frame);
            } catch (IOException e) {
                return null;
            }
            int[] pixels = new int[width * height];
            toArgb(frame, width, height, pixels);
            return pixels;
        }

        @Implementation
        protected static synchronized int getFastThumbFinish() {
            thumbInfo = null;
            return 0;
        }

        @Implementation
        protected static synchronized void getThumbCancle() {
            thumbCount = 0;
        }

        @Implementation
        protected static int getRotation(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /**
         * Trims a local video to the times start..end (ms): its frames between them go to out, the
         * same share of its sound to tmp. Answers 0, the frame rate as frames (millChild) per
         * millParent seconds, the width, the height, the frames kept and whether sound was kept;
         * -1 first when the video cannot be read.
         */
        @Implementation
        protected static int[] cprLocalVideo(String input, String out, String tmp, int mode, float scale, int start, int end) {
            cropProgress = 0;
            int[] info = videoInfo(input);
            if (info == null || info[2] <= 0 || info[3] <= 0) {
                return new int[]{-1};
            }
            long frameBytes = info[0] * info[1] * 3L / 2;
            long sound = new File(input).length() - frameBytes * info[3];
            int first = (int) ((long) start * info[3] / info[2]);
            int last = (int) Math.min(info[3], (long) end * info[3] / info[2]);
            long soundFrom = sound * start / info[2] & ~1L;
            long soundTo = Math.min(sound, sound * end / info[2]) & ~1L;
            try {
                copyRange(input, first * frameBytes, last * frameBytes, out);
                if (soundTo > soundFrom) {
                    copyRange(input, frameBytes * info[3] + soundFrom, frameBytes * info[3] + soundTo, tmp);
                }
            } catch (IOException e) {
                return new int[]{-1};
            }
            cropProgress = 100;
            long frames = info[3] * 1000L;
            long gcd = frames;
            for (long b = info[2]; b != 0; ) {
                long t = gcd % b;
                gcd = b;
                b = t;
            }
            return new int[]{0, (int) (frames / gcd), (int) (info[2] / gcd), info[0], info[1], last - first,
                    soundTo > soundFrom ? 1 : 0};
        }

        @Implementation
        protected static int getProgress() {
            return cropProgress;
        }

        @Implementation
        protected static void cropStop() {
        }
    }

    /**
     * The re-encoding of a local video that my space's cut screen runs (jniinterface/VideoCode): decoding
     * keeps the frames between the two times (whole seconds), the sound is taken out of the mp4 whole,
     * encoding keeps the frames, and the merge is the mux above. Each step sets its progress field to 100
     * when done.
     */
    @Implements(value = VideoCode.class, isInAndroidSdk = false)
    public static class ShadowVideoCode {

        /** Decodes the frames of the video between startTime and endTime (s) into outYuv. */
        @Implementation
        protected static int mp4ToYuv(String input, String outYuv, int startTime, int endTime) {
            VideoCode.decodePro = 0;
            int[] info = videoInfo(input);
            if (info == null || info[2] <= 0 || info[3] <= 0) {
                return -1;
            }
            long frameBytes = info[0] * info[1] * 3L / 2;
            long first = startTime * 1000L * info[3] / info[2];
            long last = Math.min(info[3], endTime * 1000L * info[3] / info[2]);
            if (last <= first) {
                return -1;
            }
            try {
                copyRange(input, first * frameBytes, last * frameBytes, outYuv);
            } catch (IOException e) {
                return -1;
            }
            VideoCode.decodePro = 100;
            return 0;
        }

        /** Takes the sound (all that follows the frames) out of the video into outAac. */
        @Implementation
        protected static int aacToAac(String input, String outAac) {
            int[] info = videoInfo(input);
            if (info == null) {
                return -1;
            }
            long frames = info[0] * info[1] * 3L / 2 * info[3];
            long length = new File(input).length();
            if (length < frames) {
                return -1;
            }
            try {
                copyRange(input, frames, length, outAac);
            } catch (IOException e) {
                return -1;
            }
            VideoCode.mp4Pro = 100;
            return 0;
        }

        /** Encodes the frames (width x height each) into outH264, which holds them as they are. */
        @Implementation
        protected static int startEncode(String inYuv, String outH264, int width, int height, int fps) {
            VideoCode.encodePro = 0;
            long frameBytes = width * height * 3L / 2;
            long length = new File(inYuv).length();
            if (frameBytes <= 0 || length == 0 || length % frameBytes != 0) {
                return -1;
            }
            try {
                copyRange(inYuv, 0, length, outH264);
            } catch (IOException e) {
                return -1;
            }
            VideoCode.encodePro = 100;
            return 0;
        }

        /** Puts the video and then the sound into the mp4 at outMp4. */
        @Implementation
        protected static int mp4Merge(String inH264, String inAac, String outMp4) {
            VideoCode.mp4Pro = 0;
            if (ShadowEncodeH264.muxMp4(inH264, inAac, outMp4) != 0) {
                return -1;
            }
            VideoCode.mp4Pro = 100;
            return 0;
        }
    }

    /**
     * The edit screen's player (widget/yuvplayer): frames of the video one by one, and the sound
     * with the chosen music added, in the pieces it asks for; the tag screen's strip and the frame it
     * shows: the video's frames as ARGB pixels.
     */
    @Implements(value = ReadFrame.class, isInAndroidSdk = false)
    public static class ShadowReadFrame {
        private static InputStream frames;
        private static InputStream origin;
        private static InputStream music;
        /** The tag screen's strip: the video's frames and their size. */
        private static InputStream rgbFrames;
        private static int rgbWidth;
        private static int rgbHeight;

        private static void close(InputStream in) {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // read only
            }
        }

        private static InputStream open(String path) {
            try {
                return path == null ? null : new FileInputStream(path);
            } catch (IOException e) {
                return null;
            }
        }

        /** Called with the video, its config, width, height, frame rate and mode. */
        @Implementation
        protected static int readYuvPreparejni(String path, String config, int width, int height, int fps,
                int recordingFps, int mode) {
            close(frames);
            frames = open(path);
            return frames == null ? -1 : 0;
        }

        /** Fills the buffer with the next frame: 0, or -1 at the end. */
        @Implementation
        protected static int readYuvjni(byte[] yuvdata) {
            try {
                return frames != null && fill(frames, yuvdata, yuvdata.length) == yuvdata.length ? 0 : -1;
            } catch (IOException e) {
                return -1;
            }
        }

        /** The first frame of the video as ARGB pixels (called with the filter index, which is not drawn). */
        @Implementation
        protected static int readframeyuvjni(String path, int filter, int width, int height, int oriWidth, int[] pixels,
                int mode) {
            byte[] frame = new byte[width * height * 3 / 2];
            try (InputStream in = new FileInputStream(path)) {
                if (fill(in, frame, frame.length) < frame.length) {
                    return -1;
                }
            } catch (IOException e) {
                return -1;
            }
            toArgb(frame, width, height, pixels);
            return 0;
        }

        @Implementation
        protected static int readYuvFinishjni() {
            close(frames);
            frames = null;
            return 0;
        }

        /** The tag screen's strip (VideoTagActivity.loadThumbs): opens the video, its frames width x height. */
        @Implementation
        protected static synchronized int readRgbPreparejni(String path, String config, int width, int height, int fps,
                int recordingFps, int frames) {
            readRgbFinishjni();
            rgbFrames = open(path);
            rgbWidth = width;
            rgbHeight = height;
            return rgbFrames == null ? -1 : 0;
        }

        /** The next frame as ARGB pixels scaled (nearest pixel) to width x height: 0, or -1 at the end. */
        @Implementation
        protected static synchronized int readRgbjni(int[] rgbdata, int width, int height) {
            byte[] frame = new byte[rgbWidth * rgbHeight * 3 / 2];
            try {
                if (rgbFrames == null || fill(rgbFrames, frame, frame.length) < frame.length) {
                    return -1;
                }
            } catch (IOException e) {
                return -1;
            }
            int[] pixels = new int[rgbWidth * rgbHeight];
            toArgb(frame, rgbWidth, rgbHeight, pixels);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rgbdata[y * width + x] = pixels[(y * rgbHeight / height) * rgbWidth + x * rgbWidth / width];
                }
            }
            return 0;
        }

        @Implementation
        protected static synchronized int readRgbFinishjni() {
            close(rgbFrames);
            rgbFrames = null;
            return 0;
        }

        /** Frame index (width x height) of the video at path as ARGB pixels: 0, or -1 when it is not there. */
        @Implementation
        protected static int readThumb(String path, int width, int height, int index, int[] pixels) {
            byte[] frame = new byte[width * height * 3 / 2];
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                file.seek((long) index * frame.length);
                file.readFully(frame);
            } catch (IOException e) {
                return -1;
            }
            toArgb(frame, width, height, pixels);
            return 0;
        }

        /** Opens the video's own sound and the music (either may be null); the third path is not written. */
        @Implementation
        protected static int readPCMPreparejni(String inputpcm, String inputmp3, String inputpcm2) {
            readPCMFinishjni();
            origin = open(inputpcm);
            music = open(inputmp3);
            return origin == null && music == null ? -1 : 0;
        }

        /** The next piece of the sound with the music added: its length, 0 once both have ended. */
        @Implementation
        protected static int readPCMjni(byte[] pcmdata) {
            try {
                byte[] added = new byte[pcmdata.length];
                int own = origin == null ? 0 : fill(origin, pcmdata, pcmdata.length);
                java.util.Arrays.fill(pcmdata, own, pcmdata.length, (byte) 0);
                int more = music == null ? 0 : fill(music, added, added.length);
                mix(pcmdata, added, more);
                return Math.max(own, more);
            } catch (IOException e) {
                return 0;
            }
        }

        @Implementation
        protected static int readPCMFinishjni() {
            close(origin);
            close(music);
            origin = null;
            music = null;
            return 0;
        }
    }

    /**
     * The photo merger (shooting/activity/AllPhotoActivity): prepared with the first photo's width and
     * height and the video to write, handed each photo's pixels (as a bitmap copies them out: RGBA on a
     * device) with the photo's own size, it writes a video for the edit screen: the photos one after another,
     * each as 60 NV21 frames (4 s at the 15 fps the screen passes on) of the first photo's size (even
     * sides), the last ending 12 frames early. Its answer: 0, the frame rate (15 frames per 1 s), the
     * width, the height and the number of photos; -2 first when the video can't be written.
     */
    @Implements(value = MgPhoto.class, isInAndroidSdk = false)
    public static class ShadowMgPhoto {
        private static final int FRAMES_PER_PHOTO = 60;
        private static final int FRAMES_CUT = 12;
        private static final List<byte[]> photos = new ArrayList<>();
        private static int width;
        private static int height;
        private static String dest;

        @Implementation
        protected static synchronized int mergePhotoPrepare(int CpeiceCnt, int endFrame, String desPath) {
            photos.clear();
            width = CpeiceCnt & ~1;
            height = endFrame & ~1;
            dest = desPath;
            return width > 0 && height > 0 ? 0 : -1;
        }

        /** The photo scaled (nearest pixel) to the video's size, as an NV21 frame. */
        @Implementation
        protected static synchronized int addPhoto(byte[] yuvBuff, int w, int h) {
            if (dest == null || yuvBuff.length < w * h * 4) {
                return -1;
            }
            // Where red, green and blue sit in a pixel as a bitmap copies it out (RGBA on a device).
            byte[] probe = new byte[4];
            Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            one.eraseColor(0xff224466);
            one.copyPixelsToBuffer(ByteBuffer.wrap(probe));
            int[] channels = new int[3];
            for (int i = 0; i < 4; i++) {
                if (probe[i] != (byte) 0xff) {
                    channels[probe[i] / 0x22 - 1] = i;
                }
            }
            byte[] frame = new byte[width * height * 3 / 2];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int at = ((y * h / height) * w + x * w / width) * 4;
                    int r = yuvBuff[at + channels[0]] & 0xff;
                    int g = yuvBuff[at + channels[1]] & 0xff;
                    int b = yuvBuff[at + channels[2]] & 0xff;
                    frame[y * width + x] = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
                    if (y % 2 == 0 && x % 2 == 0) {
                        int uv = width * height + (y / 2) * width + x;
                        frame[uv] = (byte) clamp(Math.round(0.5f * r - 0.419f * g - 0.081f * b) + 128);
                        frame[uv + 1] = (byte) clamp(Math.round(-0.169f * r - 0.331f * g + 0.5f * b) + 128);
                    }
                }
            }
            photos.add(frame);
            return 0;
        }

        @Implementation
        protected static synchronized int[] mergePhotoFinish() {
            if (dest == null || photos.isEmpty()) {
                return null;
            }
            int frames = photos.size() * FRAMES_PER_PHOTO - FRAMES_CUT;
            try (OutputStream out = new FileOutputStream(dest)) {
                for (int i = 0; i < frames; i++) {
                    out.write(photos.get(i / FRAMES_PER_PHOTO));
                }
            } catch (IOException e) {
                return new int[]{-2};
            } finally {
                dest = null;
            }
            int[] result = {0, 15, 1, width, height, photos.size()};
            photos.clear();
            return result;
        }
    }
}
