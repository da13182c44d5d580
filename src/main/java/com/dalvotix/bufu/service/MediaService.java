/*
 * Holds the play/pause state and passes each change to a single PlaybackCallback, which drives the
 * real player. A PhoneStateService created in the constructor pauses playback when a call starts
 * and resumes it when the call ends. It resumes only if this service made that pause. Ringing
 * alone only reports idle and leaves the playing flag unchanged.
 */
package com.dalvotix.bufu.service;

import android.content.Context;

/**
 * 播放控制：play/pause 通过回调驱动播放器，来电时暂停，通话结束后恢复之前的播放
 */
public class MediaService {
    private final PhoneStateService phoneStateService;
    private PlaybackCallback playbackCallback;
    /**
     * Tracks the last play or pause request, not the callback's real player state.
     */
    private boolean playing;
    /**
     * Set when a call paused playback, so only that pause is undone when the call ends.
     */
    private boolean pausedByCall;

    public MediaService(Context context) {
        phoneStateService = new PhoneStateService(context);
        phoneStateService.setStateListener(new PhoneStateService.StateListener() {
            @Override
            public void onRinging() {
                // Ringing does not clear playing or set pausedByCall. Trace: playing, then
                // ringing, sends onPlaybackIdle; the answer then reaches onCallStarted with
                // playing still true, so the later call end resumes playback.
                if (playbackCallback != null) {
                    playbackCallback.onPlaybackIdle();
                }
            }

            @Override
            public void onCallStarted() {
                // If nothing was playing when the call started, pausedByCall stays false and the
                // call end starts nothing.
                if (playing) {
                    pausedByCall = true;
                    pause();
                }
            }

            @Override
            public void onCallEnded() {
                if (pausedByCall) {
                    // The flag is cleared before play() is called, so a second call-end report
                    // cannot resume playback twice.
                    pausedByCall = false;
                    play();
                }
            }
        });
    }

    public void setPlaybackCallback(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    /**
     * Both play and pause update the flag even when no callback is set, so the phone handlers
     * still see the intended state.
     */
    public void play() {
        playing = true;
        if (playbackCallback != null) {
            playbackCallback.onPlaybackStart();
        }
    }

    public void pause() {
        playing = false;
        if (playbackCallback != null) {
            playbackCallback.onPlaybackPause();
        }
    }

    public interface PlaybackCallback {
        void onPlaybackIdle();

        void onPlaybackPause();

        void onPlaybackStart();
    }
}
