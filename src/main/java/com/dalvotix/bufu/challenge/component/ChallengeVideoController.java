/*
 * Displays one challenge item as a custom FrameLayout: a cover image, an aspect-fitted video, a
 * vote view, a progress bar and a develop view. setData must run first, since play and the play
 * button read the stored bean. playState works as a small state machine: startPlayback runs only
 * from 1 (stopped) and sets 0 (playing), pause and resume swap between 0 and 2, and resetPlayer
 * returns to 1. Video player callbacks come back through the static onVideo methods, which take
 * the controller as an argument. Voting sends an MD5-signed request, uses the bean's isVoteed flag
 * to block repeat taps, and posts the result on the event bus; screen-off pauses and unlock
 * resumes.
 */
package com.dalvotix.bufu.challenge.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.ChallengeEventBean;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.bean.http.params.FightVoteRequest;
import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.component.DevelopGraduallyView;
import com.dalvotix.bufu.component.VideoProgressController;
import com.dalvotix.bufu.component.VoteView;
import com.dalvotix.bufu.activity.ActivityStack;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ScreenEventManager;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.VideoLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChallengeVideoController extends FrameLayout {

    /**
     * Tag for the screen event log lines in ScreenEventHandler.
     */
    private static String TAG = ChallengeVideoController.class.getSimpleName();

    @BindView(R.id.videoLayout)
    VideoLayout mVideoLayout;
    @BindView(R.id.videoView)
    TextureVideoView mVideoView;
    @BindView(R.id.defaultImg)
    ImageView mDefaultImg;
    @BindView(R.id.pbDownload)
    ProgressBar mPbDownload;
    @BindView(R.id.playBtn)
    View mPlayBtn;
    @BindView(R.id.develop)
    DevelopGraduallyView mDevelopView;
    @BindView(R.id.share_btn)
    ImageView mShareView;
    @BindView(R.id.vote_view)
    VoteView mVoteView;
    @BindView(R.id.seek)
    ProgressBar mProgressView;

    // Fields
    // 当前播放状态
    // 0 播放，1 停止, 2 暂停

    //视频是否初始化完成
    boolean isPrepared = false;

    /**
     * Starts at 1 so the first startPlayback passes its guard; only resetPlayer returns it to 1.
     */
    int playState = 1;
    // 当前数据在列表中的位置
    private int position;

    /**
     * Wraps the video view and the download spinner; it is started with playback, stopped on reset
     * and paused on release.
     */
    private VideoProgressController playerHelper;

    /**
     * Calls ScreenEventHandler on screen events; release unregisters it.
     */
    private ScreenEventManager screenWatcher;

    /**
     * Set by setData. play and the play-button click read it without a null check, while a vote
     * click checks it first.
     */
    private ChallengeBean currentChallenge;

    public ChallengeVideoController(Context context) {
        this(context, null);
    }

    public ChallengeVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initListeners();
    }


    private void initViews() {
        inflate(getContext(), R.layout.widget_challenge_video, this);
        ButterKnife.bind(this);
        // Stays hidden until setData supplies content.
        setVisibility(View.INVISIBLE);
        playerHelper = new VideoProgressController(mVideoView, mPbDownload);
        screenWatcher = new ScreenEventManager(getContext());
        screenWatcher.setListener(new ScreenEventHandler());
        // The develop view gets the screen width and four thirds of it as its size, for example
        // 1080 and 1440.
        mDevelopView.setScaleRatio(DensityUtils.getScreenWidth(getContext()), 4 * DensityUtils.getScreenWidth(getContext()) / 3);
    }

    private void initListeners() {
        // A single shared listener instance serves every controller.
        mDevelopView.setOnDevelopChangeListener(ChallengeDevelopListener.getInstance());
    }

    static void onDevelopChanged(int state) {
        switch (state) {
            default:
                break;
        }
    }

    @OnClick({R.id.playBtn, R.id.vote_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.playBtn:
                startPlayback(currentChallenge.getMedia_url());
                break;
            case R.id.vote_view:
                onVoteClick();
                break;
        }
    }

    public void setData(ChallengeBean item) {
        currentChallenge = item;
        ImageLoader.loadImage(getContext(), item.getImages_url(), mDefaultImg);
        mVideoLayout.setAspectRatio(item.getWidth(), item.getHeight());
        mVoteView.setVoteNum(item.getVote_num());
        // An is_vote value of 1 means the user has already voted; any other value shows the view
        // as not voted.
        mVoteView.setVoteed(item.getIs_vote() == 1 ? true : false);
        setVisibility(View.VISIBLE);
        if (item.getRise_type() == 2) {//关闭投票
            mVoteView.setVisibility(View.GONE);
        } else {
            mVoteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 供外界调用播放
     */
    public void play() {
        startPlayback(currentChallenge.getMedia_url());
    }

    /**
     * 准备播放
     */
    private void startPlayback(String uri) {
        // Ignored while playing or paused, and when the item has no media URL.
        if (playState != 1 || uri == null) {
            return;
        }
        playerHelper.start();
        mVideoView.setLooping(false);
        mPlayBtn.setVisibility(View.GONE);
        // The listeners are set again on every start, each wrapping this controller.
        mVideoView.setOnPreparedListener(ChallengeVideoPreparedListener.create(this));
        // When the video surface is destroyed, the cover comes back and isPrepared is cleared, so
        // later frame updates don't hide the cover until the video is prepared again.
        mVideoView.setOnSTDestroyedListener(() -> {
            mDefaultImg.setVisibility(View.VISIBLE);
            setProgress(0);
            isPrepared = false;
        });
        // Each frame update hides the cover and spinner once prepared, and moves the progress bar
        // to the current position.
        mVideoView.setOnSTUpdatedListener(() -> {
            if (isPrepared) {
                if (mDefaultImg.getVisibility() != View.GONE) {
                    mDefaultImg.setVisibility(View.GONE);
                }
                if (mPbDownload.getVisibility() == View.VISIBLE) {
                    mPbDownload.setVisibility(View.GONE);
                }
            }
            setProgress(mVideoView.getCurrentPosition());
        });
        mVideoView.setOnCompletionListener(ChallengeVideoCompletionListener.create(this));
        mVideoView.setOnErrorListener(ChallengeVideoErrorListener.create(this));
        // playState becomes 0 only after the path is set; onVideoPrepared starts the video only if
        // the state is still 0.
        mVideoView.setVideoPath(uri);
        playState = 0;
    }

    static void onVideoPrepared(ChallengeVideoController controller, MediaPlayer mp) {
        // If reset or pause came before preparation, the video is not started, but the duration
        // and isPrepared are still recorded.
        if (controller.playState == 0) {
            controller.mVideoView.start();
        }
        controller.setMax(controller.mVideoView.getDuration());
        controller.isPrepared = true;
    }

    static void onVideoCompletion(ChallengeVideoController controller, MediaPlayer mp) {
        controller.resetPlayer();
    }

    static boolean onVideoError(ChallengeVideoController controller, MediaPlayer mp, int what, int extra) {
        ToastHelper.showShort("视频播放错误，错误码" + what + "_" + extra);
        controller.resetPlayer();
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called as well.
        return true;
    }

    static void onVideoStart(ChallengeVideoController controller) {
        controller.play();
    }

    static void onVideoStop(ChallengeVideoController controller) {
        controller.resetPlayer();
    }

    /**
     * 重置视频播放器
     */
    public void resetPlayer() {
        // Already stopped, so there is nothing to undo; this keeps repeated reset calls harmless.
        if (playState == 1) {
            return;
        }
        isPrepared = false;
        playerHelper.stop();
        mVideoView.stopPlayback();
        mPbDownload.setVisibility(View.GONE);
        mPlayBtn.setVisibility(View.VISIBLE);
        mDefaultImg.setVisibility(VISIBLE);
        setProgress(0);
        // Progress is set to 0 before max, so the bar never holds a position beyond a zero max.
        setMax(0);
        playState = 1;
    }

    /**
     * 设置当前播放的数据在列表中的位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setMax(int max) {
        mProgressView.setMax(max);
    }

    public void setProgress(int progress) {
        mProgressView.setProgress(progress);
    }


    public void onVoteSucceeded() {
        // Adds one to the bean's count for display only; the bean itself is not updated, so
        // repeated calls show the same number.
        mVoteView.setVoteNum(currentChallenge.getVote_num() + 1);
        mVoteView.setVoteed(true);
    }

    private void onVoteClick() {
        if (currentChallenge == null) {
            ToastHelper.showShort("请等待初始化结束");
            return;
        }
        // A match status of 4 means the event has ended, and voting is refused.
        if (currentChallenge.getMatch_status() == 4) {
            ToastHelper.showShort("赛事已结束！");
            return;
        }
        // isVoteed on the bean is the in-flight flag: submitVote sets it, and every request
        // callback clears it.
        if (currentChallenge.isVoteed) {
            ToastHelper.showShort("正在投票中，请稍候！");
            return;
        }
        // The vote view's own voted state blocks a second vote.
        if (mVoteView.isVoted()) {
            ToastHelper.showShort("您已经投过票了！");
            return;
        }
        if (currentChallenge.getStatus() == -1) { //状态，-1审核中
            ToastHelper.showShort("该视频正在审核中！");
            return;
        }
        // The position is passed so the success event can tell which list item was voted on.
        submitVote(currentChallenge, position);
    }

    public ImageView getShareView() {
        return mShareView;
    }


    /**
     * 提交投票，签名为请求参数、k14 与当天日期拼接后的 MD5
     */
    private void submitVote(final ChallengeBean item, final int pos) {
        item.isVoteed = true;
        // The nonce is the uppercase MD5 of the user id, media id and current milliseconds joined
        // with no separator.
        String nonc = Md5Utils.digestString(UserUtils.getUserId() + "" + currentChallenge.getMedia_id() + System.currentTimeMillis()).toUpperCase(Locale.getDefault());
        StringBuffer buffer = new StringBuffer();
        buffer.append("uid=" + UserUtils.getUserId())
            .append("&media_id=" + currentChallenge.getMedia_id())
            .append("&token=" + UserUtils.getToken())
            .append("&nonce_str=" + nonc)
            .append("&machinecode=" + DeviceInfo.getDeviceId());
        String sign;
        ConfigManager instance = ConfigManager.getInstance();
        // The key is read from ConfigManager under the name "k14" and goes into the signed string,
        // not into the request.
        String k14 = instance.getString("k14");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The key is appended together with the current local date in yyyyMMdd form, so a
        // signature built with the same fields changes from day to day.
        sign = buffer.append("&bufukey=" + k14 + dateFormat.format(new Date())).toString();
        sign = Md5Utils.digestString(sign).toUpperCase(Locale.getDefault());

        // Only the uid, media id, nonce and sign are sent; the token and machine code count only
        // through the signature.
        FightVoteRequest request = new FightVoteRequest(UserUtils.getUserId(), currentChallenge.getMedia_id(), nonc, sign);
        ObjectRequest objectRequest = new ObjectRequest<>(request, VoteResult.class, new RequestListener() {
            @Override
            public void onRequestPrepare() {

            }

            @Override
            public void onRequestSuccess(Object response) {
                showVoteResult((VoteResult) response);
            }

            public void showVoteResult(VoteResult result) {
                ToastHelper.showShort(result.responseMessage);
                // On success the vote is announced as an event carrying the media id from the
                // response and the list position; the vote view is not changed here.
                EventBusPoster.postVoteNiu(new ChallengeEventBean(result.getBody().getMedia_id(), pos));
                item.isVoteed = false;
            }

            @Override
            public void onRequestError(int responseCode, String message) {
                ToastHelper.showShort(message);
                // Clearing the flag on error lets the user try again.
                item.isVoteed = false;
            }

            @Override
            public void onRequestFail(int requestCode, String message) {
                ToastHelper.showShort(message);
                // Failure clears the flag too, so no outcome leaves the item blocked.
                item.isVoteed = false;
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);
    }


    public void pausePlayback() {
        // Only a playing video can be paused; in any other state this does nothing.
        if (playState == 0) {
            mVideoView.pause();
            playState = 2;
        }
    }

    public void resumePlayback() {
        // Only a paused video is resumed, so a stopped one is not started here.
        if (playState == 2) {
            mVideoView.start();
            playState = 0;
        }
    }

    /**
     * Stops the video, pauses the helper and unregisters the screen watcher; playState is left as
     * it was.
     */
    public void release() {
        mVideoView.stopPlayback();
        playerHelper.pause();
        screenWatcher.unregister();
    }

    public void onScrolled(int dy, int newState) {
        // The scroll distance goes to the develop view, which toggles when its play state is 2 and
        // newState is not 2.
        mDevelopView.setDy(dy);
        if (mDevelopView.getPlayState() == 2 &&
            newState != 2) {
            mDevelopView.togglePlay();
        }
    }

    public void onScrollStateChanged(int newState) {
        // The offset is reset before the same toggle check that onScrolled makes.
        mDevelopView.resetOffset();
        if (mDevelopView.getPlayState() == 2 &&
            newState != 2) {
            mDevelopView.togglePlay();
        }
    }

    public int getOffset() {
        return mDevelopView.getOffset();
    }

    /**
     * Only logs screen-on; screen-off pauses playback, and unlock resumes it.
     */
    private class ScreenEventHandler implements ScreenEventManager.ScreenListener {
        @Override
        public void onScreenOn() {
            Logger.log(TAG, "开屏");
        }

        @Override
        public void onScreenOff() {
            Logger.log(TAG, "锁屏");
            pausePlayback();
        }

        @Override
        public void onUserPresent() {
            Logger.log(TAG, "解锁");
            // Playback resumes only if this view's activity is on top, so unlocking into another
            // screen leaves it paused.
            if (ActivityStack.getInstance().isTopActivity(getContext())) {
                resumePlayback();
            }
        }
    }
}
