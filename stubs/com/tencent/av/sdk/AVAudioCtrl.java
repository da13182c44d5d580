/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Microphone, speaker and audio-data hooks. No audio device runs here, so registered callbacks
 * never receive frames; volumes are kept per audio-data source.
 */
public class AVAudioCtrl {

    private boolean micEnabled;
    private boolean speakerEnabled;
    private int audioCategory;
    private final Map<Integer, RegistAudioDataCompleteCallbackWithByteBuffer> callbacks = new HashMap<>();
    private final Map<Integer, Integer> volumes = new HashMap<>();

    AVAudioCtrl() {
    }

    public boolean enableMic(boolean enabled) {
        micEnabled = enabled;
        return true;
    }

    public boolean enableSpeaker(boolean enabled) {
        speakerEnabled = enabled;
        return true;
    }

    public int changeAudioCategory(int category) {
        audioCategory = category;
        return 0;
    }

    public int registAudioDataCallbackWithByteBuffer(int srcType, RegistAudioDataCompleteCallbackWithByteBuffer callback) {
        callbacks.put(srcType, callback);
        return 0;
    }

    public int unregistAudioDataCallbackAll() {
        callbacks.clear();
        return 0;
    }

    public int SetAudioDataDBVolume(int srcType, int volume) {
        volumes.put(srcType, volume);
        return 0;
    }

    public int GetAudioDataDBVolume(int srcType) {
        Integer volume = volumes.get(srcType);
        return volume == null ? 0 : volume;
    }

    public String getQualityTips() {
        return "";
    }

    /**
     * A frame of audio data: dataLen bytes in data, at sampleRate samples per second.
     */
    public static class AudioFrameWithByteBuffer {

        public ByteBuffer data;
        public int dataLen;
        public int sampleRate;
    }

    public interface RegistAudioDataCompleteCallbackWithByteBuffer {

        int onComplete(AudioFrameWithByteBuffer frame, int srcType);
    }
}
