/*
 * Adapts the audio SDK's byte-buffer data callback to LiveAvHelper: each completed frame and its
 * int argument go to LiveAvHelper.processVoiceFrame with the owning helper, and its result is
 * returned to the SDK unchanged.
 */
package com.dalvotix.bufu.onlive.helper;

import com.tencent.av.sdk.AVAudioCtrl;

/**
 * 音频数据回调
 */
final class AudioFrameCallback implements AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer {
    private final LiveAvHelper owner;

    private AudioFrameCallback(LiveAvHelper owner) {
        this.owner = owner;
    }

    public static AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer create(LiveAvHelper owner) {
        return new AudioFrameCallback(owner);
    }

    @Override
    public int onComplete(AVAudioCtrl.AudioFrameWithByteBuffer audioFrameWithByteBuffer, int i) {
        return LiveAvHelper.processVoiceFrame(owner, audioFrameWithByteBuffer, i);
    }
}
