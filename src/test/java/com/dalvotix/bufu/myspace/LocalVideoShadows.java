package com.dalvotix.bufu.myspace;

import com.dalvotix.bufu.jniinterface.VideoCode;
import com.dalvotix.bufu.shooting.NativeEncoderShadows;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Test-only stand-in, under Robolectric, for the device library's data work, like
 * shooting/NativeEncoderShadows: the re-encoding of a local video that my space's cut screen
 * (myspace/activity/EditLocalVideoActivity) runs through jniinterface/VideoCode. The videos are
 * the encoder shadows' own: an mp4 holds its frames (NV21, width x height) one after another, then
 * its sound, and the media framework (MediaMetadataRetriever) reports its size, length and frame
 * count; an .h264 file holds the frames as they are. Decoding keeps the frames between the two
 * times (whole seconds), the sound is taken out of the mp4 whole, encoding keeps the frames, and
 * the merge puts the video and then the sound into the mp4 as the encoder shadows' mux does.
 * Return codes are the library's: 0 for success, -1 for a failure; each step sets its progress
 * field to 100 when done.
 */
public final class LocalVideoShadows {

    private LocalVideoShadows() {
    }

    /** Width, height, length (ms) and frame count of a local video; null when it cannot be read. */
    private static int[] videoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT};
            int[] info = new int[keys.length];
            for (int i = 0; i < keys.length; i++) {
                info[i] = Integer.parseInt(retriever.extractMetadata(keys[i]));
            }
            return info[0] > 0 && info[1] > 0 && info[2] > 0 && info[3] > 0 ? info : null;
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

    /** Copies the bytes from..to of the file at in to a new file at out: 0, or -1 when it is shorter. */
    private static int copyRange(String in, long from, long to, String out) {
        try (RandomAccessFile file = new RandomAccessFile(in, "r"); OutputStream dest = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            file.seek(from);
            for (long left = to - from; left > 0; ) {
                int n = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n <= 0) {
                    return -1;
                }
                dest.write(buffer, 0, n);
                left -= n;
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Gives the encoder shadows' mux (video, then sound) to the merge below. */
    private static final class Mux extends NativeEncoderShadows.ShadowEncodeH264 {
        static int mux(String video, String sound, String dest) {
            return muxMp4(video, sound, dest);
        }
    }

    @Implements(value = VideoCode.class, isInAndroidSdk = false)
    public static class ShadowVideoCode {

        /** Decodes the frames of the video between startTime and endTime (s) into outYuv. */
        @Implementation
        protected static int mp4ToYuv(String input, String outYuv, int startTime, int endTime) {
            VideoCode.decodePro = 0;
            int[] info = videoInfo(input);
            if (info == null) {
                return -1;
            }
            long frameBytes = info[0] * info[1] * 3L / 2;
            long first = startTime * 1000L * info[3] / info[2];
            long last = Math.min(info[3], endTime * 1000L * info[3] / info[2]);
            if (last <= first || copyRange(input, first * frameBytes, last * frameBytes, outYuv) != 0) {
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
            if (length < frames || copyRange(input, frames, length, outAac) != 0) {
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
            if (frameBytes <= 0 || length == 0 || length % frameBytes != 0 || copyRange(inYuv, 0, length, outH264) != 0) {
                return -1;
            }
            VideoCode.encodePro = 100;
            return 0;
        }

        /** Puts the video and then the sound into the mp4 at outMp4. */
        @Implementation
        protected static int mp4Merge(String inH264, String inAac, String outMp4) {
            VideoCode.mp4Pro = 0;
            if (Mux.mux(inH264, inAac, outMp4) != 0) {
                return -1;
            }
            VideoCode.mp4Pro = 100;
            return 0;
        }
    }
}
