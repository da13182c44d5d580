/*
 * Polls the TextureVideoView's position every UPDATE_INTERNAL_TIME through a Handler and copies it
 * into the ProgressBar. start and stop switch a state flag, so repeated calls never post a second
 * task; release stops polling and drops the video reference, which also ends the loop if a run is
 * already queued.
 */
package com.dalvotix.bufu.component;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 定时读取{@link TextureVideoView}的播放位置，控制进度条的显示和进度
 *
 */
public class VideoProgressController {

    private static final int STATE_RUNNING = 1;
    private static final int STATE_STOPPED = 2;

    private TextureVideoView videoView;

    private ProgressBar progressBar;

    private Handler handler;

    private Runnable updateTask;

    private int state = STATE_STOPPED;

    private int lastPosition;

    public VideoProgressController(TextureVideoView videoView, ProgressBar progressBar) {
        this.videoView = videoView;
        this.progressBar = progressBar;
        // new Handler() binds to the constructing thread's Looper, so the controller must be built
        // on a thread that has one.
        handler = new Handler();
        updateTask = new Runnable() {
            @Override
            public void run() {
                TextureVideoView videoView = VideoProgressController.this.videoView;
                if(videoView != null) {
                    // An unchanged position between ticks, e.g. 3000 twice, makes the bar visible;
                    // nothing here hides it again.
                    if(lastPosition == videoView.getCurrentPosition()){
                        //进度无更新，显示进度条
                        if(progressBar.getVisibility() == View.GONE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    progressBar.setProgress(videoView.getCurrentPosition());
                    lastPosition = videoView.getCurrentPosition();
                    // The task posts itself again and keeps polling until stop removes it or
                    // videoView becomes null.
                    handler.postDelayed(updateTask, UPDATE_INTERNAL_TIME);
                }
            }
        };
    }

    //更新间隔
    private static final long UPDATE_INTERNAL_TIME = 500;

    public void start() {
        if(state != STATE_RUNNING) {
            state = STATE_RUNNING;
            // Resetting to 0 means a video still at position 0 on the first tick shows the bar.
            lastPosition = 0;
            handler.postDelayed(updateTask, UPDATE_INTERNAL_TIME);
        }
    }

    public void stop() {
        if(state != STATE_STOPPED) {
            state = STATE_STOPPED;
            handler.removeCallbacks(updateTask);
        }
    }

    /**
     * Same as stop; a later start resets lastPosition and polls again.
     */
    public void pause(){
        stop();
    }

    /** 停止更新并放开控件 */
    public void release() {
        stop();
        videoView = null;
    }
}
