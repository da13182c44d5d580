/*
 * Adapts the audio SDK's byte-buffer data callback to LiveAvHelper: each completed frame and its
 * int argument are handed, with the owning helper and a PlayerCallback sink, to
 * LiveAvHelper.fillPlayFrame, and its result is returned to the SDK; instances come only from
 * create.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.listener.PlayerCallback;
import com.tencent.av.sdk.AVAudioCtrl;

/**
 * 音频数据回调
 */
final class AudioPlaybackCallback implements AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer {
    private final LiveAvHelper owner;
    private final PlayerCallback sink;

    private AudioPlaybackCallback(LiveAvHelper owner, PlayerCallback sink) {
        this.owner = owner;
        this.sink = sink;
    }

    public static AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer create(LiveAvHelper owner, PlayerCallback sink) {
        return new AudioPlaybackCallback(owner, sink);
    }

    @Override
    public int onComplete(AVAudioCtrl.AudioFrameWithByteBuffer audioFrameWithByteBuffer, int i) {
        return LiveAvHelper.fillPlayFrame(owner, sink, audioFrameWithByteBuffer, i);
    }
}
