/*
 * Previews a playact, a list of segments taken from an intent extra, on a GL video player.
 * onCreate reads the intent data, sums the segment durations and builds the caption timeline, then
 * sizes the views and registers the player listener. The play button runs startPlay, which writes
 * a config file, collects one audio file per segment and hands everything to the player. Player
 * callbacks drive the progress bar, the buffering spinner and the subtitles. A normal end or an
 * error returns the screen to idle through resetPlayState, and a positive "sendStartVideo" event
 * closes the screen.
 */
package com.dalvotix.bufu.shooting.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.audio.PlayactComposer;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.shooting.component.SubTitleTimeline;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlayactBrowseActivity extends BaseActivity {

    public MediaIntentDataBean mediaData;
    private int position;
    private int totalDuration;
    private PlayactDataBean firstData;
    private MorePlayactBean playactData;
    /**
     * Keeps startPlay from starting twice; only resetPlayState clears it.
     */
    private boolean isPlaying;

    @BindView(R.id.barView)
    BarView mBarView;

    @BindView(R.id.bottom)
    View mBottomView;

    @BindView(R.id.pbDownload)
    ProgressBar mPbDownload;

    @BindView(R.id.playBtn)
    View mPlayBtn;

    @BindView(R.id.pbPlay)
    ProgressBar mProgressView;

    @BindView(R.id.subtitle)
    TextView mSubTitleView;

    @BindView(R.id.top)
    View mTopView;

    @BindView(R.id.videoView)
    GLVideoPlayer mVideoView;

    /**
     * Created only when the playact has captions (is_caption == 1), so it stays null otherwise;
     * every use sits behind the same check.
     */
    private SubTitleTimeline captionHelper;
    /**
     * Fixed frame size, used for the player's video size, for its source and for the aspect ratio
     * in adjustLayout.
     */
    private final int videoWidth = 480;
    private final int videoHeight = 360;
    private PlayactComposer player;

    public PlayactBrowseActivity() {
        isPlaying = false;
    }

    @Subscriber(tag = "sendStartVideo")
    private void receiveStartSendVideo(Long sequence) {
        // Only a positive sequence closes the screen; zero or negative values are only logged.
        if (sequence > 0) {
            dismissOrFinish();
        }
        ConditionalLogger.log("EventBus", activityName + "接收视频准备发布成功 sequence = " + sequence);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playact_browse);
        // Must run before initViews, which reads totalDuration, playactData and the
        // bound views set here.
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        ButterKnife.bind(this);
        playactData = (MorePlayactBean) getIntent().getSerializableExtra("data");
        // Is -1 when the intent carries no position, and is passed on unchanged to the composer.
        position = getIntent().getIntExtra("position", -1);
        // get(0) needs at least one segment; this segment's thumbnail becomes the idle frame.
        firstData = playactData.getData().getDatas().get(0);
        for (PlayactDataBean data : playactData.getData().getDatas()) {
            // A segment with a recorded take counts that take's length, otherwise the template's
            // length. For example, a recorded 3000 plus a template 5000 gives 8000, which becomes
            // the progress bar's maximum.
            totalDuration = totalDuration + (data.recordData != null ? data.recordData.getDuration() : data.getDuration());
        }
        mediaData = getIntent().getParcelableExtra("mediaData");
        if (playactData.getData().getIs_caption() == 1) {
            captionHelper = new SubTitleTimeline(playactData.getData());
        }
        // Built only after mVideoView is bound and mediaData is read, since both are handed to it.
        player = new PlayactComposer(this, mVideoView, playactData, mediaData, position);
    }

    private void initViews() {
        adjustLayout();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mProgressView.setMax(totalDuration);
        mBarView.setTitle(playactData.getData().getName());
        mVideoView.setVideoSize(videoWidth, videoHeight);
    }

    private void initListeners() {
        mVideoView.setOnGLPlayerListener(new GLVideoPlayer.OnGLPlayerListener() {
            @Override
            public void onStart() {
                mPbDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAudioPaused() {
                mPbDownload.setVisibility(View.GONE);
            }

            @Override
            public void onAudioResumed() {
                mPbDownload.setVisibility(View.GONE);
            }

            @Override
            public void onFrameRendered(int timestamp) {
                // Frame timestamps are set straight onto the bar, whose maximum is totalDuration.
                mProgressView.setProgress(timestamp);
                if (playactData.getData().getIs_caption() == 1) {
                    // Both checks need an exact timestamp match. The previous caption is cleared
                    // when its end time is hit, and the next caption is fetched from the timeline
                    // when its start time is hit.
                    if (timestamp == captionHelper.getPreviousGlobalEndTime()) {
                        mSubTitleView.setText("");
                    }
                    if (timestamp == captionHelper.getCurrentGlobalStartTime()) {
                        mSubTitleView.setText(captionHelper.nextSubTitle());
                    }
                }
            }

            @Override
            public void onBuffering() {
                mPbDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayEnd() {
                // Returns the UI to idle, redraws the first frame, then resumes the composer.
                resetPlayState();
                mVideoView.refreshFrame();
                player.resumePlay();
            }

            @Override
            public void onError(int errorCode) {
                ConditionalLogger.log(activityName, "错误码：" + errorCode);
                ToastHelper.showShort("播放视频出错，请重试！");
                // An error ends playback the same way a normal end does, after the toast.
                onPlayEnd();
            }

            @Override
            public Bitmap getFrameBitmap() {
                // The idle frame is the first segment's recorded thumbnail if it has one, else its
                // bundled .png.
                return BitmapFactory.decodeFile(firstData.recordData != null ? firstData.recordData.getThumbPath() : getThumbPath(firstData));
            }
        });
        mVideoView.refreshFrame();
    }

    private void adjustLayout() {
        int playerWidth = DensityUtils.getScreenWidth();
        // The height keeps the 480:360 aspect ratio; a screen width of 1080 gives 1080 * 360 / 480
        // = 810.
        int playerHeight = playerWidth * videoHeight / videoWidth;
        int heightDiff = DensityUtils.getScreenWidth() - playerHeight;
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
        topLayoutParams.height = heightDiff / 2;
        mTopView.setLayoutParams(topLayoutParams);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
        bottomLayoutParams.height = heightDiff / 2;
        mBottomView.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Clicks arrive here debounced through the view binding; right_image toggles the composer and
     * playBtn starts playback.
     */
    @OnClick({R.id.right_image, R.id.playBtn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:
                player.togglePlay();
                break;
            case R.id.playBtn:
                startPlay();
                break;

            default:
                break;
        }
    }

    private void startPlay() {
        // A second tap while playing is ignored.
        if (isPlaying) {
            return;
        }
        isPlaying = true;

        mPlayBtn.setVisibility(View.GONE);

        PlayactBean playact = playactData.getData();

        if (playact.getIs_caption() == 1) {
            mSubTitleView.setVisibility(View.VISIBLE);
        }

        String configPath = AppFileUtils.getTempDir() + "/" + "playact_config.txt";
        // An empty return means the config was written; any other text is an error message to
        // show.
        String msg = PlayactManager.writeConfigFile(playactData.getData(), configPath);

        if (!TextUtils.isEmpty(msg)) {//生成配置文件失败
            ToastHelper.showShort(msg);
            // Restores the play button so the user can try again.
            resetPlayState();
            return;
        }

        String[] aacPaths = new String[playact.getDatas().size()];

        for (int i = 0; i < playact.getDatas().size(); ++i) {
            PlayactDataBean data = playact.getDatas().get(i);
            // One audio path per segment, in list order, preferring the recorded take over the
            // bundled file.
            aacPaths[i] = data.recordData != null ? data.recordData.getAudioPath() : getAudioPath(data);
        }

        String videoPath = AppFileUtils.getDefaultCacheDir();

        File parentFile = new File(videoPath);

        // Background audio is mixed in only when the playact names a file for it.
        if (!TextUtils.isEmpty(playact.getBg_aac())) {
            String bgAacPath = PlayactManager.rootDir + playact.getFolder() + "/" + playact.getBg_aac();
            mVideoView.setMixAudio(bgAacPath);
        }

        mVideoView.setInsertAudio(aacPaths);
        // The source root is the parent of the default cache dir plus a trailing slash; the config
        // file and totalDuration from above go with it.
        mVideoView.setSource(parentFile.getParent() + "/", null, configPath, totalDuration, 15, 1, videoWidth, videoHeight);

        mVideoView.startWithMode(-1, 0);
    }

    private void pausePlay() {
        if (isPlaying) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Only this clears isPlaying, so it must run after every end, error or failed start before
     * startPlay can run again.
     */
    private void resetPlayState() {
        isPlaying = false;
        mProgressView.setProgress(0);
        mPlayBtn.setVisibility(View.VISIBLE);
        mPbDownload.setVisibility(View.GONE);
        mSubTitleView.setVisibility(View.GONE);
    }

    private String getAudioPath(PlayactDataBean data) {
        return getBasePath(data) + ".aac";
    }

    private String getThumbPath(PlayactDataBean data) {
        return getBasePath(data) + ".png";
    }

    /**
     * Bundled segment files sit under rootDir, then the playact folder, then fname; the audio and
     * thumbnail paths add .aac or .png.
     */
    private String getBasePath(PlayactDataBean data) {
        return PlayactManager.rootDir + playactData.getData().getFolder() + "/" + data.getFname();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player before unregistering from EventBus.
        mVideoView.release();
        EventBus.getDefault().unregister(this);
    }

}
