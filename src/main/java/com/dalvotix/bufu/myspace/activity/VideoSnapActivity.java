/*
 * Lets the user pick a part of a local video, at most maxDuration milliseconds long, and passes it
 * on for export. The chosen start and end are kept as playback positions in milliseconds and
 * mirrored as x pixels across the screen width; CoverProgressView draws these as the selected
 * band. Playback loops inside the range: each SurfaceTexture update checks the position and jumps
 * back to the start once it reaches the end. The start, end and reset buttons move the range, and
 * the seek bar scrubs in milliseconds. Done sends the range and frame size to
 * EditLocalVideoActivity.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.jniinterface.GetVideo;
import com.dalvotix.bufu.service.PhoneStateService;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.CoverProgressView;
import com.dalvotix.bufu.widget.TextureVideoView;

import java.io.File;

/**
 * 视频编辑界面，对视频进行截取
 */
public class VideoSnapActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "VideoSnapActivity";
    // 头部按钮栏
    private BarView barView;
    // 视频播放区域
    TextureVideoView videoView;
    // 进度条
    SeekBar seekBar;
    private CoverProgressView coverProgress;

    private PhoneStateService mediaService;

    private String videoPath;
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;
    int startPosition;//开始位置的市场毫秒
    /**
     * The loop and export end, in milliseconds. updateEndPosition sets it to the start plus
     * maxDuration, clamped to the video's length.
     */
    int endPosition;

    /**
     * Band edges in pixels, from 0 to progressWidth. startY and endY are never assigned here, so
     * they stay 0.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;


    private DisplayMetrics metrics;

    private Button startButton;
    private Button endButton;
    private Button resetButton;

    /**
     * Set to the screen width in pixels; every time-to-pixel mapping scales by progressWidth /
     * videoDuration.
     */
    private int progressWidth;
    /**
     * The selection cap: 60000 ms, which is one minute.
     */
    private int maxDuration = 1000 * 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosnap);
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("filepath");
        videoWidth = intent.getIntExtra("filewidth", 0);
        videoHeight = intent.getIntExtra("fileheight", 0);
        videoDuration = intent.getIntExtra("filetime", 0);
        LogUtil.debug(TAG, "videoPath:" + videoPath + "videowidth:" + videoWidth + "videoheight:" + videoHeight + "videotime:" + videoDuration);
        initViews();
        initVideo();
        // Runs after initVideo, so the band is drawn with the end edge that initVideo computed.
        updateCoverView();


    }

    private void initViews() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        videoView = (TextureVideoView) findViewById(R.id.tVideoView);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        coverProgress = (CoverProgressView) findViewById(R.id.coverProgress);

        barView = (BarView) findViewById(R.id.barView);
        barView.getLeftButton().setOnClickListener(new BackClickListener());
        barView.getRightButton().setOnClickListener(new DoneClickListener());

        startButton = (Button) findViewById(R.id.startBtn);
        endButton = (Button) findViewById(R.id.endBtn);
        resetButton = (Button) findViewById(R.id.resetBtn);

        mediaService = new PhoneStateService(this);
        mediaService.setStateListener(new PlayerControlListener());
    }


    private void initVideo() {
        progressWidth = metrics.widthPixels;

        // Example: a 1080-pixel screen and a 90000 ms video give an initial end edge of
        // 1080*60000/90000 = 720, while a 40000 ms video gives the full 1080.
        if(videoDuration<maxDuration){
            endX=progressWidth;
        }else{
            //UI最多显示maxDuration
            endX=progressWidth*maxDuration/videoDuration;
        }
        // With startPosition still 0, this also sets endPosition and recomputes endX to the same
        // value.
        updateEndPosition();
        // The seek bar counts in milliseconds, so its progress can be passed straight to seekTo.
        seekBar.setMax(videoDuration);
        seekBar.setOnSeekBarChangeListener(new SeekListener());
        if (fileExists(videoPath)) {
            LogUtil.debug(TAG, "获取视频角度" + videoPath);
            int videoDegree = GetVideo.getRotation(videoPath);
            LogUtil.debug(TAG, "视频角度:" + videoDegree);
            // A video stored with a 90 or 270 degree rotation is displayed with width and height
            // exchanged, so the two are swapped. The swapped size is also what Done passes on.
            if (videoDegree == 90 || videoDegree == 270) {
                int tempVideoWidth = videoWidth;
                videoWidth = videoHeight;
                videoHeight = tempVideoWidth;
            }
        } else {
            // Without the file there is nothing to play, so the screen shows a message and leaves.
            Toast.makeText(this, getResources().getString(R.string.editvideo_novideo), Toast.LENGTH_SHORT).show();
            dismissOrFinish();
        }
        videoView.setVideoSize(videoWidth, videoHeight);
        videoView.setLooping(true);
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.debug(TAG, "onprepared");
            }
        });
        videoView.setOnSTUpdatedListener(new TextureVideoView.OnSTUpdatedListener() {
            @Override
            public void onSTUpdated(SurfaceTexture surface) {
                LogUtil.debug(TAG, "当前播放1111111111：" + videoView.getCurrentPosition());
                // Runs as frames reach the texture. Once playback reaches endPosition, it seeks
                // back to startPosition, so only the chosen range loops, and the seek bar follows.
                if (videoView.getCurrentPosition() >= endPosition) {
                    videoView.pause();
                    videoView.seekTo(startPosition);
                    videoView.start();
                    seekBar.setProgress(startPosition);
                }
            }
        });
        // Playback repeats through setLooping, so completion only logs.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.debug(TAG, "onCompletion------");
            }
        });
        startButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    private void updateCoverView() {
        coverProgress.setPoints(startX, startY, endX, endY);
        LogUtil.debug(TAG, "sx:" + startX + "sy:" + startY + "ex:" + endX + "ey:" + endY);
        coverProgress.postInvalidate();

    }

    /**
     * start更新之后调用，只能最多选择maxDuration毫秒
     */
    public void updateEndPosition(){
        // The end is the start plus the cap, clamped to the video's end. Example: duration 90000
        // and start 40000 give end 90000 and full width. Start 10000 gives end 70000 and endX
        // 70000*1080/90000 = 840.
        if(startPosition+maxDuration>videoDuration){
            endPosition=videoDuration;
            endX=progressWidth;
        }else{
            endPosition=startPosition+maxDuration;
            // The long cast avoids int overflow: a 3600000 ms position times a 1080-pixel width is
            // 3888000000, which is above the int limit.
            endX=(long)endPosition*progressWidth/videoDuration;
        }
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        mediaService.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startBtn:
                // The check compares the stored start with the stored end, not with the current
                // playback position, and an end of 0 skips it.
                if (startPosition > endPosition && endPosition != 0) {
                    ToastUtils.show(VideoSnapActivity.this, getResources().getString(R.string.point_time_before));
                } else {

                    // A new start is taken from the current playback position. updateEndPosition
                    // then moves the end to start plus the cap, replacing any end set by hand.
                    startPosition = videoView.getCurrentPosition();
                    startX=(long)startPosition*progressWidth/videoDuration;

                    updateEndPosition();
                    updateCoverView();
                }
                LogUtil.debug(TAG, "当前播放start：" + videoView.getCurrentPosition()+"sx:"+startX+"progressWidth:"+progressWidth);
                break;
            case R.id.endBtn:
                LogUtil.debug(TAG, "当前播放end：" + videoView.getCurrentPosition());
                int currentPosition = videoView.getCurrentPosition();
                // The end must be at least 5000 ms after the start. Example: with a start of
                // 10000, a position of 14000 is rejected and 15000 is accepted.
                if (currentPosition < startPosition || currentPosition - startPosition < 5000) {
                    ToastUtils.show(VideoSnapActivity.this, getResources().getString(R.string.point_time_after));
                } else {
                    endPosition = videoView.getCurrentPosition();
                    endX=endPosition*progressWidth/videoDuration;
                    updateCoverView();

                }
                break;
            case R.id.resetBtn:
                // Restores the initial state: start at 0, end at the cap or at the video's end,
                // and the band drawn from the left edge.
                startPosition=0;
                updateEndPosition();
                if(videoDuration<maxDuration){
                    endX=progressWidth;
                }else{
                    //UI最多显示maxDuration
                    endX=progressWidth*maxDuration/videoDuration;
                }
                startX=0;
                updateCoverView();
                LogUtil.debug(TAG, "清除选取的时间：startTime:"+startPosition+"endTime:"+endPosition);
                break;
        }
    }

    /**
     * Pauses playback while a phone call runs and resumes it when the call ends; ringing has no
     * effect.
     */
    private class PlayerControlListener implements PhoneStateService.StateListener {

        @Override
        public void onRinging() {

        }

        @Override
        public void onCallStarted() {
            videoView.pause();
        }

        @Override
        public void onCallEnded() {
            videoView.start();
        }

    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "--------退出--------");
            dismissOrFinish();
        }

    }

    private class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "--------完成--------");
            Intent intent = new Intent(VideoSnapActivity.this, EditLocalVideoActivity.class);
            // Positions go out in milliseconds under the keys EditLocalVideoActivity reads, and
            // that screen divides them by 1000 into seconds.
            intent.putExtra("startTime", startPosition);
            intent.putExtra("endTime", endPosition);
            intent.putExtra("videoPath", videoPath);
            intent.putExtra("videowidth", videoWidth);
            intent.putExtra("videoheight", videoHeight);

            startActivity(intent);
            dismissOrFinish();
        }

    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            videoView.pause();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtil.debug(TAG, "seekto-----:" + VideoSnapActivity.this.seekBar.getProgress());
            videoView.start();
            // Playback restarts and then jumps to the released position, which is in milliseconds
            // because the seek bar's max is the duration. A position past endPosition is sent back
            // to the start by the loop check.
            videoView.seekTo(VideoSnapActivity.this.seekBar.getProgress());
        }

    }


}
