/*
 * Wraps a TextureVideoView in a black container and keeps a playback state machine on top of it.
 * start, pause and release move the state, and the inner view's prepared, completion and error
 * callbacks finish those moves. Each change goes through setState, which tells the attached
 * controller and fires the VideoViewListener when playback starts or stops. playWanted records
 * whether the video should play once prepared, so both a start and a pause made during preparation
 * take effect. Full screen moves the container between this view and the Activity's content view,
 * then reopens the video at the same position through reopenAt.
 */
package com.dalvotix.bufu.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.widget.TextureVideoView;

import java.util.Map;

/**
 * 视频播放器
 * <br>
 * --视频画面（TextureVideoView）与控制器叠放在同一个容器里 <br>
 * --setUp设置地址，setController设置控制器，start、pause、release控制播放 <br>
 * --全屏时容器移到Activity的内容区，退出全屏时移回
 */
public class NiceVideoPlayer extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    /**
     * 普通模式
     */
    public static final int MODE_NORMAL = 10;
    /**
     * 全屏模式
     */
    public static final int MODE_FULL_SCREEN = 11;

    /**
     * The one child this view adds. It holds both the video and the controller, so moving it for
     * full screen carries both.
     */
    private final FrameLayout container;
    private final TextureVideoView videoView;
    private VideoPlayerController controller;
    private VideoViewListener videoViewListener;

    private String url;

    /**
     * Changed only through setState, so the controller and listener stay in step with it.
     */
    private int state = STATE_IDLE;
    private int mode = MODE_NORMAL;
    /**
     * Whether playback should begin as soon as the video is prepared.
     */
    private boolean playWanted;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new TextureVideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Ends preparation as PLAYING when start was requested, otherwise as PREPARED. A pause
            // during preparation clears playWanted, so the video waits here.
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The inner view starts by itself right after this when start() was asked for.
                setState(playWanted ? STATE_PLAYING : STATE_PREPARED);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Not called while looping.
                playWanted = false;
                setState(STATE_COMPLETED);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // After an error, start treats ERROR like IDLE and sets the path again.
                playWanted = false;
                setState(STATE_ERROR);
                return true;
            }
        });
        // The video view is added first, so a controller added later by setController sits above
        // it and gets the touches.
        container.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 设置播放地址
     *
     * @param url     视频地址
     * @param headers 请求头；the inner view opens the address without them, and every caller passes null
     */
    public void setUp(String url, Map<String, String> headers) {
        // Only stores the address; nothing is opened until start. A new address is used only when
        // the state is IDLE or ERROR, so it does not replace a video already prepared from the old
        // one.
        this.url = url;
    }

    /**
     * 设置控制器，原有的控制器被移除
     */
    public void setController(VideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            // The new controller is synced with the current state and mode before it is shown, so
            // its cover and buttons match a video that is already playing. setVideoPlayer also
            // pushes the controller's stored video size.
            controller.setVideoPlayer(this);
            controller.onPlayStateChanged(state);
            controller.onPlayModeChanged(mode);
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setLooping(boolean looping) {
        videoView.setLooping(looping);
    }

    public void setOnVideoViewListener(VideoViewListener listener) {
        this.videoViewListener = listener;
    }

    /**
     * The controller's video size: the picture is fitted into the view at this ratio.
     */
    void setVideoSize(int width, int height) {
        // Zero or negative sizes are ignored, so a controller whose size was never set (0 by 0)
        // leaves the view's own sizing alone.
        if (width > 0 && height > 0) {
            videoView.setVideoSize(width, height);
        }
    }

    /**
     * 开始或继续播放；没有地址时什么也不做
     */
    public void start() {
        // A null or empty url returns before playWanted is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playWanted = true;
        // Example from IDLE: setVideoPath and start are called and the state becomes PREPARING;
        // once onPrepared runs with playWanted still true, the state becomes PLAYING. From PLAYING
        // nothing changes.
        switch (state) {
            case STATE_IDLE:
            case STATE_ERROR:
                videoView.setVideoPath(url);
                videoView.start();
                setState(STATE_PREPARING);
                break;
            case STATE_PREPARING:
                // Starts once prepared.
                videoView.start();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            // From these states the video is already prepared, so the state becomes PLAYING at
            // once, without waiting for a callback.
            case STATE_COMPLETED:
                videoView.start();
                setState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    /**
     * 暂停；准备中时准备好后不再自动播放
     */
    public void pause() {
        // Clearing playWanted means a pause during PREPARING ends preparation as PREPARED instead
        // of PLAYING. Only PLAYING turns into PAUSED; other states stay as they are.
        playWanted = false;
        videoView.pause();
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    /**
     * 释放播放器，回到空闲状态；地址保留，start可重新播放
     */
    public void release() {
        // Full screen is left first, so the container is back inside this view and the window flag
        // is cleared before the video stops. The reopen that exitFullScreen starts is then cut
        // short by stopPlayback.
        if (mode == MODE_FULL_SCREEN) {
            exitFullScreen();
        }
        playWanted = false;
        videoView.stopPlayback();
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPlayState() {
        return state;
    }

    public int getPlayMode() {
        return mode;
    }

    /**
     * 进入全屏：容器移到Activity的内容区并隐藏状态栏
     */
    public void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (mode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        // Position and play intent are read before the move. playing also counts playWanted, so a
        // video still preparing after start keeps its request.
        int position = videoView.getCurrentPosition();
        boolean playing = state == STATE_PLAYING || playWanted;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        removeView(container);
        // Added last to the content root, so it is drawn above the page's own content.
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The mode is switched before reopenAt, so the controller already shows its full-screen
        // look while the video prepares again.
        setMode(MODE_FULL_SCREEN);
        reopenAt(position, playing);
    }

    /**
     * 退出全屏，容器回到播放器里（在其它子View之下）
     *
     * @return 是否退出了全屏
     */
    public boolean exitFullScreen() {
        Activity activity = findActivity(getContext());
        if (mode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        int position = videoView.getCurrentPosition();
        boolean playing = state == STATE_PLAYING || playWanted;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.removeView(container);
        addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setMode(MODE_NORMAL);
        reopenAt(position, playing);
        return true;
    }

    /**
     * Moving the picture to another parent destroys its surface and with it the media player, so
     * the video is prepared again and goes on from where it was.
     */
    private void reopenAt(int position, boolean play) {
        // An idle or failed player has nothing prepared to restore, so it is left as it is.
        if (state == STATE_IDLE || state == STATE_ERROR) {
            return;
        }
        // Example: a video playing at 5000 ms gets seekTo(5000) and start, the state becomes
        // PREPARING, and onPrepared makes it PLAYING again; the listener sees onVideoStop and then
        // onVideoStart. A paused video reopens with play false and settles as PREPARED rather than
        // PAUSED.
        videoView.seekTo(position);
        playWanted = play;
        if (play) {
            videoView.start();
        }
        setState(STATE_PREPARING);
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        // The controller hears every call, even when the state repeats; the listener only hears
        // real changes.
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
        if (videoViewListener != null && oldState != newState) {
            // Entering PLAYING fires onVideoStart and leaving it fires onVideoStop. For example,
            // PLAYING to PAUSED gives onVideoStop, while PREPARING to PREPARED gives nothing.
            if (newState == STATE_PLAYING) {
                videoViewListener.onVideoStart(this);
            } else if (oldState == STATE_PLAYING) {
                videoViewListener.onVideoStop(this);
            }
        }
    }

    private void setMode(int newMode) {
        mode = newMode;
        if (controller != null) {
            controller.onPlayModeChanged(newMode);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of base contexts until an Activity appears. A context that is not a
        // ContextWrapper ends the walk with null, and the full-screen methods then do nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
