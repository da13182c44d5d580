/*
 * Plays one saved video from the path passed in the intent and shows its modified date and time,
 * total length and a live progress bar; the user can also delete it. Playback runs through
 * MediaService: the prepared and touch listeners call the service's play and pause, and its
 * PlaybackListener callback starts or pauses the TextureVideoView. A Handler reposts
 * progressUpdater every half second from the moment the video is prepared until onDestroy removes
 * it. Deleting removes the file and returns result code 10003 with the list position, and a
 * "sendVideo" event with state 1 closes the screen.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.myspace.bean.EjectButtonDialogBean;
import com.dalvotix.bufu.service.MediaService;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.menu.BottomMenuDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的作品-作品播放页
 */
public class WorkEditActivity extends BaseActivity {
    //标题栏
    private BarView titleBar;
    //分享按钮
    private ImageButton shareButton;
    //删除按钮
    private ImageButton deleteButton;
    //播放视频视图
    TextureVideoView videoView;
    //暂停按钮
    ImageView playStopButton;
    //作品的发布日期
    private TextView dateText;
    //作品的发布时间
    private TextView timeText;
    //当前播放进度的时间
    TextView currentTimeText;
    //作品视频时长
    private TextView durationText;
    //进度条
    ProgressBar progressBar;
    //用于定时更新播放进度
    Handler handler;
    //视频时长
    int duration;
    //视频路径
    String filePath;
    //视频是否加载好了
    boolean isPrepared;
    //播放位置
    int position;
    //播放服务
    private MediaService playbackService;


    /**
     * 创建时调用
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_edit);
        dateText = (TextView) findViewById(R.id.date);
        timeText = (TextView) findViewById(R.id.time);
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.countTime);
        progressBar = (ProgressBar) findViewById(R.id.player_progress);
        // 从传入的参数中获取到视频路径
        filePath = getIntent().getStringExtra("filepath");
        //获取到播放位置
        position = getIntent().getIntExtra("position", -1);
        //初始化发布时间、发布日期
        handler = new Handler();
        File file = new File(filePath);
        // The pattern puts a newline and one space between date and time, so splitting on the
        // space yields the date (ending in the newline) and the time; any other count leaves both
        // texts as laid out.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日\n HH:mm:ss", Locale.getDefault());
        String[] splits = dateFormat.format(new Date(file.lastModified())).split(" ");
        if (splits.length == 2) {
            dateText.setText(splits[0]);
            timeText.setText(splits[1]);
        }
        //初始化视图
        initViews();
        //初始化视频信息
        initVideo();
        //绑定监听事件
        bindListeners();
    }

    /**
     * 初始化界面UI
     */
    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        shareButton = (ImageButton) findViewById(R.id.mShare);
        deleteButton = (ImageButton) findViewById(R.id.mDelete);
        videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
        playStopButton = (ImageView) findViewById(R.id.playStop);
        shareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        videoView.setIsMeasure(true);
        videoView.setVideoPath(filePath);
        videoView.setLooping(true);

        //视频播放服务
        playbackService = new MediaService(this);
        playbackService.setPlaybackCallback(new PlaybackListener());
        //获取视频时长
        duration = readDuration();
        durationText.setText(formatTime(duration));

        // 观察者注册发布视频事件
        EventBus.getDefault().register(this);
    }

    /**
     * 绑定各事件监听器
     * 1、视频播放器的准备完成监听器和触摸监听器
     * 2、分享和删除按钮的点击监听器
     */
    private void bindListeners() {
        //视频准备完成监听器
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback and progress polling both start only once the video is prepared.
                playbackService.play();
                handler.post(progressUpdater);
            }
        });

        //点击删除
        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });

        //点击分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //删除按钮点击监听器
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });

        //视频的触摸监听器，以此设置视频的播放和暂停
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //根据播放状态来暂停或开始视频播放
                if (videoView.isPlaying()) {
                    // The service call, not the view, pauses or resumes playback, and the view
                    // follows through PlaybackListener. The play icon is visible only while
                    // paused, and returning false leaves the touch event unconsumed.
                    playbackService.pause();
                    playStopButton.setVisibility(View.VISIBLE);
                } else {
                    playbackService.play();
                    playStopButton.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * 定时更新播放进度的Runnable对象
     */
    Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (videoView != null) {
                int curr = videoView.getCurrentPosition();
                currentTimeText.setText(formatTime(curr));
                // 提前0.5s计算进度
                int progress = (int) (100.0 * (curr + 500) / duration);
                progressBar.setProgress(progress);
            }
            if (handler != null) {
                // Reposts itself every 500 ms for as long as handler is set; onDestroy removes the
                // pending callback to end the loop.
                handler.postDelayed(progressUpdater, 500);
            }
        }
    };

    /**
     * 确认删除操作，确认删除作品
     * 确认删除作品对话框中的事件监听器
     * 1、删除作品的点击事件监听器
     * 2、取消删除作品的监听器
     */
    protected void confirmDelete() {
        BottomMenuDialog dialog = new BottomMenuDialog(this);
        EjectButtonDialogBean bean = new EjectButtonDialogBean();
        bean.setText(String.format(getString(R.string.works_edit_delete)));
        bean.setTextColor(getResources().getColor(R.color.font_works_delete_buttom));
        dialog.addButton(bean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除作品操作
                AppFileUtils.deleteFileByPath(filePath);
                //设置返回值
                Intent data = new Intent();
                //通过Bundle对象进行参数的传递
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putBoolean("del", true);
                data.putExtras(bundle);
                // 10003 is the code WorksActivity.onActivityResult checks before it reads "del"
                // and "position".
                setResult(10003, data);
                dialog.dismiss();
                finish();//销毁此Activity
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing the menu also closes the player without setting a result, so the
                // caller gets RESULT_CANCELED.
                finish();
            }
        });
        dialog.create().show();
    }


    /**
     * 读取视频时长
     *
     * @return 作品毫秒数
     */
    public int readDuration() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            // A file with no duration entry yields null here, and Integer.parseInt then throws
            // NumberFormatException to the caller; the finally block still releases the retriever.
            String atrr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(atrr);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                Logger.debug("WorkEditActivity", "release retriever: " + e);
            }
        }
    }

    /**
     * 格式化时间
     *
     * @param time 传入要格式化的时间(毫秒)
     * @return 格式化后的时间(mm:ss)
     */
    public String formatTime(int time) {
        // Only whole seconds count: 125,999 ms gives t = 125, minute 2, second 5, formatted as
        // "02:05"; minutes above 99 print three digits.
        int t = time / 1000;
        int minute = t / 60;
        int second = t % 60;
        return twoDigits(minute) + ":" + twoDigits(second);
    }

    /**
     * 将数字补齐为两位，（如02:25）
     *
     * @param m 分钟数或秒数
     * @return 补齐后的字符串
     */
    public String twoDigits(int m) {
        return m < 10 ? ("0" + m) : (m + "");
    }

    /**
     * 接收视频发布成功的事件
     *
     * @param state 状态码，1为成功
     */
    @Subscriber(tag = "sendVideo")
    private void receiveSendVideo(int state) {
        // Only state 1 closes the screen; every state is logged.
        if (state == 1) {
            //关闭当前页面
            dismissOrFinish();
        }
        Logger.debug("EventBus", activityName + "接收视频发布成功=" + state);
    }

    /**
     * 视频播放的监听器类
     */
    private class PlaybackListener implements MediaService.PlaybackCallback {

        @Override
        public void onPlaybackIdle() {

        }

        @Override
        public void onPlaybackPause() {
            // The view is paused or started only from these callbacks, so the service decides when
            // the TextureVideoView actually plays.
            videoView.pause();
        }

        @Override
        public void onPlaybackStart() {
            videoView.start();
        }
    }

    /**
     * 在销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stops the half-second progress loop so it no longer touches the views after
            // destruction.
            handler.removeCallbacks(progressUpdater);
        }
        //销毁类时取消注册发布视频事件 
        EventBus.getDefault().unregister(this);
    }
}
