/*
 * Adapts the audio SDK's byte-buffer data callback to LiveAvHelper: each completed frame and its
 * int argument are forwarded, with the owning helper and a PlayerCallback sink, to
 * LiveAvHelper.fillRecordFrame, whose return value goes straight back to the SDK.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.listener.PlayerCallback;
import com.tencent.av.sdk.AVAudioCtrl;

/**
 * 音频数据回调
 */
final class AudioCaptureCallback implements AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer {
    private final LiveAvHelper owner;
    private final PlayerCallback sink;

    private AudioCaptureCallback(LiveAvHelper owner, PlayerCallback sink) {
        this.owner = owner;
        this.sink = sink;
    }

    public static AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer create(LiveAvHelper owner, PlayerCallback sink) {
        return new AudioCaptureCallback(owner, sink);
    }

    @Override
    public int onComplete(AVAudioCtrl.AudioFrameWithByteBuffer audioFrameWithByteBuffer, int i) {
        return LiveAvHelper.fillRecordFrame(owner, sink, audioFrameWithByteBuffer, i);
    }
}
