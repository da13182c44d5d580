/*
 * Combines a video player, a collapsible container around it and a vote view into one header, and
 * passes state between them. The constructor inflates the layout, binds the child views, registers
 * for bus events and then wires the listeners, because the listeners use the bound views. Player
 * visibility, completion and click events drive the container, and the container's changes stop
 * the player and go out to the optional play-state and size-state listeners. setData reads
 * pageState to choose the top padding and whether to start playback, so its result depends on the
 * last setPageState call.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ChallengeEventBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoHeaderPlay extends FrameLayout {

    @BindView(R.id.develop)
    DevelopGraduallyView mDevelopView;
    @BindView(R.id.playView)
    VideoPlayerView mPlayerView;
    @BindView(R.id.vote_view)
    VoteView mVoteView;

    /**
     * Media last passed to setData. It stays null until then, and the bus handlers check for that
     * before comparing ids.
     */
    private MediaInfoBean mediaInfo;
    protected final String tag = "VideoHeaderPlay";
    private ProgressListener progressListener;

    public VideoHeaderPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife binds, or the required-view lookups
        // throw.
        inflate(context, R.layout.component_video_header_play, this);
        bindViews();
        registerEventBus();
        setupListeners();
    }

    public VideoHeaderPlay(Context context) {
        this(context, null);
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void setupListeners() {
        // moves the vote view down by the header height while the player is not visible
        mPlayerView.setOnVisibilityListener(visible -> {
            float height = getContext().getResources().getDimension(R.dimen.video_header_play_lay_height);
            if (visible) {
                mVoteView.setTranslationY(0.0F);
            } else {
                mVoteView.setTranslationY(height);
            }
        });

        mPlayerView.setOnVideoClickListener(() -> handleVideoClick());

        // The container uses its shrink animation only while the player reports state 0.
        mPlayerView.setOnVideoChangeListener(state -> mDevelopView.setIsShrinkAnim(state == 0));

        mPlayerView.setOnCompletionListener(player -> {
            // After playback completes, the container is toggled only when the player state is not
            // 0 and the container's shrink state is 1.
            if (mPlayerView.getState() != 0 && mDevelopView.getShrinkState() == 1) {
                mDevelopView.togglePlay();
            }
        });

        mDevelopView.setOnDevelopChangeListener(state -> {
            if (null != sizeStateListener) {
                sizeStateListener.onSizeStateChanged(state);
            }
            // Container state 0 hides the controls, stops any playback and reports play state 1.
            // Any other state shows the controls and, if the player is not in state 0, calls
            // expand(false).
            if (state == 0) {
                mPlayerView.hideControls();
                stopIfPlaying();
                if (null != playStateListener) {
                    playStateListener.onPlayStateChanged(1);
                }
            } else {
                mPlayerView.showControls();
                if (mPlayerView.getState() != 0) {
                    mDevelopView.expand(false);
                }
            }
        });

        // Shrink changes go to both listeners with the same value, play-state listener first.
        mDevelopView.setOnDevelopShrinkListener(state -> {
            if (null != playStateListener) {
                playStateListener.onPlayStateChanged(state);
            }
            if (null != sizeStateListener) {
                sizeStateListener.onSizeStateChanged(state);
            }
        });

        // drops pending requests and the event subscription when the activity goes away
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });

        // Player progress is forwarded to the listener from setProgressListener. With no listener
        // set, it is dropped.
        mPlayerView.setProgressListener(new VideoPlayerView.PlayProgressListener() {
            @Override
            public void onProgress(int result) {
                if (null != progressListener) {
                    progressListener.onProgress(result);
                }
            }
        });
    }

    public int getDevelopState() {
        return mDevelopView.getState();
    }

    public int getDevelopShrinkState() {
        return mDevelopView.getShrinkState();
    }

    public int getPlayState() {
        return mPlayerView.getState();
    }

    /**
     * A tap on the video. In page state 1 it toggles playback and the shrink state together; in
     * any other page state it only releases a video that is playing.
     */
    public void handleVideoClick() {
        if (pageState == 1) {
            mPlayerView.togglePlayback();
            mDevelopView.togglePlay();
        } else {
            stopIfPlaying();
        }
    }

    public void setDy(int dy) {
        mDevelopView.setDy(dy);
    }

    public void setOffset(int offset) {
        mDevelopView.setOffset(offset);
    }

    public int getOffset() {
        return mDevelopView.getOffset();
    }


    public void playVideo() {
        mPlayerView.startPlayback();

    }

    public void pauseVideo() {
        mPlayerView.pausePlayback();
    }

    public void stopVideo() {
        mPlayerView.stopPlayback();
    }

    /**
     * Makes the same player call as pauseVideo.
     */
    public void suspendVideo() {
        mPlayerView.pausePlayback();
    }

    public void shrinkDevelop() {
        mDevelopView.shrinkAnimated();
    }

    public void resumeVideo() {
        mPlayerView.resumePlayback();
    }

    /**
     * Page mode from setPageState. Value 1 enables tap-to-toggle in handleVideoClick, the 48dp
     * container padding and the wifi-gated start in setData's switch. Other values do not.
     */
    int pageState = 0;

    public void stopIfPlaying() {
        // The stop call is made only when the player state is not 0.
        if (mPlayerView.getState() != 0) {
            mPlayerView.stopPlayback();
        }
    }

    public void setPageState(int state) {
        pageState = state;
        // Any state other than 1 clears the container's top padding. State 1 sets 48dp, converted
        // to pixels.
        if (state != 1) {
            mDevelopView.setTopPadding(0);
        } else {
            mDevelopView.setTopPadding(DensityUtils.dp2px(48.0F));
        }

        mPlayerView.setPageState(state);
    }

    public void setTopPadding(int padding) {
        mDevelopView.setTopPadding(padding);
    }

    public void setData(MediaInfoBean bean) {
        mediaInfo = bean;
        mPlayerView.setVideoPath(bean.getMedia_url());
        mPlayerView.setVideoThumb(bean.getCover_url());
        mPlayerView.setDuration(bean.getMedia_duration());

        // In page state 1, if the video scaled to screen width is shorter than the screen, the
        // container is padded by half the leftover height. The arithmetic is integer, and a zero
        // width skips the division. Example on a 1080x1920 screen: a 720x1280 video gives
        // 1280*1080/720 = 1920, which is not less than 1920, so padding is 0; a 1080x1080 video
        // gives 1080, so padding is (1920-1080)/2 = 420.
        if (mediaInfo.getWidth() != 0 && mediaInfo.getHeight() * DensityUtils.getScreenWidth() / mediaInfo.getWidth() < DensityUtils.getScreenHeight() && pageState == 1) {

            mDevelopView.setTopPadding((DensityUtils.getScreenHeight() - mediaInfo.getHeight() * DensityUtils.getScreenWidth() / mediaInfo.getWidth()) / 2);
        } else {
            mDevelopView.setTopPadding(0);
        }
        // The container gets the raw size, zeros included, before the fallback below replaces
        // them.
        mDevelopView.setScaleRatio(mediaInfo.getWidth(), mediaInfo.getHeight());
        // A zero width or height is replaced by 100x100 on the bean itself. The player then gets a
        // square aspect ratio, and later reads of this bean return 100.
        if (mediaInfo.getWidth() == 0 || mediaInfo.getHeight() == 0) {
            mediaInfo.setWidth(100);
            mediaInfo.setHeight(100);
        }
        mPlayerView.setAspectRatioSize(mediaInfo.getWidth(), mediaInfo.getHeight());
        //播放
        switch (pageState) {
            case 1:
                // In page state 1, playback starts here only on wifi. Otherwise a toast warns
                // about mobile data use and nothing starts.
                if (DeviceUtils.isWifiConnected()) mPlayerView.startPlayback();//播放
                else ToastUtils.show("当前处于非wifi网络环境下，继续播放可能产生流量");
                break;
        }
        // This check ignores page state: any bean with isPlay 1 starts playback when wifi is
        // connected.
        if (DeviceUtils.isWifiConnected() && bean.getIsPlay() == 1) mPlayerView.startPlayback();//播放

    }

    /**
     * The flag maps directly to the vote view's voted state.
     */
    private void setVoteSelector(boolean selected) {
        if (selected) mVoteView.setVoteed(true);
        else mVoteView.setVoteed(false);
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    //可以设置一些需要监听的参数
    public void setOnVideoViewListener(VideoViewListener listener) {
        mPlayerView.setOnVideoViewListener(listener);
    }

    //设置双击播放
    public void setOnVideoDoubleClickListener(VideoPlayerView.DoubleClickListener listener) {
        mPlayerView.setOnVideoDoubleClickListener(listener);
    }

    /**
     * Optional listener. It gets the container's shrink states, and gets 1 when the container
     * reports develop state 0.
     */
    PlayStateListener playStateListener;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public void setOnPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public interface PlayStateListener {
        void onPlayStateChanged(int playState);
    }

    /**
     * Optional listener. It gets every develop and shrink state the container reports.
     */
    VideoSizeStateListener sizeStateListener;

    public interface VideoSizeStateListener {
        void onSizeStateChanged(int playState);
    }

    public void setVideoSizeStateListener(VideoSizeStateListener listener) {
        sizeStateListener = listener;
    }

    private boolean isPlayPending = false;

    /**
     * 接收投票
     */
    @Subscriber(tag = "sendVote")
    private void receiveVote(Long mediaId) {
        // Runs for each bus post tagged sendVote while this view is registered. Apart from the id
        // check, it only logs the id.
        if (mediaInfo != null && mediaId.equals(mediaInfo.getId())) {
        }
        Logger.debug("EventBus", "VideoHeaderPlay接收投票消息成功=" + mediaId);
    }

    /**
     * 接收投牛
     */
    @Subscriber(tag = "sendVoteNiu")
    private void receiveVoteNiu(ChallengeEventBean challengeEventBean) {
        // Runs for posts tagged sendVoteNiu. Apart from the id check, it only logs the event.
        if (mediaInfo != null && mediaInfo.getId() == challengeEventBean.mediaId) {

        }
        Logger.debug("EventBus", "VideoHeaderPlay接收投牛消息成功=" + challengeEventBean.toString());
    }

    @OnClick(R.id.vote_view)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.vote_view:
                break;
        }
    }
}
