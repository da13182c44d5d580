/*
 * Shows the current user's work for one fight group and lets them play it in a square video view,
 * delete it, or upload a replacement. onCreate binds the views, reads fightId, groupId and the
 * names from the intent, requests the group's media, registers with EventBus and then wires the
 * clicks. Uploading first runs VideoUploadChecker; a sendWhiteInfo event carrying this activity's
 * hash then opens the media chooser, and a type 4 sendVideoinfo event reloads the newly published
 * media by id. Playback stops on pause, pauses when the screen turns off and restarts on unlock,
 * and the player, panel and services are released in onDestroy.
 */
package com.dalvotix.bufu.fight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.params.DeleteVideoRequest;
import com.dalvotix.bufu.bean.http.params.ElectionGetSingleMediaRequest;
import com.dalvotix.bufu.bean.http.params.FightGetMediaRequest;
import com.dalvotix.bufu.bean.http.results.FightGetMediaResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.component.VideoProgressController;
import com.dalvotix.bufu.fight.controller.FightControlPanel;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;
import com.dalvotix.bufu.widget.ShareMenuItem;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;
import com.dalvotix.bufu.widget.refresh.LoadView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FightUploadActivity extends BaseActivity implements View.OnClickListener {
    private long fightId;
    private long groupId;
    private String groupName;
    private String fightName;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    private ImageView backButton;
    private TextView titleView;
    TextureVideoView videoView;
    private VideoProgressController progressPlayer;
    TextView contentView;
    private Button uploadButton;
    private TextView deleteView;
    private FightControlPanel controlPanel;
    private RelativeLayout imageLayout;
    ImageView imageView;
    private View topLayout;
    private View maskView;          //上传模式遮罩
    private View notWorkView;       //没有拍摄上传状态显示的下层布局界面
    ImageView defaultImage;         //默认展示的图片
    View playButton;
    ProgressBar downloadProgress;
    SeekBar seekBar;
    /**
     * Media currently shown, null until a response assigns it; startPlayback does nothing while it
     * is null or has no URL.
     */
    FightMainMediaBean media;
    /**
     * Cleared by stopPlayback.
     */
    boolean playing = false;
    LoadView loadView;
    private ScreenStateService screenMonitor;
    /**
     * Each showProgressDialog call replaces the dialog held here.
     */
    LoadingDialog loadingDialog;
    LoadingDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, which uses the views, and click listeners are bound
        // last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_upload);
        initViews();
        initData();
        bindClickListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        videoView = (TextureVideoView) findViewById(R.id.videoView);
        defaultImage = (ImageView) findViewById(R.id.defaultImg);
        playButton = findViewById(R.id.play);
        downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
        seekBar = (SeekBar) findViewById(R.id.seek);
        topLayout = findViewById(R.id.topLay);
        contentView = (TextView) findViewById(R.id.content);
        deleteView = (TextView) findViewById(R.id.delete);
        uploadButton = (Button) findViewById(R.id.uploadButton);
        imageLayout = (RelativeLayout) findViewById(R.id.imgLay);
        imageView = (ImageView) findViewById(R.id.img);
        maskView = findViewById(R.id.mask);
        notWorkView = findViewById(R.id.notWork);

        loadView = (LoadView) findViewById(R.id.load);
    }

    private void initData() {
        videoView.setSquare();

        Intent intent = getIntent();
        // Missing ids default to 0.
        fightId = intent.getLongExtra("fightId", 0);
        groupId = intent.getLongExtra("groupId", 0);
        groupName = intent.getStringExtra("groupName");
        fightName = intent.getStringExtra("fightName");
        // The title starts with the replace wording; showUploadMode and showChangeMode set it
        // again later.
        titleView.setText("更换" + fightName + "作品");
        progressPlayer = new VideoProgressController(videoView, downloadProgress);
        controlPanel = new FightControlPanel(topLayout);
        screenMonitor = new ScreenStateService(this);
        // Screen on, screen off and unlock events reach the video view through
        // ScreenStateCallback; the monitor is unregistered in onDestroy.
        screenMonitor.setListener(new ScreenStateCallback());
        loadFightMedia(groupId);
        EventBus.getDefault().register(this);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        defaultImage.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    final void showChangeMode() {
        // Change mode dims the top area to 60% opacity, makes the cover and video tappable so they
        // toggle the control panel, hides the mask and empty-state layers, and shows the image
        // layout.
        topLayout.setAlpha(0.6f);
        defaultImage.setClickable(true);
        videoView.setClickable(true);
        maskView.setVisibility(View.GONE);
        notWorkView.setVisibility(View.GONE);
        imageLayout.setVisibility(View.VISIBLE);
        uploadButton.setText("更换" + fightName + "作品");
        titleView.setText("更换" + fightName + "作品");
    }

    final void showUploadMode() {
        topLayout.setAlpha(1f);
        // Upload mode stops any playback, disables those taps, shows the mask and empty-state
        // layer and hides the image layout.
        stopPlayback();
        defaultImage.setClickable(false);
        videoView.setClickable(false);
        maskView.setVisibility(View.VISIBLE);
        notWorkView.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.GONE);
        uploadButton.setText("上传" + fightName + "作品");
        titleView.setText("上传" + fightName + "作品");
    }

    private void loadFightMedia(long groupId) {
        // Requests the current user's media in this group; MediaResponseCallback gets this
        // activity.
        FightGetMediaRequest request = new FightGetMediaRequest(groupId, UserManager.getUid());
        ObjectRequest<FightGetMediaResult> result =
                new ObjectRequest<>(request, FightGetMediaResult.class,
                        new MediaResponseCallback(this), this);
        volleyClient.addRequest(result);
    }

    private void loadSingleMedia(long mid) {
        // Fetches one media item by id and reads it into the same FightGetMediaResult type as the
        // group request.
        ElectionGetSingleMediaRequest request = new ElectionGetSingleMediaRequest(mid);
        ObjectRequest<FightGetMediaResult> result =
                new ObjectRequest<>(request, FightGetMediaResult.class,
                        new SingleMediaCallback(this), this);
        volleyClient.addRequest(result);
    }

    private void uploadWork(Long fightId, Long groupId) {
        VideoUploadChecker.check(this, fightId.longValue(), groupId, new UploadCallback(this), this);
    }

    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // Acts only on codes equal to this activity's hash, so an instance ignores codes meant for
        // other screens; every code is still logged.
        if (code.equals(VideoUploadChecker.hashOf(this))) {
            openMediaChooser();
        }
        LogUtil.log("EventBus", logTag + " 接收填写信息成功 code = " + code);
    }

    final void openMediaChooser() {
        // Type 4 is the same value that receiveSendVideo filters on when the published video comes
        // back.
        MediaIntentDataBean intentBean = new MediaIntentDataBean(4);
        intentBean.setFightId(fightId);
        intentBean.setGroupId(groupId);
        intentBean.setGroupName(groupName);
        intentBean.setIsExist(1);
        intentBean.setIsPre(1);
        MediaLauncher.launch(context, intentBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismissOrFinish();
                break;
            case R.id.defaultImg:
            case R.id.videoView:
                // Taps on the cover or the video toggle the control panel.
                controlPanel.setShowing(!controlPanel.isShowing());
                break;
            case R.id.play:
                // The selected state is flipped first and then sets the direction: selected starts
                // playback, unselected stops it.
                playButton.setSelected(!playButton.isSelected());
                if (playButton.isSelected()) {
                    startPlayback();
                } else {
                    stopPlayback();
                }
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
            case R.id.uploadButton:
                uploadWork(Long.valueOf(fightId), Long.valueOf(groupId));
                break;
        }
    }

    final void showLoading() {
        showProgressDialog("获取视频数据中...");
    }

    private void showProgressDialog(String msg) {
        loadingDialog = new LoadingDialog(this);
        // Cancelable is turned off after show, so the back key does not dismiss the loading
        // dialog.
        loadingDialog.setMessage(msg).create().show();
        loadingDialog.getDialog().setCancelable(false);
    }

    final void deleteVideo(long mid) {
        // Deletion is sent for the current user and the given media id; DeleteCallback handles the
        // response.
        DeleteVideoRequest request = new DeleteVideoRequest(UserManager.getUid(), mid);
        ObjectRequest<NullResult> result = new ObjectRequest<>(request, NullResult.class,
                new DeleteCallback(this),
                this);
        volleyClient.addRequest(result);
    }

    private void showDeleteDialog() {
        final ShareMenuItem deleteDialog = new ShareMenuItem(context, R.style.add_dialog);
        // Taps outside the dialog do not close it; the cancel and confirm buttons wired below get
        // listeners that hold the dialog.
        deleteDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = deleteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With TOP gravity, y is an offset in pixels from the top edge, so the dialog sits 370 px
        // down.
        lp.y = 370;
        dialogWindow.setAttributes(lp);
        deleteDialog.show();
        // The content view is read after show, and both buttons are looked up in it.
        View view = deleteDialog.getContentView();
        Button delete_cancel = (Button) view.findViewById(R.id.deleteCancel);
        delete_cancel.setOnClickListener(new DeleteCancelListener(this, deleteDialog));

        Button delete_ok = (Button) view.findViewById(R.id.delete_ok);
        delete_ok.setOnClickListener(new DeleteConfirmListener(this, deleteDialog));
    }

    @Subscriber(tag = "sendVideoinfo")
    private void receiveSendVideo(SendVideoInfoBean vibean) {
        if (vibean.getType() == 4) {
            // A published type 4 video is loaded by its id, so the screen shows the new work.
            loadSingleMedia(vibean.getVideoId());
            LogUtil.log("EventBus", logTag + "接收视频发布成功=" + vibean.toString());
        }
    }

    private void startPlayback() {
        // Listeners are attached before setVideoPath, so preparation, errors, surface updates and
        // completion of this playback all reach the activity's listener objects.
        if (media != null && !TextUtils.isEmpty(media.getMedia_url())) {
            progressPlayer.start();
            playButton.setVisibility(View.GONE);
            controlPanel.onPlayStart();
            playButton.setSelected(true);

            videoView.setOnPreparedListener(new PlayerPreparedListener(this));
            videoView.setOnSTDestroyedListener(new PlayerDestroyedListener(this));
            videoView.setOnVideoErrorListener(new PlayerErrorListener(this));
            videoView.setOnSTUpdatedListener(new PlayerUpdatedListener(this));
            videoView.setOnCompletionListener(new PlayerCompletionListener(this));
            videoView.setVideoPath(media.getMedia_url());
        }
    }

    final void stopPlayback() {
        // Returns the player to its idle state: control panel shown, cover and play button
        // visible, download progress hidden and the seek bar emptied with max 0.
        controlPanel.setShowing(true);
        controlPanel.onPlayStop();
        playing = false;
        progressPlayer.stop();
        videoView.stopPlayback();
        defaultImage.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        seekBar.setMax(0);
        playButton.setSelected(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any playback stops whenever the activity leaves the foreground.
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then stops the video and releases the progress controller,
        // control panel and screen monitor created in initData.
        EventBus.getDefault().unregister(this);
        videoView.stopPlayback();
        progressPlayer.release();
        controlPanel.release();
        screenMonitor.unregister();
    }

    private class ScreenStateCallback implements ScreenStateService.ScreenStateListener {
        // 开屏
        @Override
        public void onScreenOn() {
            LogUtil.log(logTag, "开屏");
        }

        // 锁屏
        @Override
        public void onScreenOff() {
            LogUtil.log(logTag, "锁屏");
            // Turning the screen off only pauses the video; unlocking resumes it through start.
            videoView.pause();
        }

        // 解锁
        @Override
        public void onUserPresent() {
            LogUtil.log(logTag, "解锁");
            videoView.start();
        }
    }

}
