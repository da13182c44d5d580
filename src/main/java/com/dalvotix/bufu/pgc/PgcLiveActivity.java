/*
 * Screen for PGC live content that pairs a native VideoView player with a WebView page below it.
 * onCreate reads intent extras, binds views, then picks a play mode (preheat cover image, live, or
 * replay) and starts the video when a media URL exists. Playback moves between stopped, playing
 * and paused states driven by the pause button, seek bar, lifecycle callbacks and static handlers
 * that the listener classes forward to, while a self-rescheduling Runnable refreshes time and
 * progress each second. Full screen switches the video to landscape, and completion shows an end
 * panel filled from a server request.
 */
package com.dalvotix.bufu.pgc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.PgcEndRequest;
import com.dalvotix.bufu.bean.http.results.PgcEndResult;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.onlive.component.live.LiveLoadView;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * PGC直播界面
 */
public class PgcLiveActivity extends BaseActivity {

    WebView webView;
    RelativeLayout videoLayout;
    VideoView videoView;
    LiveLoadView loadView;
    TextView titleView;

    /**
     * Built once in initPlayerAndWeb and reused by the loadUrl calls in onShow and playLive, so
     * sign and nonce stay the values computed at setup.
     */
    Map<String, String> httpHeaders;
    String shareContent;
    String shareImage;
    String shareUrl;
    String shareTitle;

    private long liveId;
    private String pageUrl;
    private String videoTitle;
    private String imageUrl;
    private String mediaUrl;

    /**
     * Read from the intent, defaulting to STATE_PREHEAT (0), and consulted only in
     * initPlayerAndWeb.
     */
    private int liveStatus;                     //0:未开始 1:直播中 其他:回放
    /**
     * Counted up once per second by progressUpdater in live mode and shown as the elapsed time.
     */
    private long durationSeconds;             //直播已进行的秒数
    /**
     * Starts at STATE_LIVE, which in PlayerState means stopped; startPlayback only proceeds from
     * that value.
     */
    int playerState = PlayerState.STATE_LIVE;       //播放状态
    /**
     * Holds a PlayMode value, set in initPlayerAndWeb and switched to MODE_VOD by playLive.
     */
    int playMode;                  //播放模式
    private int videoHeight;                   //竖屏播放时的高度
    /**
     * In milliseconds; restored by onResume and by startPlayback(true).
     */
    private int savedPosition;                  //onPause暂停并保存的播放位置
    boolean fullScreen;

    private RelativeLayout topLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private RelativeLayout bottomLayout;
    private ImageView pauseButton;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar progressBar;
    ImageView fullScreenButton;

    /**
     * Toggled only by clicks on the video area while in full screen; exitFullScreen resets it to
     * true.
     */
    private boolean controlsVisible = true;
    private boolean seekingByUser = false;      //用户是否在拖动播放进度条

    private RequestSigner requestSigner;


    //预热相关
    private ImageView preheatImage;

    //直播结束布局
    private RelativeLayout liveEndLayout;
    private TextView viewerNumView;
    private TextView durationView;


    /**
     * Order matters: extras are read before the layout, and views are bound before
     * initPlayerAndWeb, which uses both and the RequestSigner created in readIntentExtras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.pgc_activity);
        bindViews();
        initPlayerAndWeb();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        shareImage = intent.getStringExtra("share_image");
        shareUrl = intent.getStringExtra("share_url");
        shareContent = intent.getStringExtra("share_content");
        shareTitle = intent.getStringExtra("share_title");
        // A missing status defaults to STATE_PREHEAT, which is 0, the same value as STATE_STARTED.
        liveStatus = intent.getIntExtra("status", PlayerState.STATE_PREHEAT);
        videoTitle = intent.getStringExtra("title");
        mediaUrl = intent.getStringExtra("media_url");
        imageUrl = intent.getStringExtra("image_url");
        durationSeconds = intent.getLongExtra("duration_time", 0);
        liveId = intent.getLongExtra("liveId", 0);
        requestSigner = new RequestSigner();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Reloads the page with the stored headers, which initPlayerAndWeb fills during onCreate.
     */
    @Override
    public void onShow() {
        webView.loadUrl(pageUrl, httpHeaders);
    }

    private void bindViews() {
        videoLayout = (RelativeLayout) findViewById(R.id.videoLay);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080*9/16 = 607 pixels.
        videoHeight = DensityUtils.getScreenWidth() * 9 / 16;    //竖屏下视频高度为宽度乘9/16(16:9)
        params.height = videoHeight;
        videoLayout.setLayoutParams(params);
        videoView = (VideoView) findViewById(R.id.videoView);
        loadView = (LiveLoadView) findViewById(R.id.pre_load);
        topLayout = (RelativeLayout) findViewById(R.id.topLay);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (ImageView) findViewById(R.id.shareBtn);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLay);
        pauseButton = (ImageView) findViewById(R.id.pause);
        currentTimeView = (TextView) findViewById(R.id.currentTime);
        totalTimeView = (TextView) findViewById(R.id.totalTime);
        progressBar = (SeekBar) findViewById(R.id.progress);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);


        //直播预热
        preheatImage = (ImageView) findViewById(R.id.preheatImg);

        //直播结束布局
        liveEndLayout = (RelativeLayout) findViewById(R.id.liveEndLay);
        viewerNumView = (TextView) findViewById(R.id.viewerNum);
        durationView = (TextView) findViewById(R.id.durationTime);


    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initPlayerAndWeb() {
        //判断此时是否为预热,否则为直播或回放视频
        if (liveStatus == PlayerState.STATE_PREHEAT && mediaUrl == null) {
            playMode = PlayMode.MODE_PREHEAT;
            ImageLoader.loadImage(activityContext, imageUrl, preheatImage);
        } else {
            //处理直播还是回放视频
            if (liveStatus == PlayerState.STATE_LIVE) {
                playMode = PlayMode.MODE_LIVE;
                // Shows the elapsed seconds from the intent, for example 125 as 02:05.
                currentTimeView.setText(formatTime(durationSeconds));
            } else {
                playMode = PlayMode.MODE_VOD;
            }
            titleView.setText(videoTitle);
            //预加载
            loadView.setImg(imageUrl);
            loadView.showWaitingAnim();
            // Starts the player only if mediaUrl is non-null, see startPlayback.
            playFromStart();
        }

        updateViewsForMode(playMode);

        webView = (WebView) findViewById(R.id.webView);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        httpHeaders = new HashMap<>();
        httpHeaders.put("version", String.valueOf(DeviceInfo.getAppVersionCode(activityContext)));
        httpHeaders.put("machinecode", DeviceInfo.getDeviceId());
        httpHeaders.put("logintype", "android");
        httpHeaders.put("channel", DeviceInfo.getUmengChannel(activityContext));
        httpHeaders.put("uid", String.valueOf(UserUtils.getUserId()));
        // sign and noncestr come from the same RequestSigner and are computed only once, here.
        httpHeaders.put("sign", requestSigner.sign());
        httpHeaders.put("noncestr", requestSigner.getNonce());

        webView.setWebChromeClient(webChromeClient);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        webView.loadUrl(pageUrl, httpHeaders);

        // 使用我们自定义的WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Follow-up navigations stay inside this WebView, loaded without httpHeaders.
                view.loadUrl(url);
                return true;
            }
        });

        //绑定监听器
        bindListeners();
    }

    /**
     * Preheat only shows the cover image and leaves the time and progress views as they were.
     */
    private void updateViewsForMode(int mode) {
        switch (mode) {
            case PlayMode.MODE_LIVE:
                preheatImage.setVisibility(View.GONE);
                totalTimeView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case PlayMode.MODE_VOD:
                preheatImage.setVisibility(View.GONE);
                totalTimeView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case PlayMode.MODE_PREHEAT:
                preheatImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(PgcBackClickListener.create(this));
        shareButton.setOnClickListener(PgcShareClickListener.create(this));
        pauseButton.setOnClickListener(PgcPauseClickListener.create(this));

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekingByUser = true;
            }

            // Releasing the bar first makes sure something plays: a stopped player is restarted
            // from scratch, a paused one resumed. The seek target is the bar value in
            // milliseconds, because setProgressMax sets the max to the video duration in ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerState == PlayerState.STATE_LIVE) {
                    playFromStart();
                } else if (playerState == PlayerState.STATE_PAUSED) {
                    resumePlayback();
                }
                videoView.seekTo(seekBar.getProgress());
                seekingByUser = false;
            }
        });

        fullScreenButton.setOnClickListener(PgcFullScreenClickListener.create(this));

        // Taps on the video toggle the top and bottom bars only in full screen.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    if (controlsVisible) {
                        topLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    controlsVisible = !controlsVisible;
                }
            }
        });
    }

    /**
     * Same behaviour as the back key in onKeyDown: leave full screen first, otherwise pause the
     * WebView and close.
     */
    static void onBackClick(PgcLiveActivity activity, View view) {
        if (activity.fullScreen) {
            activity.exitFullScreen();
        } else {
            activity.webView.onPause();
            activity.dismissOrFinish();
        }
    }

    static void onShareClick(PgcLiveActivity activity, View view) {
        new ShareDialog(activity.activityContext, new ShareItem(3, activity.shareUrl, activity.shareTitle,
                activity.shareContent, activity.shareImage)).show();
    }

    /**
     * In replay, paused resumes, stopped restarts and playing pauses. In live or preheat there is
     * no pause: a playing stream is stopped, and anything else restarts with the waiting
     * animation.
     */
    static void onPauseClick(PgcLiveActivity activity, View view) {
        if (activity.playMode == PlayMode.MODE_VOD) {
            if (activity.playerState == PlayerState.STATE_PAUSED) {
                activity.resumePlayback();
            } else if (activity.playerState == PlayerState.STATE_LIVE) {
                activity.playFromStart();
            } else {
                activity.pausePlayback();
            }
        } else if (activity.playerState == PlayerState.STATE_STARTED) {
            activity.stopVideo();
        } else {
            activity.loadView.showWaitingAnim();
            activity.playFromStart();
        }
    }

    static void onFullScreenClick(PgcLiveActivity activity, View view) {
        if (activity.fullScreen) {
            activity.exitFullScreen();
        } else {
            // Entering full screen hides the page, shows the title, stretches the video area over
            // the whole screen and forces landscape; the flag drives the button's selected state.
            activity.webView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            activity.videoLayout.setLayoutParams(params);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.fullScreen = true;
            activity.fullScreenButton.setSelected(activity.fullScreen);
        }
    }


    /**
     * Reverses onFullScreenClick: page and bars shown, title hidden, height restored from
     * videoHeight and portrait forced; background colour 0 makes the top bar transparent.
     */
    final void exitFullScreen() {
        webView.setVisibility(View.VISIBLE);
        topLayout.setBackgroundColor(0);
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        params.height = videoHeight;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoLayout.setLayoutParams(params);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreen = false;
        fullScreenButton.setSelected(fullScreen);
    }


    /**
     * Switches to another item in replay mode. A playing or paused video is stopped first so
     * startPlayback's stopped-state check passes, and mediaUrl is set before playFromStart because
     * it must be non-null there. The shareTitle argument goes to the title view, share_title to
     * the share data.
     */
    public void playLive(long live_id, String shareTitle, String messageImgUrl, String media_url,
                         String playUrl, String shareContent, String shareImgUrl,
                         String share_title, String share_url) {
        if (playerState != PlayerState.STATE_LIVE) {
            stopVideo();
        }
        this.liveId = live_id;
        this.shareContent = shareContent;
        this.shareImage = shareImgUrl;
        this.shareTitle = share_title;
        this.shareUrl = share_url;
        playMode = PlayMode.MODE_VOD;
        updateViewsForMode(playMode);
        titleView.setText(shareTitle);
        webView.loadUrl(playUrl, httpHeaders);
        loadView.setImg(messageImgUrl);
        loadView.showWaitingAnim();
        mediaUrl = media_url;
        playFromStart();
    }


    /**
     * Clears the bar backgrounds, shows the end panel and fetches its stats for the current
     * liveId.
     */
    public void showLiveEnd() {
        topLayout.setBackground(null);
        bottomLayout.setBackground(null);
        liveEndLayout.setVisibility(View.VISIBLE);
        loadEndStats(liveId);
    }

    /**
     * 加载PGC结束接口数据
     *
     * @param matchId 直播的id
     */
    private void loadEndStats(long matchId) {
        PgcEndRequest pgcEndRequest = new PgcEndRequest();
        pgcEndRequest.setLive_id(matchId);
        ObjectRequest request = new ObjectRequest<PgcEndResult>(pgcEndRequest, PgcEndResult.class, new OnRequestListener<PgcEndResult>() {
            @Override
            public void onRequestSuccess(PgcEndResult result) {
                PgcEndResult.PgcEndBean pgcEndBean = result.getBody();
                viewerNumView.setText(pgcEndBean.getVisitor_sum() + "");
                // The server duration is formatted by formatTime as seconds.
                durationView.setText(formatTime(pgcEndBean.getDuration()));
            }
        }, this);
        volleyClient.addRequest(request);
    }

    public void playFromStart() {
        startPlayback(false);
    }

    /**
     * Acts only when stopped and a media URL exists, otherwise nothing happens. Listeners are set
     * before setVideoPath so that preparation reaches onVideoPrepared, which actually starts the
     * video; with useSavedPosition the saved millisecond position is sought and shown at once.
     */
    public void startPlayback(boolean useSavedPosition) {
        if (playerState == PlayerState.STATE_LIVE && mediaUrl != null) {
            playerState = PlayerState.STATE_STARTED;
            pauseButton.setSelected(false);
            videoView.setOnPreparedListener(PgcLivePreparedListener.create(this));
            videoView.setOnCompletionListener(PgcLiveCompletionListener.create(this));
            videoView.setOnErrorListener(PgcLiveErrorListener.create(this));
            videoView.setVideoPath(mediaUrl);
            if (useSavedPosition) {
                videoView.seekTo(savedPosition);
                updateProgress(savedPosition);
            }
        }
    }

    static void onVideoPrepared(PgcLiveActivity activity, MediaPlayer player) {
        // Starts only if the state is still STATE_STARTED, so a stop that happens during
        // preparation is kept.
        if (activity.playerState == PlayerState.STATE_STARTED) {
            activity.videoView.start();
        }
        // Pending runs are removed before posting so only one one-second loop exists.
        activity.handler.removeCallbacks(activity.progressUpdater);
        activity.handler.post(activity.progressUpdater);
        activity.loadView.hideAll();
        // The max is the duration in ms, matching the positions passed to updateProgress.
        activity.setProgressMax(activity.videoView.getDuration());
        activity.playbackStarted = true;
    }

    static void onVideoCompletion(PgcLiveActivity activity, MediaPlayer player) {
        activity.stopVideo();
        // Preheat mode never shows the end panel.
        if (activity.playMode != PlayMode.MODE_PREHEAT) {
            activity.showLiveEnd();
        }
    }

    static boolean onVideoError(PgcLiveActivity activity, MediaPlayer player, int what, int extra) {
        // The message carries both error codes, for example what 1 and extra -1004 give the suffix
        // 1_-1004.
        String message = "视频播放错误，错误码" + what + "_" + extra;
        // 加载视图处于状态2时在其上显示错误，否则弹出提示
        if (activity.loadView.getState() == 2) {
            activity.loadView.showErrorMessage(message);
        } else {
            ToastUtils.show(message);
        }
        activity.stopVideo();
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener and showLiveEnd does not run.
        return true;
    }

    public void resumePlayback() {
        // Does nothing unless paused.
        if (playerState == PlayerState.STATE_PAUSED) {
            playerState = PlayerState.STATE_STARTED;
            pauseButton.setSelected(false);
            videoView.start();
        }
    }


    public void pausePlayback() {
        // Does nothing unless playing.
        if (playerState == PlayerState.STATE_STARTED) {
            playerState = PlayerState.STATE_PAUSED;
            pauseButton.setSelected(true);
            videoView.pause();
        }
    }

    public void stopVideo() {
        resetPlayer(true);
    }

    public void resetPlayer(boolean resetSeekBar) {
        // Does nothing when already stopped; resetSeekBar false keeps the displayed time and bar,
        // and playbackStarted is cleared until the next onVideoPrepared.
        if (playerState != PlayerState.STATE_LIVE) {
            playerState = PlayerState.STATE_LIVE;
            if (resetSeekBar) {
                currentTimeView.setText(formatTime(0));
                updateProgress(0);
            }
            pauseButton.setSelected(true);
            videoView.stopPlayback();
            playbackStarted = false;
        }
    }

    private void setProgressMax(int millis) {
        progressBar.setMax(millis);
        // The total is shown in seconds, for example 95000 ms gives /01:35.
        totalTimeView.setText(String.format("/%s", formatTime(millis / 1000)));
    }

    private void updateProgress(int position) {
        // While the user drags, the bar is left alone so it does not jump under the finger; the
        // time text still follows, for example 61500 ms shows 01:01.
        if (!seekingByUser) progressBar.setProgress(position);
        currentTimeView.setText(formatTime(position / 1000));
    }

    private String formatTime(long second) {
        // Under a minute gets a 00: prefix, under an hour mm:ss, otherwise hh:mm:ss: 59 gives
        // 00:59, 125 gives 02:05 and 3725 gives 01:02:05.
        return second < 60 ? "00:" + padTwoDigits(second) : second < 3600 ? padTwoDigits(second / 60) + ":" + padTwoDigits(second % 60) : padTwoDigits(second / 3600) + ":" + padTwoDigits(second % 3600 / 60) + ":" + padTwoDigits(second % 60);
    }

    private String padTwoDigits(long num) {
        // Adds a leading zero below 10, so 7 becomes 07 and 12 stays 12.
        return num > 9 ? "" + num : "0" + num;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replay seeks back to the position saved in onPause and resumes if paused; live restarts
        // the stream from the start, since onPause stopped it.
        if (playMode == PlayMode.MODE_VOD) {
            videoView.seekTo(savedPosition);
            resumePlayback();
        } else if (playMode == PlayMode.MODE_LIVE) {
            playFromStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playMode == PlayMode.MODE_VOD) {
            if (playerState == PlayerState.STATE_STARTED && playbackStarted)
                savedPosition = videoView.getCurrentPosition();
            pausePlayback();
            // The position read after pausing is the one onResume seeks to, in milliseconds.
            savedPosition = videoView.getCurrentPosition();
        } else if (playMode == PlayMode.MODE_LIVE) {
            stopVideo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        // Consumes only the first back event (repeat count 0); other keys and repeats go to the
        // superclass.
        if (!processed && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fullScreen) {
                exitFullScreen();
            } else {
                webView.onPause();
                dismissOrFinish();
            }
            processed = true;
        }
        return !processed ? super.onKeyDown(keyCode, event) : processed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Removing the updater stops the one-second loop from touching views after the activity is
        // destroyed.
        handler.removeCallbacks(progressUpdater);
    }


    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity, the
     * main thread.
     */
    final Handler handler = new Handler();
    /**
     * True from onVideoPrepared until resetPlayer clears it.
     */
    boolean playbackStarted = false;

    //进度更新
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Live mode counts elapsed seconds itself, one per tick even while stopped, and
            // displays them only while playing; other modes read the player position. Each run
            // re-posts itself after 1000 ms, so the loop lasts until its callbacks are removed, as
            // onDestroy does.
            if (playMode == PlayMode.MODE_LIVE) {
                //已经直播的时间
                durationSeconds++;
                if (playerState == PlayerState.STATE_STARTED) {
                    currentTimeView.setText(formatTime(durationSeconds));
                }

            } else {
                int millis = videoView.getCurrentPosition();
                updateProgress(millis);
            }
            handler.postDelayed(progressUpdater, 1000);
        }
    };


    /**
     * Play mode values 1, 4 and 0 are distinct, unlike the PlayerState values.
     */
    @interface PlayMode {
        int MODE_LIVE = 1;              //正在直播
        int MODE_VOD = 4;                //直播回放
        int MODE_PREHEAT = 0;           //预热
    }

    /**
     * STATE_LIVE means stopped, as its comment and its use in resetPlayer show; STATE_PREHEAT
     * shares 0 with STATE_STARTED and in this class is only compared with liveStatus.
     */
    @interface PlayerState {
        int STATE_LIVE = 1;             //已停止
        int STATE_STARTED = 0;          //播放中
        int STATE_PAUSED = 2;           //暂停时
        int STATE_PREHEAT = 0;
    }
}
