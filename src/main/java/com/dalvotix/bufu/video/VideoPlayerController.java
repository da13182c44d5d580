/*
 * Overlay stacked over the video that shows a cover image, a loading spinner and a start icon
 * according to the state pushed through onPlayStateChanged. It toggles playback on click. It acts
 * on the last state and mode it was told about rather than asking the player. It keeps the video
 * size so that a player attached later still receives it. Subclasses extend it through togglePlay
 * and the two change hooks.
 */
package com.dalvotix.bufu.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageLoader;

/**
 * 播放器控制器：封面、加载圈和播放按钮，点击切换播放和暂停
 * <br>
 * --封面在开始播放前（空闲、准备中、出错）显示 <br>
 * --播放按钮在空闲、暂停、结束和出错时显示
 */
public class VideoPlayerController extends FrameLayout {

    /**
     * Set by setVideoPlayer when the player takes this controller; null until then.
     */
    protected NiceVideoPlayer player;

    private final ImageView coverView;
    private final ProgressBar loadingView;
    private final ImageView startView;

    /**
     * Kept so setVideoPlayer can pass the size on if it was set before attaching. Both stay 0 when
     * never set, which the player ignores.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Mirrors the player's state as last reported; togglePlay reads this instead of asking the
     * player.
     */
    private int playState = NiceVideoPlayer.STATE_IDLE;
    private int playMode = NiceVideoPlayer.MODE_NORMAL;

    public VideoPlayerController(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startView = new ImageView(context);
        startView.setImageResource(R.drawable.player_start);
        // Children are stacked in the order they are added, so the start icon is drawn over the
        // cover and the spinner.
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The child views have no click listeners of their own, so a tap anywhere on the
        // controller reaches this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    /**
     * 视频尺寸，画面按此比例显示；两者都须大于0
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // Passed on at once when already attached; the player drops non-positive values.
        if (player != null) {
            player.setVideoSize(width, height);
        }
    }

    /**
     * 封面地址
     */
    public void setCoverUrl(String url) {
        ImageLoader.loadImage(getContext(), url, coverView);
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    void setVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
        // Pushes the size stored earlier, so calling setVideoSize before or after setController
        // has the same effect.
        player.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * 播放中则暂停，否则开始播放
     */
    protected void togglePlay() {
        if (player == null) {
            return;
        }
        // Example: PREPARING is not PLAYING, so a tap while loading calls start again, which only
        // repeats the start request.
        if (playState == NiceVideoPlayer.STATE_PLAYING) {
            player.pause();
        } else {
            player.start();
        }
    }

    protected void onPlayStateChanged(int state) {
        playState = state;
        // Visibility by state: PREPARING shows the cover and spinner, while PLAYING and PREPARED
        // show nothing. PAUSED and COMPLETED show only the start icon, and IDLE and ERROR show the
        // cover and start icon.
        boolean notStarted = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING
                || state == NiceVideoPlayer.STATE_ERROR;
        coverView.setVisibility(notStarted ? VISIBLE : GONE);
        loadingView.setVisibility(state == NiceVideoPlayer.STATE_PREPARING ? VISIBLE : GONE);
        boolean stopped = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PAUSED
                || state == NiceVideoPlayer.STATE_COMPLETED || state == NiceVideoPlayer.STATE_ERROR;
        startView.setVisibility(stopped ? VISIBLE : GONE);
    }

    protected void onPlayModeChanged(int mode) {
        playMode = mode;
    }
}
