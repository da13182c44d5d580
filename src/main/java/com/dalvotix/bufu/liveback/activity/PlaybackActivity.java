/*
 * Plays a recorded live broadcast in a full-screen VideoView, with a seek bar, time labels, a
 * pause toggle and a share popup. onCreate injects the views, reads the user id, live id and cover
 * URL from the intent, registers a screen-state listener and sends the playback info request,
 * whose listener is handed this activity. Within this class the three-value playState guards each
 * transition: preparePlayer only leaves STOPPED, pausePlayback only leaves PLAYING, resumePlayback
 * only leaves PAUSED, and stopPlayback returns to STOPPED. onPrepared starts the progress updater
 * and reveals the video; screen-off, onPause and finish pause or stop playback, and onDestroy
 * releases the player, updater and receiver.
 */
package com.dalvotix.bufu.liveback.activity;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;
import com.dalvotix.bufu.bean.http.params.PlaybackRequest;
import com.dalvotix.bufu.bean.http.results.PlaybackResult;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.liveback.header.PlaybackHeader;
import com.dalvotix.bufu.onlive.adapter.ShareAdapter;
import com.dalvotix.bufu.onlive.bean.ShareBean;
import com.dalvotix.bufu.onlive.component.live.LiveLoadView;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PlaybackActivity extends BaseActivity {
    private final String tag = "PlaybackActivity";
    /**
     * Values of playState; the pause button is set selected on entering STOPPED or PAUSED and
     * unselected on entering PLAYING.
     */
    private static final int STATE_PLAYING = 0;
    private static final int STATE_STOPPED = 1;
    private static final int STATE_PAUSED = 2;
    /**
     * Ties screen events to playback: turning the screen off pauses, but only unlocking resumes,
     * so a screen that lights up on the lock screen stays paused.
     */
    private class ScreenStateHandler implements ScreenStateService.ScreenStateListener {
        @Override
        public void onScreenOn() {
            LogUtil.info(tag, "开屏");
        }

        @Override
        public void onScreenOff() {
            LogUtil.info(tag, "锁屏");
            pausePlayback();
        }

        @Override
        public void onUserPresent() {
            LogUtil.info(tag, "解锁");
            resumePlayback();
        }
    }

    LiveShareData shareData;
    /**
     * Playback position in milliseconds from VideoView.getCurrentPosition, saved in onPause and
     * seeked back to in onResume.
     */
    private int playPosition;
    /**
     * Share popup built by showShareMenu; null means the next share click builds a new one, and
     * dismissSharePopup resets it to null.
     */
    private PopupWindow sharePopup;

    @ViewInject(R.id.pre_load)
    LiveLoadView preLoadView;
    @ViewInject(R.id.videoView)
    VideoView videoView;
    @ViewInject(R.id.defaultImg)
    ImageView coverImage;
    @ViewInject(R.id.load)
    ProgressBar loadProgress;

    @ViewInject(R.id.progress)
    SeekBar seekBar;

    @ViewInject(R.id.liveHeader)
    PlaybackHeader header;

    @ViewInject(R.id.pause)
    ImageView pauseButton;

    @ViewInject(R.id.currentTime)
    TextView currentTimeText;

    @ViewInject(R.id.totalTime)
    TextView totalTimeText;

    @ViewInject(R.id.share)
    ImageView shareButton;

    @ViewInject(R.id.exit)
    ImageView exitButton;

    private ScreenStateService screenReceiver;

    private long userId;
    private long liveId;
    String imageUrl;
    String videoPath;

    /**
     * Starts STOPPED so the first preparePlayer call, which returns unless the state is STOPPED,
     * can proceed once videoPath is known.
     */
    int playState = STATE_STOPPED;
    /**
     * True from onPrepared until stopPlayback resets it.
     */
    private boolean isPrepared = false;
    /**
     * While true, updateProgress changes only the time label and leaves the seek bar where the
     * user is dragging it.
     */
    boolean isSeeking = false;
    /**
     * When set, onResume re-prepares the player at playPosition and then clears it.
     */
    private boolean resumeNeeded = false;
    Handler handler = new Handler();
    /**
     * Posted in onPrepared and removed in onDestroy so it cannot keep running against a destroyed
     * activity.
     */
    Runnable progressUpdater = new ProgressUpdateTask(this);

    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playback);

        // Order matters: initData injects the views that initPlayer and initListeners touch, and
        // initPlayer ends by sending the network request.
        initData();
        initPlayer();
        initListeners();
    }

    private void initData() {
        ViewUtils.inject(this);

        userId = getIntent().getLongExtra("uid", 0);
        liveId = getIntent().getLongExtra("liveId", 0);
        imageUrl = getIntent().getStringExtra("url");

        screenReceiver = new ScreenStateService(this);
        screenReceiver.setListener(new ScreenStateHandler());
    }

    private void initPlayer() {
        preLoadView.setImg(imageUrl);
        preLoadView.showLoading();
        // Pins the VideoView to all four parent edges so it stretches over the whole layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams);

        requestPlaybackInfo();
    }

    private void initListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    @OnClick({R.id.share, R.id.pause, R.id.exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // Without share info the click does nothing.
                if (shareData == null) {
                    break;
                }
                toggleShareMenu();

                int[] shareButtonLocation = new int[2];
                shareButton.getLocationOnScreen(shareButtonLocation);

                int popupWidth = sharePopup.getWidth();
                int popupHeight = sharePopup.getHeight();

                // Centers the popup horizontally on the button and puts its bottom edge at the
                // button's vertical middle, then shifts it 10dp right and 10dp up; e.g. button at
                // x 600 and 60px wide, popup 240px wide, 10dp = 30px gives x = 600 - 120 + 30 + 30
                // = 540.
                sharePopup.showAtLocation(shareButton, Gravity.NO_GRAVITY,
                        shareButtonLocation[0] - popupWidth / 2 + shareButton.getWidth() / 2 + DensityUtils.dip2px(context, 10),
                        shareButtonLocation[1] - popupHeight + shareButton.getHeight() / 2 - DensityUtils.dip2px(context, 10));
                break;
            case R.id.pause:
                // The button cycles: PAUSED resumes, STOPPED (initially or after the video ends or
                // fails) restarts from the beginning, PLAYING pauses.
                if (playState == STATE_PAUSED) {
                    resumePlayback();
                } else if (playState == STATE_STOPPED) {
                    startPlayback();
                } else {
                    pausePlayback();
                }
                break;
            case R.id.exit:
                dismissOrFinish();
                break;
        }
    }

    private void requestPlaybackInfo() {
        PlaybackRequest playbackRequest = new PlaybackRequest(userId, liveId);
        ObjectRequest<PlaybackResult> playbackInfoRequest = new ObjectRequest<PlaybackResult>(playbackRequest, PlaybackResult.class, new PlaybackResultListener(this), this);
        volleyClient.addRequest(playbackInfoRequest);
    }

    /** 开始播放，从头开始 */
    public void startPlayback() {
        // Same as preparePlayer(false), so it is ignored unless the state is STOPPED and videoPath
        // is set.
        preparePlayer(false);
    }

    /**
     * 开始播放
     * @param scrollToPlayPosition true ，播放前先调到播放位置<br> false，播放前进度不做处理<br>
     */
    public void preparePlayer(boolean scrollToPlayPosition) {
        // The guard makes repeated calls harmless; without a videoPath nothing starts.
        if (playState != STATE_STOPPED || videoPath == null) {
            return;
        }

        // The state becomes PLAYING before the player is ready, so a pause arriving during
        // preparation moves it to PAUSED and onPrepared then skips start().
        playState = STATE_PLAYING;
        pauseButton.setSelected(false);

        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(this::onCompletion);
        videoView.setOnErrorListener(this::onError);

        // Setting the path begins asynchronous preparation that ends in onPrepared or onError.
        videoView.setVideoPath(videoPath);

        if (scrollToPlayPosition) {
            // The seek bar and label are moved to playPosition at once, without waiting for
            // preparation.
            videoView.seekTo(playPosition);
            updateProgress(playPosition);
        }

    }

    void onPrepared(MediaPlayer mp) {
        if (playState == STATE_PLAYING) {
            videoView.start();
        }
        // Progress polling starts even when the video stays paused, so the bar still tracks the
        // paused position.
        handler.post(progressUpdater);
        preLoadView.setVisibility(View.GONE);
        // 隐藏封面
        coverImage.setVisibility(View.GONE);

        // getDuration is in milliseconds, so the seek bar range and all progress values are
        // milliseconds.
        setMaxProgress(videoView.getDuration());
        if (!DeviceUtils.isWifi()) {
            ToastUtils.show(context, "当前处于非wifi网络环境下，继续播放可能产生流量");
        }
        isPrepared = true;
    }

    void onCompletion(MediaPlayer mp) {
        onPlaybackEnded();
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not go on to call onCompletion;
     * the state is reset here through onPlaybackEnded instead.
     */
    boolean onError(MediaPlayer mp, int what, int extra) {
        String msg = "视频播放错误，错误码" + what + "_" + extra;

        // While the preload view reports state 2 the message is shown inside it, otherwise as a
        // toast.
        if (preLoadView.getState() == 2) {
            preLoadView.showErrorMessage(msg);
        } else {
            ToastUtils.show(context, msg);
        }
        onPlaybackEnded();
        return true;
    }

    /** 继续播放 */
    public void resumePlayback() {
        if (playState == STATE_PAUSED) {
            playState = STATE_PLAYING;
            pauseButton.setSelected(false);
            videoView.start();
        }
    }

    /** 暂停播放 */
    public void pausePlayback() {
        if (playState == STATE_PLAYING) {
            playState = STATE_PAUSED;
            pauseButton.setSelected(true);
            // Hides the buffering indicator, which would otherwise stay up while paused.
            loadProgress.setVisibility(View.GONE);
            videoView.pause();
        }
    }

    /** 播放完成 */
    public void onPlaybackEnded() {
        stopPlayback(true);
    }

    /** 停止播放 */
    public void stopPlayback(boolean resetProgress) {
        // A no-op when already STOPPED, so finish after completion does not stop the player twice.
        if (playState != STATE_STOPPED) {
            playState = STATE_STOPPED;
            loadProgress.setVisibility(View.GONE);
            // With resetProgress the label and bar return to 0 and the cover image comes back;
            // finish passes false and keeps them.
            if (resetProgress) {
                currentTimeText.setText(formatTime(0));
                updateProgress(0);
                coverImage.setVisibility(View.VISIBLE);
            }
            pauseButton.setSelected(true);
            videoView.stopPlayback();
            isPrepared = false;
        }
    }

    private void setMaxProgress(int value) {
        seekBar.setMax(value);
        // value is milliseconds; e.g. 125000 gives "/02:05".
        String totalTime = String.format("/%s", formatTime(value / 1000));
        totalTimeText.setText(totalTime);

    }

    void updateProgress(int value) {
        if (!isSeeking) {
            seekBar.setProgress(value);
        }
        String currentTime = formatTime(value / 1000);
        currentTimeText.setText(currentTime);
    }

    /**
     * Takes whole seconds: under a minute gives "00:ss", under an hour "mm:ss", otherwise
     * "hh:mm:ss"; e.g. 45 gives "00:45", 125 gives "02:05", 3725 gives "01:02:05".
     */
    private String formatTime(long seconds) {
        if (seconds < 60) {
            return "00:" + twoDigits(seconds);
        }
        if (seconds < 60 * 60) {
            return twoDigits(seconds / 60) + ":" + twoDigits(seconds % 60);
        }
        return twoDigits(seconds / 3600) + ":" + twoDigits(seconds % 3600 / 60) + ":"
                + twoDigits(seconds % 60);
    }

    /**
     * Pads 0 to 9 with a leading zero; larger values, including hours above 99, are returned
     * unchanged.
     */
    private String twoDigits(long value) {
        if (value > 9) {
            return "" + value;
        } else {
            return "0" + value;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-prepares from STOPPED at the saved position, with the cover shown until onPrepared
        // hides it.
        if (resumeNeeded) {
            preparePlayer(true);
            coverImage.setVisibility(View.VISIBLE);
            resumeNeeded = false;
        }
        // Restores the position saved in onPause; resumePlayback then restarts only a paused
        // video, so a stopped one stays stopped.
        videoView.seekTo(playPosition);
        resumePlayback();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (playState == STATE_PLAYING && isPrepared) {
            playPosition = videoView.getCurrentPosition();
        }
        pausePlayback();
        playPosition = videoView.getCurrentPosition();
    }

    private void toggleShareMenu() {
        // An existing popup is dismissed, otherwise a new one is built; onClick then shows
        // whatever sharePopup holds.
        if(sharePopup!=null){
            sharePopup.dismiss();
        }else{
            showShareMenu();
        }
    }

    /** 显示分享菜单 */
    protected void showShareMenu() {

        List<ShareBean> shareBeans = new ArrayList<ShareBean>();
        String[] names = { "微信好友","朋友圈", "新浪微博", "QQ好友", "QQ空间" };
        int[] shareImgs = { R.drawable.chats_icon,R.drawable.friends_circle_icon,
                R.drawable.sina_icon, R.drawable.qq_icon,
                R.drawable.zone_icon };
        // Maps each list row to the platform index given to the share builder; the first two rows
        // are swapped, so row 0 uses platform 1 and row 1 uses platform 0.
        int[] positions={1,0,2,3,4};
        for (int i = 0; i < names.length; i++) {
            ShareBean bean = new ShareBean();
            bean.setShareImg(shareImgs[i]);
            bean.setShareName(names[i]);
            bean.setPosition(positions[i]);
            shareBeans.add(bean);
        }

        View contentView = LayoutInflater.from(PlaybackActivity.this).inflate(R.layout.popwindow_live_share, null);
        ListView view = (ListView) contentView.findViewById(R.id.list_view);
        view.setDivider(null);
        view.setAdapter(new ShareAdapter(this, shareBeans));

        ShareEntity shareEntity = new ShareEntity(shareData.getShare_url(), shareData.getShare_title(), null, shareData.getShare_image(), shareData.getShare_content());
        final ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(PlaybackActivity.this, shareEntity);
        builder.init();

        view.setOnItemClickListener((parent, itemView, position, id) -> onShareItemClick(shareBeans, builder, parent, itemView, position, id));
        // The popup is 80dp wide and 180dp tall; showSharePopup only builds it, and onClick
        // positions and shows it.
        showSharePopup(contentView, DensityUtils.dip2px(PlaybackActivity.this, 80), DensityUtils.dip2px(PlaybackActivity.this, 180));

    }

    void onShareItemClick(List shareBeans, ShareDialog.ShareDialogBuilder builder, AdapterView parent, View view, int position, long id) {
        // Dismisses and clears the popup before sharing, so the next share click builds a fresh
        // menu.
        dismissSharePopup();
        ShareBean bean = (ShareBean) shareBeans.get(position);
        // 设置分享的平台
        builder.setPlatform(bean.getPosition());
        // 分享操作
        builder.share();
    }

    private void showSharePopup(View contentView, int width, int height) {
        sharePopup = new PopupWindow(contentView, width, height, true);
        // A background drawable together with outside-touchable lets touches outside the popup
        // dismiss it.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
    }

    private void dismissSharePopup() {
        if(sharePopup != null) {
            if(sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
            sharePopup = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Stops after super.finish without resetting progress, so the shown time and bar stay as
        // they were while the activity closes.
        stopPlayback(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView != null) {
            videoView.stopPlayback();
        }
        // Stops the updater loop that onPrepared started, then unregisters the screen receiver
        // created in initData.
        handler.removeCallbacks(progressUpdater);
        screenReceiver.unregister();
    }

}
