/*
 * Drives one TextureVideoView from a play button, a spinner and a 0–100 seek bar, and reports to a
 * PlayListener. The first play sets the player's listeners and the video path, then waits for
 * onPrepared. State 1 records that a start is wanted, so prepare starts the video only if state is
 * still 1 then. Once prepared, play only resumes. Completion or error runs reset, which clears
 * prepared so the next play loads the path again; release does the same without touching the
 * views.
 */
package com.dalvotix.bufu.fight.controller;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dalvotix.bufu.fight.listener.PlayListener;
import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Plays one explain video in a header: the play button starts it, the spinner shows until it is
 * prepared, the seek bar follows and moves the position. State 1 is playing, 0 is stopped or
 * paused.
 */
public class FightController {
    private final TextureVideoView videoView;
    private final ImageView playButton;
    private final ProgressBar progressBar;
    private final SeekBar seekBar;
    private final String url;
    private final PlayListener listener;
    /**
     * 1 means a start is wanted or the video is playing, and 0 means stopped. Only play, setState,
     * reset and release change it.
     */
    private int state = 0;
    /**
     * True from onPrepared until reset or release. It gates seeking, progress updates and the
     * quick resume in play.
     */
    private boolean prepared;

    public FightController(Activity activity, TextureVideoView videoView, ImageView playButton, ProgressBar progressBar,
                           SeekBar seekBar, String url, PlayListener listener) {
        this.videoView = videoView;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.url = url;
        this.listener = listener;
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is a percentage of the duration.
                if (fromUser && prepared) {
                    // Progress 25 on a 200000 ms video seeks to 50000 ms. Only user drags seek, so
                    // setProgress calls from onSTUpdated do not loop back into seekTo.
                    FightController.this.videoView.seekTo((int) (progress * FightController.this.videoView.getDuration() / 100.0));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void play() {
        // An already prepared video resumes at once without setting the listeners or the path
        // again.
        if (prepared) {
            videoView.start();
            state = 1;
            playButton.setVisibility(View.GONE);
            listener.onPlayStart();
            return;
        }
        playButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                progressBar.setVisibility(View.GONE);
                // If setState(0) or release ran while the video was preparing, prepare only hides
                // the spinner and leaves the video stopped.
                if (state == 1) {
                    videoView.start();
                    listener.onPlayStart();
                }
            }
        });
        videoView.setOnSTUpdatedListener(new TextureVideoView.OnSTUpdatedListener() {
            @Override
            public void onSTUpdated(long currentTime, long totalTime) {
                // totalTime > 0 avoids a division by zero; 30000 of 120000 gives progress 25.
                if (prepared && totalTime > 0) {
                    listener.hidePlayButton();
                    seekBar.setProgress((int) (currentTime * 100 / totalTime));
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                reset();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reset();
                // Returning true marks the error handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        // state is set before setVideoPath, so onPrepared sees that a start is wanted.
        state = 1;
        videoView.setVideoPath(url);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The button comes back only once prepared; during preparing the spinner stays and the
        // button stays hidden.
        if (prepared) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        // Unlike reset, this leaves the spinner, button and seek bar as they are.
        state = 0;
        prepared = false;
        videoView.stopPlayback();
    }

    private void reset() {
        state = 0;
        prepared = false;
        videoView.stopPlayback();
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
    }
}
