/*
 * Vertical LinearLayout that shows one RecommendMediaInfoBean, with its text counts, like state
 * and an embedded VideoPlayerView. Building it inflates the layout, binds the child views,
 * registers on the event bus, and adds a destroy callback on the host activity that cancels
 * requests and unregisters. setData fills the texts and sets up the player, starting playback only
 * on Wi-Fi. Event-bus subscribers then update the like state and comment count of the shown media,
 * and the PlaybackControl methods hand play and pause on to the player.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.recycler.PlaybackControl;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.anim.LikeAnimator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoRelatedBottom extends LinearLayout implements PlaybackControl {

    /**
     * These fields are filled by ButterKnife.bind in the constructor from the layout inflated just
     * before.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.commentNum)
    TextView mCommentNum;
    @BindView(R.id.likeNum)
    TextView mLikeNum;
    @BindView(R.id.down)
    ImageView mDown;
    @BindView(R.id.playCount)
    TextView mPlayCount;
    @BindView(R.id.like)
    ImageView mLikeView;
    @BindView(R.id.videoPlay)
    VideoPlayerView mVideoPlay;

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.packUp)
    ImageView mPackUp;

    /**
     * This is created on the first like event, attached to this view's grandparent.
     */
    private LikeAnimator likeAnimator;

    /**
     * Set by setData; the like subscriber reads its id, so it must be set before a like event
     * arrives.
     */
    private RecommendMediaInfoBean mediaInfo;

    public VideoRelatedBottom(Context context) {
        this(context, null);
    }

    public VideoRelatedBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.video_related_bottom, this);
        setOrientation(LinearLayout.VERTICAL);
        final int color = context.getResources().getColor(R.color.common_theme);
        setBackgroundColor(color);
        // Binding must follow the inflate call above, because the ids only exist once the layout
        // is inside this view.
        bindViewsAndRegister();
        initExtras();
        registerActivityCallback();
    }

    /**
     * Needs the view's context to be a BaseActivity; any other context makes the cast throw a
     * ClassCastException.
     */
    private void registerActivityCallback() {
        // Cancels pending requests and leaves the event bus when the host activity runs the callback
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });
    }

    private void bindViewsAndRegister() {
        ButterKnife.bind(this);
        // Registering lets the @Subscriber methods below receive events with their tags.
        EventBus.getDefault().register(this);
    }

    private void initExtras() {
    }

    public void setData(RecommendMediaInfoBean mediaInfo) {
        this.mediaInfo = mediaInfo;
        // An is_support of 0 shows the like icon as selected; any other value clears it.
        if (mediaInfo.getIs_support() == 0) {
            mLikeView.setSelected(true);
        } else {
            mLikeView.setSelected(false);
        }
        mTitle.setText(mediaInfo.getTitle());
        mContent.setText(mediaInfo.getContent());
        mCommentNum.setText(String.valueOf(mediaInfo.getCnumber()));
        mTime.setText(DateUtils.formatDuration(mediaInfo.getMedia_duration()));
        mLikeNum.setText(String.valueOf(mediaInfo.getPnumber()));
        mPlayCount.setText(String.valueOf(mediaInfo.getBnumber()));
        updateVideoPlayer();
    }

    private void updateVideoPlayer() {
        // With an empty URL only the play button is hidden; the empty path is still passed to the
        // player.
        if (StringUtils.isEmpty(mediaInfo.getMedia_url())) {
            mVideoPlay.mPlayView.setVisibility(GONE);
        } else {
            mVideoPlay.mPlayView.setVisibility(VISIBLE);
        }
        mVideoPlay.setVideoPath(mediaInfo.getMedia_url());
        mVideoPlay.setVideoThumb(mediaInfo.getImages_url());
        mVideoPlay.setDuration(mediaInfo.getMedia_duration());
        // If either side is 0, both become 16 and 9 and are written back into the bean; for
        // example 1280x0 becomes 16x9.
        if (mediaInfo.getWidth() == 0 || mediaInfo.getHeight() == 0) {
            mediaInfo.setWidth(16);
            mediaInfo.setHeight(9);
        }
        mVideoPlay.setAspectRatioSize(mediaInfo.getWidth(), mediaInfo.getHeight());
        // Off Wi-Fi only a data-usage warning toast is shown and playback is not started; on Wi-Fi
        // playback starts right away.
        if (!DeviceUtils.isWifiConnected()) {
            ToastUtils.show("当前处于非wifi网络环境下，继续播放可能产生流量");
        } else {
            mVideoPlay.startPlayback();
        }
    }

    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean bean) {
        // Only an event for the media shown here changes the state, while the log line below runs
        // for every event.
        if (bean.getMediaId() == (mediaInfo.getId())) {
            setSupportState(bean.getIsSupport());
        }
        Logger.log("EventBus", "VideoHeader-接收点赞消息成功=" + bean.toString() + ";mMediaId=" + mediaInfo.getId());
    }

    /**
     * Integer.parseInt throws a NumberFormatException if the shown text is not a plain integer.
     */
    @Subscriber(tag = "videoCommentNum")
    private void commentNum(int number) {
        // The number is added to the shown count, and the bean itself is not updated. For
        // example, with cnumber 5, an event of 2 shows "7" and a following event of 3 shows "10".
        mCommentNum.setText("" + (Integer.parseInt(mCommentNum.getText().toString()) + number));
    }

    /**
     * Plays the like animation, sets the icon, moves the like count by one in both the bean and
     * the view, and stores the new state. For example, pnumber 10 becomes 11 for isSupport 0, or 9
     * for any other value.
     */
    private void setSupportState(int isSupport) {
        if (likeAnimator == null) {
            // Requires this view's parent to have a parent that is a ViewGroup.
            likeAnimator = LikeAnimator.create((ViewGroup) getParent().getParent());
        }
        likeAnimator.play(mLikeView);
        if (isSupport == 0) {
            mLikeView.setSelected(true);
        } else {
            mLikeView.setSelected(false);
        }

        int pNum = mediaInfo.getPnumber();
        if (isSupport == 0) {
            mediaInfo.setPnumber(pNum + 1);
            // The pre-increment shows the same value that was just stored in the bean.
            mLikeNum.setText(String.valueOf(++pNum));
        } else {
            mediaInfo.setPnumber(pNum - 1);
            mLikeNum.setText(String.valueOf(--pNum));
        }
        mediaInfo.setIs_support(isSupport);
    }

    /**
     * This pauses the player rather than releasing it.
     */
    public void stopPlayback() {
        mVideoPlay.pausePlayback();
    }

    /**
     * The forwarded callbacks pass this component as the sender, not the player, so the adapter
     * can read the holder from this view's tag.
     */
    public void setOnVideoViewListener(final VideoViewListener listener) {
        mVideoPlay.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStart(Object sender) {
                start((View) sender);
            }

            @Override
            public void onVideoStop(Object sender) {
                stop((View) sender);
            }

            public void stop(View sender) {
                listener.onVideoStop(VideoRelatedBottom.this);
            }

            public void start(View sender) {
                listener.onVideoStart(VideoRelatedBottom.this);
            }

            @Override
            public void onVideoMessage(String url) {
                listener.onVideoMessage(url);
            }
        });
    }

    @Override
    public void play() {
        mVideoPlay.startPlayback();
    }

    @Override
    public void pause() {
        mVideoPlay.pausePlayback();
    }

    @Override
    public boolean isIdle() {
        // Compares the player's state with 0.
        return mVideoPlay.getState() == 0;
    }

    public TextView getCommentNum() {
        return mCommentNum;
    }

    public ImageView getBack() {
        return mBack;
    }

    public ImageView getShare() {
        return mShare;
    }

    public ImageView getPackUp() {
        return mPackUp;
    }

    public ImageView getDown() {
        return mDown;
    }

    public ImageView getLikeView() {
        return mLikeView;
    }

    public TextView getContent() {
        return mContent;
    }

    public VideoPlayerView getVideoPlay() {
        return mVideoPlay;
    }
}
