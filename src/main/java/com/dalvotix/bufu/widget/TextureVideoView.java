/*
 * Video view that plays one URI through a MediaPlayer drawing onto this TextureView's surface. A
 * player is built only once both the URI and the surface exist, so setVideoURI and
 * onSurfaceTextureAvailable each try openVideo, and whichever runs second opens it. mCurrentState
 * tracks what the player has reached and mTargetState what callers asked for. start and seekTo
 * calls made before preparation finishes are stored and replayed in the prepared callback. While
 * playing, a main-thread runnable reports progress every 100 ms, and destroying the texture
 * releases the player.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

/**
 * 基于TextureView和MediaPlayer的视频播放控件
 * 视频尺寸已知时按比例测量（setVideoSize/setIsMeasure），也可设为正方形（setSquare）。
 * 播放中每帧回调OnSTUpdatedListener/OnStUpdatedListener，纹理销毁时回调OnSTDestroyedListener并释放播放器。
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Player lifecycle states. isInPlaybackState treats PREPARED, PLAYING, PAUSED and COMPLETED as
     * ready for player calls, and ERROR, IDLE and PREPARING as not ready.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /** 播放进度的回调间隔 */
    private static final int TIME_INTERVAL = 100;

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private int mCurrentState = STATE_IDLE;
    /**
     * The state callers asked for. onPrepared starts playback only if this is STATE_PLAYING, so a
     * start() issued while preparing still takes effect.
     */
    private int mTargetState = STATE_IDLE;
    private int mSeekWhenPrepared;
    private boolean mLooping;
    /**
     * When false, onPrepared never starts playback by itself, even if start() was requested.
     */
    private boolean availablePlay = true;

    private int mVideoWidth;
    private int mVideoHeight;
    private boolean isMeasure;
    private boolean isSquare;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private OnPreparedListener mPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private OnVideoErrorListener mVideoErrorListener;
    private OnSTUpdatedListener mSTUpdatedListener;
    private OnStUpdatedListener mStUpdatedListener;
    private OnSTDestroyedListener mSTDestroyedListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress is reported only while the player can be queried. The loop reposts itself
            // every TIME_INTERVAL ms only while playing, so it ends by itself after a pause or at
            // the end of the video.
            if (mSTUpdatedListener != null && isInPlaybackState()) {
                mSTUpdatedListener.onSTUpdated(getCurrentPosition(), getDuration());
            }
            if (isPlaying()) {
                mHandler.postDelayed(this, TIME_INTERVAL);
            }
        }
    };

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSquare) {
            // Square mode takes the width the parent allows and uses it as the height too.
            int width = getDefaultSize(0, widthMeasureSpec);
            setMeasuredDimension(width, width);
            return;
        }
        if (!isMeasure || mVideoWidth <= 0 || mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 按视频比例缩放到可用空间内
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        // With an UNSPECIFIED spec, getDefaultSize falls back to the video's own size; otherwise
        // the spec size is the space to fit into.
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Aspect ratios are compared by cross-multiplying, so no floating point is needed. For a
        // 1280 x 720 video in a 1080 x 1920 space, 1280*1920 > 1080*720, so the height becomes
        // 1080*720/1280 = 607 and the width stays 1080. Equal ratios leave both sizes unchanged.
        if (mVideoWidth * height > width * mVideoHeight) {
            height = width * mVideoHeight / mVideoWidth;
        } else if (mVideoWidth * height < width * mVideoHeight) {
            width = height * mVideoWidth / mVideoHeight;
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // A new source drops any seek stored for the old one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mUri == null || mSurface == null) {
            // 纹理可用时再打开
            return;
        }
        // Passing false frees any previous player but keeps mTargetState. A start() requested
        // before the surface or URI arrived therefore still triggers playback once the new player
        // is prepared.
        release(false);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedInner);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedInner);
            mMediaPlayer.setOnCompletionListener(mCompletionInner);
            mMediaPlayer.setOnErrorListener(mErrorInner);
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.setLooping(mLooping);
            // Preparation runs asynchronously. The state stays PREPARING until mPreparedInner
            // runs, and until then isInPlaybackState makes player calls either stored or skipped.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            // Any failure while building the player goes through the same path as player errors,
            // so the error listeners are notified.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorInner.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedInner = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared();
            }
            // Replays a seek requested before preparation. seekTo clears mSeekWhenPrepared once
            // the player accepts it.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (isMeasure) {
                requestLayout();
            }
            if (availablePlay && mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedInner = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Zero or negative sizes are ignored, so the last known size is kept.
            if (width > 0 && height > 0) {
                mVideoWidth = width;
                mVideoHeight = height;
                if (isMeasure) {
                    requestLayout();
                }
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionInner = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Both states become COMPLETED, which isInPlaybackState still accepts, so a later
            // start() restarts through the existing player. The progress callbacks stop here.
            mCurrentState = STATE_COMPLETED;
            mTargetState = STATE_COMPLETED;
            releaseTime();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorInner = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            releaseTime();
            if (mVideoErrorListener != null) {
                mVideoErrorListener.onVideoError();
            }
            // Both branches return true, so the error counts as handled whatever the outer
            // listener returns. MediaPlayer therefore does not also call the completion listener.
            if (mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra)) {
                return true;
            }
            return true;
        }
    };

    public void start() {
        // Removing the runnable before posting it keeps a single progress loop when start() is
        // called while already playing.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
        } else if (mMediaPlayer == null && mUri != null) {
            openVideo();
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Only a playing player is paused. The target is set to PAUSED in every case, so a pending
        // auto-start after preparation is cancelled.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
        releaseTime();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * The duration is -1 and the position 0 whenever the player is missing, preparing, idle or in
     * error.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean canSeekForward() {
        return isInPlaybackState();
    }

    public void setLooping(boolean looping) {
        // Stored so that a player built later by openVideo gets the same setting.
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** 停止播放并释放播放器 */
    public void stopPlayback() {
        // Unlike release(), this calls stop() before release() and does not reset the player
        // first. Both states return to IDLE.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
        releaseTime();
    }

    public void release() {
        release(true);
    }

    /**
     * Shared release step: the player is reset and freed, and the current state returns to IDLE.
     * The target state is cleared only when asked. The progress loop is removed even when no
     * player exists.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
        releaseTime();
    }

    /** 停止播放进度的定时回调 */
    public void releaseTime() {
        mHandler.removeCallbacks(mTimeRunnable);
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        isMeasure = true;
        requestLayout();
    }

    public void resizeVideo(int width, int height) {
        setVideoSize(width, height);
    }

    public void resetSize(int width, int height) {
        setVideoSize(width, height);
    }

    public void setVideoWidth(int width) {
        mVideoWidth = width;
        requestLayout();
    }

    public void setVideoHeight(int height) {
        mVideoHeight = height;
        requestLayout();
    }

    public void setIsMeasure(boolean measure) {
        isMeasure = measure;
        requestLayout();
    }

    public void setSquare() {
        isSquare = true;
        requestLayout();
    }

    /** 准备好后是否自动开始播放 */
    public void setAvailablePlay(boolean availablePlay) {
        this.availablePlay = availablePlay;
    }

    public void setMediaController(MediaController controller) {
        if (controller != null) {
            controller.setAnchorView(this);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface for the player. If a URI is already set, openVideo starts
        // preparing right away.
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // The player is released with its target cleared. When the texture comes back, openVideo
        // prepares the video again, but it only plays after another start(). Returning true lets
        // the view release the SurfaceTexture.
        release(true);
        if (mSTDestroyedListener != null) {
            mSTDestroyedListener.onSTDestroed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // mSTUpdatedListener gets both this per-frame call and the 100 ms progress call from
        // mTimeRunnable. mStUpdatedListener gets only the frame call.
        if (mSTUpdatedListener != null) {
            mSTUpdatedListener.onSTUpdated(surface);
        }
        if (mStUpdatedListener != null) {
            mStUpdatedListener.onStUpdated();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the progress loop stops here; the player itself is freed in
        // onSurfaceTextureDestroyed.
        releaseTime();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    /**
     * This overload and the MediaPlayer-typed one fill separate fields, and onPrepared calls both
     * when they are set.
     */
    public void setOnPreparedListener(OnPreparedListener l) {
        mPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnVideoErrorListener(OnVideoErrorListener l) {
        mVideoErrorListener = l;
    }

    public void setOnSTUpdatedListener(OnSTUpdatedListener l) {
        mSTUpdatedListener = l;
    }

    public void setOnSTUpdatedListener(OnStUpdatedListener l) {
        mStUpdatedListener = l;
    }

    public void setOnSTDestroyedListener(OnSTDestroyedListener l) {
        mSTDestroyedListener = l;
    }

    /** 准备完成 */
    public interface OnPreparedListener {
        void onPrepared();
    }

    /** 纹理每帧更新（带纹理），以及播放中定时的进度（当前时间、总时长） */
    public interface OnSTUpdatedListener {
        /**
         * Both methods have empty defaults, so an implementation overrides only the callback it
         * needs.
         */
        default void onSTUpdated(SurfaceTexture surface) {
        }

        default void onSTUpdated(long currentTime, long totalTime) {
        }
    }

    /** 纹理每帧更新 */
    public interface OnStUpdatedListener {
        void onStUpdated();
    }

    /** 纹理销毁 */
    public interface OnSTDestroyedListener {
        void onSTDestroed();
    }

    /** 纹理销毁 */
    public interface OnTextureDestroyedListener extends OnSTDestroyedListener {
        void onTextureDestroyed();

        /**
         * Routes the base callback to onTextureDestroyed, so this listener can be passed to
         * setOnSTDestroyedListener.
         */
        @Override
        default void onSTDestroed() {
            onTextureDestroyed();
        }
    }

    /** 播放出错 */
    public interface OnVideoErrorListener {
        void onVideoError();
    }

    /** 播放出错 */
    public interface VideoErrorListener extends OnVideoErrorListener {
    }

    /** 开始播放 */
    public interface OnStartListener {
        void onStart();
    }
}
