/*
 * Wraps a texture-backed video view with a thumbnail, play button, loading spinner and progress
 * bar, and drives them through three states: idle, playing and paused. The constructor inflates
 * the layout, binds the child views, creates the progress controller and a screen-event watcher,
 * and registers a destroy callback on the hosting activity that releases both. startPlayback
 * installs the media callbacks and then sets the path. Resume, pause and stop each check the
 * current state first, so repeated calls are ignored. Each transition updates the play button and
 * loading view and reports the new state to the change listener.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ScreenEventManager;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.ViewClickHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.VideoDetailLayout;

/**
 * 简单视频播放展示
 */
public class VideoPlayerView extends RelativeLayout implements View.OnClickListener, ViewClickHelper.DoubleClickCallback {

    @BindView(R.id.videoLayout)
    VideoDetailLayout mVideoLayout;
    @BindView(R.id.videoView)
    TextureVideoView mVideoView;
    @BindView(R.id.defaultImg)
    ImageView mImgView;
    @BindView(R.id.play)
    View mPlayView;
    @BindView(R.id.load)
    ProgressBar mLoadView;
    @BindView(R.id.progress)
    ProgressBar mProgressView;

    private final String TAG = "VideoPlayerView";

    /**
     * Started on play and resume, stopped on pause and stop, and released when the hosting
     * activity is destroyed.
     */
    VideoProgressController videoController;
    ScreenEventManager screenStateHelper;

    private String videoPath;
    private String videoThumb;
    /**
     * Defaults to true and is reapplied to the video view on each startPlayback, so a value set
     * before playback still takes effect.
     */
    private boolean looping = true;

    VideoViewListener videoViewListener;
    MediaPlayer.OnCompletionListener completionListener;

    private AutoHider.VisibilityListener visibilityListener;
    private ClickListener clickListener;
    private DoubleClickListener doubleClickListener;
    private VideoChangeListener changeListener;

    /**
     * Set only when the prepared callback fires and cleared on stop. Until then, surface updates
     * only move the progress bar and leave the thumbnail and spinner showing.
     */
    boolean videoReady = false;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_PAUSED = 2;

    int state = STATE_IDLE;
    /**
     * Holds 0 or 1, so showControls and hideControls return early when the controls are already in
     * the requested state.
     */
    private int controlsShown = 0;
    /**
     * -1 means no page state has been set yet, so the first setPageState call always goes through.
     */
    private int pageState = -1;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the layout must be inflated before initView binds its children, and the
     * controller created in initView must exist before the destroy callback can release it.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundResource(R.color.black);
        inflate(context, R.layout.component_video_player, this);

        initView();
        initState();
        setupBackListener();
    }

    private void initView() {
        ButterKnife.bind(this);

        videoController = new VideoProgressController(mVideoView, mLoadView);

        screenStateHelper = new ScreenEventManager(getContext());
        screenStateHelper.setListener(new ScreenStateListener());
    }

    private void initState() {

    }

    /**
     * The view must be created with a BaseActivity context; any other context fails this cast with
     * a ClassCastException.
     */
    private void setupBackListener() {
        ((BaseActivity) getContext()).addDestroyCallback(new BaseActivity.DestroyCallback() {
            @Override
            public void onDestroy() {
                videoController.release();
                screenStateHelper.unregister();
            }
        });
    }

    /**
     * Only reached after setClick(true) has wired these views. A tap on the picture goes to
     * clickListener, and a tap on the play button toggles playback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoView:
            case R.id.defaultImg:
                if (clickListener != null) {
                    clickListener.onVideoClicked();
                }
                break;
            case R.id.play:
                togglePlayback();
                break;
        }
    }

    @Override
    public void onDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.videoView:
            case R.id.defaultImg:
                if (doubleClickListener != null) {
                    doubleClickListener.onVideoDoubleClicked();
                }
                break;
        }
    }

    /**
     * Idle starts playback, playing pauses and paused resumes; any other state value does nothing.
     */
    public void togglePlayback() {
        if (state == STATE_IDLE) {
            startPlayback();
        } else if (state == STATE_PLAYING) {
            pausePlayback();
        } else if (state == STATE_PAUSED) {
            resumePlayback();
        }
    }

    public void onStopped() {

    }

    /**
     * Showing the controls makes the video, thumbnail and play button clickable and hides the play
     * button. hideControls reverses this but shows the play button only when not playing.
     */
    public void showControls() {
        if (controlsShown == 1) return;

        controlsShown = 1;

        setClick(true);
        onControlsShown();

        mPlayView.setVisibility(GONE);
    }

    public void hideControls() {
        if (controlsShown == 0) return;

        controlsShown = 0;

        setClick(false);
        onControlsHidden();

        showPlayButton();
    }

    public void setAspectRatioSize(int w, int h) {
        mVideoLayout.setAspectRatio(w, h);
    }


    public void setLooping(boolean looping) {
        this.looping = looping;
        mVideoView.setLooping(looping);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
        ImageLoader.loadImage(getContext(), this.videoThumb, mImgView);
    }

    /**
     * Duration is given in seconds and the bar works in milliseconds, so 15 becomes a maximum of
     * 15000. The prepared callback later replaces this with the media's own duration.
     */
    public void setDuration(int duration) {
        setMax(duration * 1000);
    }

    /**
     * Any page state other than 1 re-enables clicks; switching to 1 leaves clickability as it was.
     */
    public void setPageState(int newPageState) {
        if (pageState == newPageState) return;

        pageState = newPageState;
        if (pageState != 1) {
            setClick(true);
        }
    }

    public void startPlayback() {
        // A path must be set first. Calling this while playing or paused, or with no path, does
        // nothing.
        if (state != STATE_IDLE || videoPath == null) return;

        // The state changes before the media loads, so a pause during preparation keeps the
        // prepared callback from starting playback.
        state = STATE_PLAYING;

        if (videoViewListener != null) {
            videoViewListener.onVideoStart(VideoPlayerView.this);
        }

        mVideoView.setLooping(looping);
        videoController.start();
        mPlayView.setVisibility(GONE);

        mVideoView.setOnPreparedListener(mp -> {
            // Starts only if still playing, because pause or stop may have run while the media was
            // preparing.
            if (state == STATE_PLAYING) {
                mVideoView.start();
            }
            setMax(mVideoView.getDuration());
            videoReady = true;
        });
        mVideoView.setOnSTUpdatedListener(() -> {
            // hide the thumbnail and loading indicator once frames arrive
            if (videoReady) {
                if (mImgView.getVisibility() != GONE) {
                    mImgView.setVisibility(GONE);
                }
                if (mLoadView.getVisibility() == VISIBLE) {
                    mLoadView.setVisibility(GONE);
                }
            }
            // Every surface update pushes the current position to the bar and to the progress
            // listener.
            setProgress(mVideoView.getCurrentPosition());
        });
        mVideoView.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        // If the video surface is destroyed, playback is reset to idle.
        mVideoView.setOnSTDestroyedListener(this::stopPlayback);
        // Errors go to the listener and a toast, then playback resets to idle. The handler returns
        // true to report the error as handled.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            String message = "视频播放错误，错误码" + what + "_" + extra;
            if (videoViewListener != null) {
                videoViewListener.onVideoMessage(message);
            }
            ToastHelper.showShort(message);
            stopPlayback();
            return true;
        });
        // The path is set last, so every listener is in place before loading begins.
        mVideoView.setVideoPath(videoPath);

        if (changeListener != null) changeListener.onVideoStateChanged(STATE_PLAYING);
    }

    /**
     * Works only from paused, and reuses the already-loaded media and listeners rather than
     * reloading.
     */
    public void resumePlayback() {
        if (state != STATE_PAUSED) return;

        state = STATE_PLAYING;

        videoController.start();
        mPlayView.setVisibility(GONE);

        mVideoView.start();
        if (changeListener != null) changeListener.onVideoStateChanged(STATE_PLAYING);
    }

    public void pausePlayback() {
        if (state != STATE_PLAYING) return;

        state = STATE_PAUSED;

        videoController.stop();
        // Runs after the state has become paused, so the playing guard in showPlayButton lets the
        // button appear.
        showPlayButton();

        mLoadView.setVisibility(GONE);

        mVideoView.pause();
        if (changeListener != null) changeListener.onVideoStateChanged(STATE_PAUSED);
    }

    /**
     * Fully resets playback: it stops the media, clears readiness, shows the thumbnail again and
     * zeroes the bar, so the next start reloads the path.
     */
    public void stopPlayback() {
        if (state == STATE_IDLE) return;

        state = STATE_IDLE;

        if (videoViewListener != null) {
            videoViewListener.onVideoStop(VideoPlayerView.this);
        }
        videoController.stop();
        showPlayButton();

        mLoadView.setVisibility(GONE);

        mVideoView.stopPlayback();
        videoReady = false;

        mImgView.setVisibility(VISIBLE);

        setProgress(0);

        // The onStopped hook runs only when the controls are hidden.
        if (controlsShown == 0) {
            onStopped();
        }

        if (changeListener != null) changeListener.onVideoStateChanged(STATE_IDLE);
    }

    /**
     * Never shows the button while playing, which is why callers change the state before calling
     * this.
     */
    private void showPlayButton() {
        if (state == STATE_PLAYING) return;

        mPlayView.setVisibility(VISIBLE);
    }

    public int getState() {
        return state;
    }

    public void onControlsHidden() {

    }

    public void onControlsShown() {

    }

    /**
     * Turns single and double taps on the video and thumbnail on or off through ViewClickHelper,
     * along with plain clicks on the play button.
     */
    public void setClick(boolean clickable) {
        if (clickable) {
            setViewClickable(mVideoView, true);
            setViewClickable(mImgView, true);
            mPlayView.setOnClickListener(this);
            mPlayView.setClickable(true);
        } else {
            setViewClickable(mVideoView, false);
            setViewClickable(mImgView, false);
            mPlayView.setOnClickListener(null);
            mPlayView.setClickable(false);
        }
    }

    private void setViewClickable(View v, boolean enabled) {
        if (enabled) {
            ViewClickHelper.bind(v).setClickListener(this).setDoubleClickCallback(this);
        } else {
            ViewClickHelper.unbind(v);
        }
    }

    final void setMax(int max) {
        mProgressView.setMax(max);
    }

    /**
     * Every value, including the 0 from stopPlayback, is forwarded to the progress listener.
     */
    final void setProgress(int progress) {
        mProgressView.setProgress(progress);
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    private PlayProgressListener progressListener;

    /** Told the play position (ms) each time the progress bar moves. */
    public void setProgressListener(PlayProgressListener l) {
        progressListener = l;
    }

    public interface PlayProgressListener {
        void onProgress(int progress);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnVideoViewListener(VideoViewListener l) {
        this.videoViewListener = l;
    }

    public void setOnVisibilityListener(AutoHider.VisibilityListener l) {
        visibilityListener = l;
    }

    public void setOnVideoClickListener(ClickListener l) {
        clickListener = l;
    }

    public void setOnVideoDoubleClickListener(DoubleClickListener l) {
        doubleClickListener = l;
    }

    public void setOnVideoChangeListener(VideoChangeListener l) {
        this.changeListener = l;
    }

    /**
     * Screen-off pauses only when playing, and unlock resumes only when paused, so a video paused
     * by hand is also resumed on unlock.
     */
    private class ScreenStateListener implements ScreenEventManager.ScreenListener {

        @Override
        public void onScreenOn() {
            ConditionalLogger.log(TAG, "开屏");
        }

        @Override
        public void onScreenOff() {
            ConditionalLogger.log(TAG, "锁屏");
            pausePlayback();
        }

        @Override
        public void onUserPresent() {
            ConditionalLogger.log(TAG, "解锁");
            resumePlayback();
        }
    }

    public interface ClickListener {
        void onVideoClicked();
    }

    public interface DoubleClickListener {
        void onVideoDoubleClicked();
    }

    /**
     * Receives STATE_PLAYING, STATE_PAUSED or STATE_IDLE after each transition.
     */
    public interface VideoChangeListener {
        void onVideoStateChanged(int videoState);
    }
}
