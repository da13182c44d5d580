/*
 * A list-row video item with a top bar, a player, a bottom action row and a cover label, driven as
 * a Playable. setData must run before the playback methods, because it sets mMediaInfo and builds
 * a new controller for the item's URL, size and cover. play starts only items whose is_check is
 * non-zero; unchecked items show the cover label instead. setOnVideoViewListener wraps the
 * caller's listener so that each start is reported to the server and the caller receives this row
 * instead of the player view.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.interfaces.OnAnimationEndListener;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.RequestUtils;
import com.dalvotix.bufu.tools.autoplay.Playable;
import com.dalvotix.bufu.video.NiceVideoPlayer;
import com.dalvotix.bufu.video.VideoPlayerController;

public class VideoHeaderList extends RelativeLayout implements Playable {
    @BindView(R.id.top)
    VideoHeaderTop mVideoTop;
    @BindView(R.id.play)
    NiceVideoPlayer mVideoPlay;
    @BindView(R.id.bottom)
    VideoDetailHeaderBottom mVideoBottom;
    @BindView(R.id.tv_cover)
    TextView tv_cover;

    private final String TAG = "VideoHeaderList";

    private VideoPlayerController mController;
    /**
     * Starts at STATE_DEFAULT and is pushed to the bottom row by initPageState during
     * construction.
     */
    private int mPageState = VideoHeaderBottom.STATE_DEFAULT;
    private MediaInfoBean mMediaInfo;

    public interface OnCommentClickListener {
        void onCommentClick();
    }

    /**
     * Must be set through setOnCommentClick before the user taps a comment view, because the click
     * lambdas call it without a null check.
     */
    OnCommentClickListener mCommentClickListener;

    public void setOnCommentClick(OnCommentClickListener mCommentClickListener) {
        this.mCommentClickListener = mCommentClickListener;
    }

    public VideoHeaderList(Context context) {
        this(context, null);
    }

    public VideoHeaderList(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_video_header_list, this);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        initButterKnife();
        // Runs after binding because setPageState writes to mVideoBottom.
        initPageState();
        initCommentListeners();
    }

    private void initButterKnife() {
        ButterKnife.bind(this);
    }

    private void initPageState() {
        setPageState(mPageState);
    }

    private void initCommentListeners() {
        // Both comment views of the bottom row lead to the same callback, replacing any listener
        // already set on them.
        mVideoBottom.mComment.setOnClickListener(v -> mCommentClickListener.onCommentClick());
        mVideoBottom.mCommentView.setOnClickListener(v -> mCommentClickListener.onCommentClick());
    }

    public void setPageState(int state) {
        mPageState = state;
        mVideoBottom.setPageState(state);
    }

    public void setOtherUserId(long userId) {
        mVideoTop.setOtherUserId(userId);
    }

    public void setData(MediaInfoBean mediaInfo) {
        mMediaInfo = mediaInfo;
        mVideoTop.setData(mediaInfo);
        mVideoBottom.setData(mediaInfo);

        // For is_check 0 the cover label shows; play() checks the same field and never starts such
        // an item.
        if (mediaInfo.getIs_check() == 0) {
            tv_cover.setVisibility(VISIBLE);
        } else {
            tv_cover.setVisibility(GONE);
        }

        // Releasing first resets the player state left by the previous item when the row is bound
        // again.
        mVideoPlay.release();
        mVideoPlay.setLooping(true);
        mVideoPlay.setUp(mediaInfo.getMedia_url(), null);
        mController = new VideoPlayerController(getContext());
        mController.setVideoSize(mediaInfo.getWidth(), mediaInfo.getHeight());
        mController.setCoverUrl(mediaInfo.getCover_url());
        mVideoPlay.setController(mController);
        mVideoPlay.setLooping(true);
    }

    public void pauseVideo() {
        mVideoPlay.pause();
    }

    public void resetVideo() {
        mVideoPlay.release();
    }

    /** Stops the video; the row goes back to its cover. */
    public void stop() {
        resetVideo();
    }

    public void release() {
        resetVideo();
    }

    public void setOnVideoViewListener(VideoViewListener listener) {
        // The player reports itself; the wrapper passes this row instead, so the caller can call
        // play, pause or canPlay on it.
        mVideoPlay.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStart(Object v) {
                onPlayStarted((View) v);
            }

            @Override
            public void onVideoStop(Object v) {
                onPlayStopped((View) v);
            }

            @Override
            public void onVideoMessage(String filename) {
                listener.onVideoMessage(filename);
            }

            public void onPlayStarted(View v) {
                // Each start sends a play report for the owner id and media id before the caller
                // is told.
                RequestUtils.requestPlayVideo(mMediaInfo.getUser_id(), mMediaInfo.getId());
                listener.onVideoStart(VideoHeaderList.this);
            }

            public void onPlayStopped(View v) {
                listener.onVideoStop(VideoHeaderList.this);
            }
        });
    }

    @Override
    public void play() {
        if (mMediaInfo.getIs_check() != 0) {
            mVideoPlay.start();
        }
    }

    @Override
    public void pause() {
        pauseVideo();
    }

    @Override
    public boolean canPlay() {
        // mController is null until setData, so calling this earlier throws NullPointerException.
        return mController.getPlayState() == 3;
    }

    /**
     * GONE frees the space, leaving only the player and the cover label.
     */
    public void hideTopAndBottom() {
        mVideoTop.setVisibility(GONE);
        mVideoBottom.setVisibility(GONE);
    }

    private void showDoubleLike(MotionEvent e) {
        ImageView likeView = new ImageView(getContext());
        likeView.setImageResource(R.drawable.double_like);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) e.getX() - DensityUtils.dp2px(55.0F);
        params.topMargin = (int) e.getY() - DensityUtils.dp2px(60.0F);
        mVideoPlay.addView(likeView, params);

        AnimationListeners.animate(likeView, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mVideoPlay.removeView(likeView);
            }
        });
    }

}
