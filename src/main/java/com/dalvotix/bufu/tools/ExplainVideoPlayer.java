/*
 * Drives one TextureVideoView over a cover image, a play button, a loading indicator and an
 * optional SeekBar. The button toggles play and pause. The first play sets the URL and shows the
 * loading indicator, and onPrepared hides it along with the cover. Position updates move the
 * SeekBar, and dragging it seeks. Completion, errors and stop() return to the cover, and stop and
 * release clear the prepared flag so the next play loads the URL again.
 */
package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 讲解视频播放：封面图上的播放按钮开始播放，加载时显示加载进度，进度条随播放更新、可拖动，
 * 播完回到封面
 */
public class ExplainVideoPlayer {

    private final Activity activity;
    private final ImageView coverImage;
    private final TextureVideoView videoView;
    private final ImageView playButton;
    private final ProgressBar loadingProgress;
    private final SeekBar seekBar;
    private final String videoUrl;
    /**
     * True from onPrepared until an error, stop or release. It decides whether play() must set the
     * video path again.
     */
    private boolean prepared;

    public ExplainVideoPlayer(Activity activity, ImageView coverImage, TextureVideoView videoView, ImageView playButton,
                              ProgressBar loadingProgress, SeekBar seekBar, String videoUrl, int videoWidth, int videoHeight) {
        this.activity = activity;
        this.coverImage = coverImage;
        this.videoView = videoView;
        this.playButton = playButton;
        this.loadingProgress = loadingProgress;
        this.seekBar = seekBar;
        this.videoUrl = videoUrl;
        // The video size is set before the listeners are attached in init.
        videoView.setVideoSize(videoWidth, videoHeight);
        init();
    }

    private void init() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the view's own playing state, not the prepared flag.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // From here on play() only hides the cover and resumes, without reloading.
                prepared = true;
                loadingProgress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                if (seekBar != null) {
                    // The maximum is the duration in ms, the same unit as seekTo and the progress
                    // updates.
                    seekBar.setMax(mp.getDuration());
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // prepared stays true, so playing again after completion resumes without setting
                // the path.
                showCover();
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Cleared so the next play sets the path and loads again.
                prepared = false;
                showCover();
                ToastHelper.showShort("视频播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        videoView.setOnSTUpdatedListener(new TextureVideoView.OnSTUpdatedListener() {
            @Override
            public void onSTUpdated(final long currentTime, final long totalTime) {
                if (seekBar != null) {
                    // Posted to the UI thread because the SeekBar may only be changed there and
                    // this callback is not assumed to arrive on it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The long millisecond values are cast to int, which covers clips of
                            // up to about 24 days.
                            seekBar.setMax((int) totalTime);
                            seekBar.setProgress((int) currentTime);
                        }
                    });
                }
            }
        });
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only drags by the user seek. The programmatic setProgress calls above also
                    // fire this listener and must not seek.
                    if (fromUser) {
                        videoView.seekTo(progress);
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
    }

    private void play() {
        playButton.setVisibility(View.GONE);
        // A prepared video only has its cover hidden. Otherwise the loading indicator shows until
        // onPrepared hides it.
        if (prepared) {
            coverImage.setVisibility(View.GONE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            // Setting the path starts loading again, including after stop or an error.
            videoView.setVideoPath(videoUrl);
        }
        // Called in both branches, so the view is asked to start even before preparation finishes.
        videoView.start();
    }

    private void showCover() {
        loadingProgress.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pause() {
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * 停止播放，回到封面
     */
    public void stop() {
        // Cleared so the next play loads the URL again after stopPlayback.
        prepared = false;
        videoView.stopPlayback();
        showCover();
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    public void release() {
        // Unlike stop(), this leaves the cover, button and SeekBar as they are.
        prepared = false;
        videoView.release();
    }
}
