/*
 * A home-page header view that shows one featured challenge: its video, title, prize pool, player
 * count, vote button and share, watch and submit actions. setData picks one player video from the
 * challenge, fills the views and wires the click handlers, which lead to voting, sharing, opening
 * a match or media launcher, or the video-upload check. A vote is signed and sent through the
 * shared VolleyClient, and an in-flight flag on the PlayerMedia blocks repeat taps until a reply
 * arrives. EventBus messages tagged "sendVoteNiu" and "sendWhiteInfo" update the vote state or
 * start the upload flow. The constructor registers for events and hooks release into the host
 * activity's destroy callbacks, which cancel requests and unregister.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ChallengeEventBean;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.bean.http.params.FightVoteRequest;
import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.match.activity.MatchActivity;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.check.SendVideoChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页挑战视频的View
 */

public class ChallengeHomeHeader extends RelativeLayout {
    private static final String TAG = "ChallengeHomeHeader";
    /**
     * Set by setData and read later by the share, event and launch handlers, so those expect
     * setData to have run first.
     */
    private HomeChallengeResult.ChallengeInfo challengeInfo;

    @BindView(R.id.videoPlay)
    VideoPlayerView mVideoPlayView; //视频播放器

    @BindView(R.id.share_img)
    View mShareView; //分享按钮

    @BindView(R.id.vote_view)
    VoteView mVoteView; //投票按钮

    @BindView(R.id.to)
    View mGoToView; //去围观按钮

    @BindView(R.id.submit)
    View mSubmitView; //提交按钮

    @BindView(R.id.title)
    TextView mTitleView; //挑战标题

    @BindView(R.id.coin)
    TextView mCoinView; //显示奖金

    @BindView(R.id.num)
    TextView mNumView; //显示挑战人数

    @BindView(R.id.end)
    View mEndView;//已结束按钮

    /**
     * Requests are added with this view as their tag, which lets release cancel all of them at
     * once.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();

    public ChallengeHomeHeader(Context context) {
        this(context, null);
    }

    public ChallengeHomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding, because ButterKnife looks up the child views
        // inside it.
        inflate(context, R.layout.list_challenge_item, this);
        bindViews();
        registerEventBus();
        initViews();
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Casts the context to BaseActivity, so the view must be created in such an activity or a
     * ClassCastException is thrown; release then runs when that activity is destroyed.
     */
    private void initViews() {
        mVideoPlayView.hideControls();
        mVideoPlayView.setClick(true);
        ((BaseActivity) getContext()).addDestroyCallback(() -> release());

    }

    void release() {
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }

    public void setData(HomeChallengeResult.ChallengeInfo challengeInfo) {
        this.challengeInfo = challengeInfo;
        // Coin visibility is set before the media checks, so it updates even when the method
        // returns early below.
        if (challengeInfo.getIs_coin_show() == 1) {
            mCoinView.setVisibility(VISIBLE);
        } else {
            mCoinView.setVisibility(GONE);
        }
        // With no player media, the video, texts and click listeners are left as they were.
        if (challengeInfo.getPlayers_media() == null) return;
        int size = challengeInfo.getPlayers_media().size();
        if (size == 0) return;
        // Clamps the server index into range: with 3 videos, an index of 5 becomes 2 and -1
        // becomes 0.
        int defaultMediaIndex = challengeInfo.getDefault_media_index();
        if (defaultMediaIndex >= size) {
            defaultMediaIndex = size - 1;
        } else if (defaultMediaIndex < 0) {
            defaultMediaIndex = 0;
        }

        HomeChallengeResult.ChallengeInfo.PlayerMedia playerMedia = challengeInfo.getPlayers_media().get(defaultMediaIndex);

        mVideoPlayView.setVideoPath(playerMedia.getMedia_url());
        mVideoPlayView.setVideoThumb(playerMedia.getImage_url());
        mVideoPlayView.setDuration(playerMedia.getDuration());
        mVideoPlayView.setAspectRatioSize(playerMedia.getWidth(), playerMedia.getHeight());

        // Status 1 keeps the challenge open: the vote state follows is_vote and submit is shown;
        // any other status marks the vote as done, removes the vote click handler and shows the
        // ended view.
        if (challengeInfo.getStatus() == 1) {
            if (playerMedia.getIs_vote() == 1) {//是否已经投票 1=>已投过票
                mVoteView.setVoteed(true);
            } else {
                mVoteView.setVoteed(false);
            }
            mSubmitView.setVisibility(VISIBLE);
            mEndView.setVisibility(GONE);

            mVoteView.setOnClickListener(v -> onVoteClick(playerMedia, v));
        } else {
            mVoteView.setVoteed(true);
            mSubmitView.setVisibility(GONE);
            mEndView.setVisibility(VISIBLE);
            mVoteView.setOnClickListener(null);
        }

        if (playerMedia.getRise_type() == 2) {//上擂类型为2时不显示投票
            mVoteView.setVisibility(GONE);
        } else {
            mVoteView.setVisibility(VISIBLE);
        }
        // The coin pool is cast to int before StringHelper formats it for display.
        mCoinView.setText("奖金:" + String.format("%s", (StringHelper.formatCount((int) challengeInfo.getCoin_pool()))));
        mNumView.setText(StringHelper.formatCount(challengeInfo.getPlayer_count()));
        mTitleView.setText(challengeInfo.getContent_short());
        mVoteView.setVoteNum(playerMedia.getVote_num());


        mGoToView.setOnClickListener(v -> onGoToClick(challengeInfo, v));
        mSubmitView.setOnClickListener(v -> onSubmitClick(challengeInfo, v));
        mShareView.setOnClickListener(v -> onShareClick(challengeInfo, v));
    }


    void onVoteClick(HomeChallengeResult.ChallengeInfo.PlayerMedia playerMedia, View v) {//投票点击
        requestVote(playerMedia);
    }

    void onGoToClick(HomeChallengeResult.ChallengeInfo challengeInfo, View v) {//围观按钮点击

        // Type 2 opens MatchActivity with the challenge id and name; any other type joins through
        // MediaLauncher.
        if (challengeInfo.getType() == 2 || challengeInfo.getType() == 2) {//挑战类型 2=>赛事

            Intent intent = new Intent(getContext(), MatchActivity.class);
            intent.putExtra("id", challengeInfo.getId());
            intent.putExtra("title", challengeInfo.getName());
            getContext().startActivity(intent);
        } else {
            MediaLauncher mediaLauncher = new MediaLauncher(getContext(), challengeInfo.getId());
            mediaLauncher.join();
        }


    }


    void onSubmitClick(HomeChallengeResult.ChallengeInfo info, View view) {//提交视频点击

        // Only the first player video's is_self flag decides whether the user has already entered;
        // entered users get a toast instead of the upload check.
        if (info.getPlayers_media().get(0).getIs_self() == 1) {//是否有选手自己的视频 1=>是
            ToastUtils.show(getContext(), "客官，您已参赛，别再传啦！");
        } else {
            checkSendVideo(info.getId());
        }

    }

    void onShareClick(HomeChallengeResult.ChallengeInfo info, View view) {//分享按钮点击
        // Builds the share link from the same clamped default media used in setData; for example,
        // a default index of 4 with 2 videos shares the media_id of the second one, followed by
        // share_type=1.
        ShareEntity shareEntity = new ShareEntity(info.getShare_url() +
                "&media_id=" + info.getPlayers_media().get(Math.max(0, Math.min(info.getDefault_media_index(), info.getPlayers_media().size() - 1))).getMedia_id() + "&share_type=1",
                info.getShare_title(), null, info.getShare_image(), info.getShare_content());
        ShareDialog shareDialog = new ShareDialog.Builder(getContext(), shareEntity).build();
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }


    @Subscriber(tag = "sendVoteNiu")
    private void receiveVoteNiu(ChallengeEventBean bean) {
        if (challengeInfo == null || challengeInfo.getPlayers_media() == null || challengeInfo.getPlayers_media().size() == 0) return;
        int index = Math.max(0, Math.min(challengeInfo.getDefault_media_index(), challengeInfo.getPlayers_media().size() - 1));
         HomeChallengeResult.ChallengeInfo.PlayerMedia playerMedia = challengeInfo.getPlayers_media().get(index);
        if(Long.valueOf(playerMedia.getMedia_id()) == bean.mediaId) {
            playerMedia.setVoteed(false);
            playerMedia.setIs_vote(1);
            playerMedia.setVote_num(playerMedia.getVote_num() + 1);
            mVoteView.setVoteNum(playerMedia.getVote_num());
            mVoteView.setVoteed(true);
        }
        Logger.d("EventBus","ChallengeHomeHeader接收投票消息成功=" + bean.toString());
    }

    /**
     * The PlayerMedia's voteed flag acts as an in-flight guard: it is set before sending and
     * cleared in both the success and error callbacks, so a second tap meanwhile only shows a
     * toast.
     */
    private void requestVote(final HomeChallengeResult.ChallengeInfo.PlayerMedia playerMedia) {
        if (playerMedia.isVoteed()) {
            ToastUtils.show(getContext(), "正在请求中");
            return;
        }

        playerMedia.setVoteed(true);

        // The nonce is the uppercased digest of uid, media id and the current millisecond time, so
        // each request gets a fresh value.
        String nonceStr = Md5Utils.digestString(UserUtils.getUid() + playerMedia.getMedia_id() + String.valueOf(System.currentTimeMillis())).toUpperCase(Locale.getDefault());
        long uid = UserUtils.getUid();
        String mediaId = playerMedia.getMedia_id();
        String token = UserUtils.getToken();
        String machineCode = DeviceUtils.getMachineCode(getContext());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String bufuKey = ConfigManager.getInstance().getString("k14");
        // The sign string joins uid, media_id, token, nonce_str, machinecode and bufukey, and then
        // appends today's date as yyyyMMdd with no separator; its uppercased digest is sent
        // together with the nonce.
        String toMdStr = "uid=" + uid + "&media_id=" + mediaId + "&token=" + token + "&nonce_str=" + nonceStr + "&machinecode=" + machineCode + "&bufukey=" + bufuKey + dateFormat.format(new Date());
        String sign = Md5Utils.digestString(toMdStr).toUpperCase(Locale.getDefault());

        FightVoteRequest fightVoteRequest = new FightVoteRequest(UserUtils.getUid(), Long.valueOf(playerMedia.getMedia_id()), nonceStr, sign);
        ObjectRequest volleyGetRequest = new ObjectRequest(fightVoteRequest, VoteResult.class, new OnRequestSimpleListener<VoteResult>() {
            @Override
            public void onRequestSuccess(VoteResult voteResult) {
                handleVoteResult(voteResult);

            }


            // On success the vote is recorded locally: is_vote becomes 1 and the count rises by
            // one, so the display updates without a reload.
            public void handleVoteResult(VoteResult voteResult) {
                ToastUtils.show(getContext(), voteResult.responseMessage);
                playerMedia.setVoteed(false);
                playerMedia.setIs_vote(1);
                playerMedia.setVote_num(playerMedia.getVote_num() + 1);
                mVoteView.setVoteNum(playerMedia.getVote_num());
                mVoteView.setVoteed(true);
            }

            @Override
            public void onError(int code, String errorMessage) {
                ToastUtils.show(getContext(), errorMessage);
                // Only the in-flight flag is cleared on error, so the user can try again and the
                // count is left unchanged.
                playerMedia.setVoteed(false);
            }
        }, this);

        volleyClient.addRequest(volleyGetRequest);
    }


    /**
     * Passing this view to the checker links it to the code that receiveWhiteInfo compares; only a
     * successful check launches media here, and a failure does nothing in this view.
     */
    public void checkSendVideo(long id) {
        SendVideoChecker.check(getContext(), id, new SendVideoChecker.CheckCallback() {
            @Override
            public void onFailure(SendVideoCheckResult.CheckResultBean resultBean) {

            }

            @Override
            public void onSuccess(SendVideoCheckResult.CheckResultBean resultBean) {
                startMediaActivity();
            }
        }, this);
    }

    /**
     * Starts media launch only when the posted code equals the one SendVideoChecker gives for this
     * view.
     */
    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        if (code.equals(SendVideoChecker.getTag(this))) {
            startMediaActivity();
        }
        // Logged whether or not the code matched this view.
        Logger.d("EventBus", "ChallengeHomeHeader " + "接收填写信息成功 code = " + code);
    }

    /**
     * Reads challengeInfo, so setData must have run; is_acting 0 uses the normal launch and any
     * other value uses launchActing, both marked with isPre 1 and the fight id.
     */
    private void startMediaActivity() {
        MediaIntentDataBean mediaIntentDataBean = new MediaIntentDataBean(5);
        mediaIntentDataBean.setFightId(challengeInfo.getId());
        mediaIntentDataBean.setIsPre(1);
        if (challengeInfo.getIs_acting() == 0) {
            MediaLauncher.launch(getContext(), mediaIntentDataBean);
        } else {
            MediaLauncher.launchActing(getContext(), mediaIntentDataBean);
        }

    }


    /**
     * Wraps the caller's listener so that start and stop report this header rather than the inner
     * view, while messages pass through unchanged.
     */
    public void setOnVideoViewListener(final VideoViewListener listener) {
        mVideoPlayView.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStart(Object o) {
                onShowView((View) o);
            }

            @Override
            public void onVideoStop(Object o) {
                onHideView((View) o);
            }

            public void onHideView(View view) {
                listener.onVideoStop(ChallengeHomeHeader.this);
            }

            public void onShowView(View view) {
                listener.onVideoStart(ChallengeHomeHeader.this);
            }

            @Override
            public void onVideoMessage(String message) {
                listener.onVideoMessage(message);
            }

        });
    }


    public void stopPlayback() {
        mVideoPlayView.stopPlayback();
    }

}
