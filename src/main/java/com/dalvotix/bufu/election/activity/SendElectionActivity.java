/*
 * Shows the works the current user has uploaded for one match, plays the selected one, and lets
 * the user delete a work or upload another. onCreate reads the match from the intent, binds the
 * views and requests the user's list of works. A list reply first resets the screen to the empty
 * state, then selects the first item if there is one. Upload goes through VideoUploadChecker and
 * MediaLauncher, and EventBus events bring the result back, which fetches the new work and puts it
 * at the front. The selected work, the last upload check and the playing flag are shared by the
 * callbacks, so uploads need a passed check first.
 */
package com.dalvotix.bufu.election.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.params.DeleteVideoRequest;
import com.dalvotix.bufu.bean.http.params.ElectionGetSingleMediaRequest;
import com.dalvotix.bufu.bean.http.params.SendElectionRequset;
import com.dalvotix.bufu.bean.http.results.ElectionGetSingleMediaResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendElectionResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.component.VideoProgressController;
import com.dalvotix.bufu.election.adapter.SendElectionAdapter;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.exceptions.IdErrorException;
import com.dalvotix.bufu.fight.controller.FightControlPanel;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.service.ScreenStateService;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;
import com.dalvotix.bufu.widget.ShareMenuItem;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.refresh.LoadView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 上传赛事作品
 */
public class SendElectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared client; every request built here is queued on it, and the listener receives only
     * successful replies.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();

    /**
     * Required match id, checked to be above 0 in loadIntentData; sent with the list request, the
     * upload check and the upload page.
     */
    private long matchId;
    private String title;
    /**
     * Optional; defaults to 0 when the extra is absent, and is passed only to the upload page.
     */
    private long groupId;


    private VideoProgressController videoHelper;
    private FightControlPanel controlHelper;
    private ScreenStateService screenService;
    LoadingDialog loadingDialog;
    int selectedPosition;

    LoadingDialog dialog;


    /**
     * UI items;
     */
    private View backView;//返回按钮
    private TextView titleView;//标题
    TextureVideoView videoView;//视频播放器
    ImageView defaultImage;//默认截图
    View playView;//播放按钮
    ProgressBar progressBar;//加载进度条
    SeekBar seekBar;//进度条


    private View topLayout;//上部布局
    private View maskView;//遮罩
    private View notWorkView;//没有作品提示
    LoadView loadView;//刷新视图


    private TextView contentView;//作品信息
    private TextView deleteView;//删除按钮

    private Button sendButton;//上传作品按钮


    private RecyclerView recyclerView;//已上传作品列表
    SendElectionAdapter adapter;

    /**
     * Empty list handed to the adapter at creation; later list replies go through adapter.setData
     * instead of this field.
     */
    List<SendElectionResult.SendElection> elections;
    /**
     * Work whose cover, text and video are shown; null until the first list or single-media reply,
     * and used by play and delete.
     */
    SendElectionResult.SendElection selectedElection;

    /**
     * Result of the last allowed upload check; its count and maxnum decide whether another upload
     * page may open.
     */
    SendVideoCheckResult.CheckResultBean checkResult;

    /**
     * True only between the player's prepare callback and the next stopPlaybackUi, so seek-bar
     * updates wait for a loaded video.
     */
    boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_election);
        try {
            // Any failure here returns before initViews and bindListeners, which leaves the
            // helpers and the service null.
            loadIntentData();
        } catch (DataErrorException e) {
            ToastUtils.show(context, e.getMessage() + "，请稍后再试！");
            e.printStackTrace();
            return;
        }
        initViews();

        bindListeners();
    }

    /**
     * Besides checking the intent extras, this looks up every view and creates the adapter, so
     * initViews depends on it having finished.
     */
    private void loadIntentData() throws DataErrorException {
        matchId = getIntent().getLongExtra("matchId", 0L);
        // A missing extra reads as 0, so a 0 or a negative id aborts setup with the id error.
        if (matchId <= 0) {
            throw new IdErrorException("赛事Id错误");
        }

        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            throw new DataErrorException("赛事标题为空");
        }

        // No check: a missing groupId just stays 0.
        groupId = getIntent().getLongExtra("groupId", 0L);

        backView = findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);

        videoView = (TextureVideoView) findViewById(R.id.videoView);
        defaultImage = (ImageView) findViewById(R.id.defaultImg);
        playView = findViewById(R.id.play);
        progressBar = (ProgressBar) findViewById(R.id.pbDownload);
        seekBar = (SeekBar) findViewById(R.id.seek);

        topLayout = findViewById(R.id.topLay);

        maskView = findViewById(R.id.mask);
        notWorkView = findViewById(R.id.notWork);

        loadView = (LoadView) findViewById(R.id.load);

        contentView = (TextView) findViewById(R.id.content);
        deleteView = (TextView) findViewById(R.id.delete);

        sendButton = (Button) findViewById(R.id.sendVideo);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        elections = new ArrayList<>();
        adapter = new SendElectionAdapter(context, elections);
    }

    private void initViews() {
        titleView.setText("上传" + title + "作品");
        videoView.setSquare();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Helpers and listeners are created here, after the views exist; onPause and onDestroy
        // test them for null to spot a failed start.
        videoHelper = new VideoProgressController(videoView, progressBar);
        controlHelper = new FightControlPanel(topLayout);

        screenService = new ScreenStateService(this);
        screenService.setListener(new ScreenReceiver());

        // Registers the @Subscriber methods below, receiveWhiteInfo and receiveSendVideo;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        requestElectionList();

    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        playView.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        videoView.setOnClickListener(this);
        defaultImage.setOnClickListener(this);

        videoView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        adapter.setOnItemClickListener(new SendElectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                showSelectedElection(adapter.getItem(position));
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only for a user drag past 0 while the play button is selected; for example
                // progress 50 on a 20000 ms video seeks to 10000 ms.
                if (fromUser && progress > 0 && videoView.canSeekForward() && playView.isSelected()) {
                    videoView.seekTo((int) (progress * videoView.getDuration() / 100.00));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Loads the user's works for this match; also called again after a delete to refresh the list.
     */
    private void requestElectionList() {
        SendElectionRequset requset = new SendElectionRequset(UserManager.getUserId(), matchId);
        ObjectRequest<SendElectionResult> request = new ObjectRequest<>(requset, SendElectionResult.class, new OnRequestSuccessListener<SendElectionResult>() {
            @Override
            public void onRequestSuccess(SendElectionResult response) {
                // The reset runs for every reply, even a failed one, so an empty or failed list
                // leaves the mask and the no-work hint showing.
                showIdleState();
                if (loadView.getVisibility() == View.VISIBLE) {
                    loadView.setVisibility(View.GONE);
                }
                if (response != null && response.isOk()) {
                    if (response.getCode() == 100) {
                        // The list is replaced only when code is 100; the first item then becomes
                        // the selection, which switches to the upload state.
                        adapter.setData(response.getResult());
                        adapter.notifyDataSetChanged();
                        List<SendElectionResult.SendElection> data = response.getResult();
                        if (data != null) {
                            if (data.size() > 0) {
                                SendElectionResult.SendElection election = data.get(0);
                                showSelectedElection(election);
                            }
                        }

                    }
                }
            }
        }, this);

        volleyClient.addRequest(request);
    }


    /**
     * The filled state: dims the top area, lets taps on the video or the cover toggle the
     * controls, and shows the list and the continue label.
     */
    final void showUploadState() {
        topLayout.setAlpha(0.6f);

        defaultImage.setClickable(true);
        videoView.setClickable(true);

        maskView.setVisibility(View.GONE);
        notWorkView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        sendButton.setText("继续上传" + title + "作品");

    }


    /**
     * The empty state: stops playback, blocks taps on the video area, covers it with the mask and
     * shows the plain upload label.
     */
    final void showIdleState() {
        topLayout.setAlpha(1f);
        stopPlaybackUi();
        defaultImage.setClickable(false);
        videoView.setClickable(false);

        maskView.setVisibility(View.VISIBLE);
        notWorkView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        sendButton.setText("上传" + title + "作品");
    }

    /**
     * Fetches one work by video id after an upload and puts it at the front of the list as the new
     * selection.
     */
    private void loadSingleMedia(long id) {
        ElectionGetSingleMediaRequest request = new ElectionGetSingleMediaRequest(id);
        ObjectRequest<ElectionGetSingleMediaResult> objectRequest = new ObjectRequest<>(request, ElectionGetSingleMediaResult.class, new OnRequestSuccessListener<ElectionGetSingleMediaResult>() {
            @Override
            public void onRequestSuccess(ElectionGetSingleMediaResult response) {
                // loadingDialog exists only if showLoadingDialog has run; the dialog is not
                // cancelable, so this is what closes it.
                if (loadingDialog != null && loadingDialog.getDialog() != null) {
                    loadingDialog.getDialog().dismiss();
                }
                if (response != null && response.isOk() && response.getCode() == 100) {
                    if (response.getResult() != null) {
                        SendElectionResult.SendElection election = response.getResult();
                        // A non-empty list gets an animated insert at 0; an empty one is filled
                        // with add and refreshed in full.
                        if (adapter.getItemCount() > 0) {
                            adapter.insert(0, election);
                            adapter.notifyItemInserted(0);
                        } else {
                            adapter.add(election, 0);
                            adapter.notifyDataSetChanged();
                        }

                        showSelectedElection(election);

                    }
                }
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * Any display of a work switches to the upload state and stops current playback first, so
     * changing items never keeps the old video running.
     */
    private void showSelectedElection(SendElectionResult.SendElection election) {
        showUploadState();

        stopPlaybackUi();
        // The flag is set on the item itself, and the full adapter refresh redraws the list with
        // it.
        election.selected = true;
        selectedElection = election;
        contentView.setText(selectedElection.getTitle());
        ImageLoader.loadImage(defaultImage.getContext(), election.getImages_url(), defaultImage);
        adapter.notifyDataSetChanged();
    }


    final void showFetchingVideo() {
        String titleStr = "获取视频数据中...";
        showLoadingDialog(titleStr);
    }

    /**
     * Replaces any earlier dialog in the field. Cancelable is turned off after show, so the back
     * key cannot close it.
     */
    private void showLoadingDialog(String title) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(title).create().show();
        loadingDialog.getDialog().setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismissOrFinish();
                break;
            case R.id.videoView:
                // Both the video and the cover flip the controls between shown and hidden.
                controlHelper.setShowing(controlHelper.isShowing() ? false : true);
                break;
            case R.id.defaultImg:
                controlHelper.setShowing(controlHelper.isShowing() ? false : true);
                break;
            case R.id.play:
                // Flips the selected state; selected starts playback, unselected stops it.
                playView.setSelected(playView.isSelected() ? false : true);
                if (playView.isSelected()) {
                    startPlayback();
                } else {
                    stopPlaybackUi();
                }
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
            case R.id.sendVideo:
                startUpload();
                break;
        }
    }

    /**
     * Playback stops first. The check runs asynchronously: onChecked does nothing, and onAllowed
     * stores the result and opens the upload page only when its code is 1.
     */
    private void startUpload() {
        stopPlaybackUi();
        VideoUploadChecker.check(this, matchId, new VideoUploadChecker.UploadCheckListener() {
            @Override
            public void onChecked(SendVideoCheckResult.CheckResultBean result) {
            }

            @Override
            public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
                checkResult = result;
                if (checkResult.getCode() == 1) {
                    openUploadPage();
                }
            }
        }, this);
    }

    /**
     * Event from the upload flow; the upload page opens only when the tag equals the hash from
     * VideoUploadChecker for this activity, and the tag is logged either way. Needs checkResult
     * from an earlier allowed check.
     */
    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String tag) {
        String token = VideoUploadChecker.hashOf(this);
        if (tag.equals(token)) {
            openUploadPage();
        }
        LogUtil.info("EventBus", logTag + " 接收填写信息成功 code = " + tag);
    }


    final void openUploadPage() {
        // The limit applies to the last check: count 2 with maxnum 3 opens the page, and count 3
        // shows the slots-full toast instead.
        if (checkResult.getCount() < checkResult.getMaxnum()) {
            // The same type 3 is what receiveSendVideo accepts when an upload is reported back.
            MediaIntentDataBean dataBean = new MediaIntentDataBean(3);
            dataBean.setElectionId(matchId);
            dataBean.setGroupId(groupId);
            dataBean.setIsExist(1);
            MediaLauncher.launch(context, dataBean);
        } else {
            ToastUtils.show(context, "主人，作品槽已蓄满，静候比赛出击吧！");
        }
    }


    /**
     * Handles a finished upload of type 3 by fetching that video and choosing a toast. Needs
     * checkResult from the check that preceded the upload.
     */
    @Subscriber(tag = "sendVideoinfo")
    private void receiveSendVideo(SendVideoInfoBean bean) {
        if (bean.getType() == 3) {
            loadSingleMedia(bean.getVideoId());
            // Counts the new work on top of the checked count: count 1 with maxnum 3 gives 2 < 3
            // and the continue toast, while count 2 gives 3 and the slots-full toast.
            if (checkResult.getCount() + 1 < checkResult.getMaxnum()) {
                ToastUtils.show(this, "作品上传成功，继续上传或等待赛事开始");
            } else {
                ToastUtils.show(this, "主人，作品槽已蓄满，静候比赛出击吧！");
            }
            LogUtil.info("EventBus", logTag + "接收视频发布成功=" + bean.toString());
        }
    }


    /**
     * Does nothing without a selected work that has a media url. Callbacks are set anew before
     * setVideoPath, and all of them update this activity's views.
     */
    private void startPlayback() {
        if (selectedElection == null || TextUtils.isEmpty(selectedElection.getMedia_url())) {
            return;
        }
        videoHelper.start();
        playView.setVisibility(View.GONE);
        controlHelper.onPlayStart();
        playView.setSelected(true);
        videoView.setOnPreparedListener(new TextureVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                playing = true;
            }
        });
        videoView.setOnSTDestroyedListener(new TextureVideoView.OnSTDestroyedListener() {
            @Override
            public void onSTDestroed() {
                // The surface going away, a player error and completion all end with the same UI
                // reset and the same releaseTime call.
                stopPlaybackUi();
                videoView.releaseTime();
            }
        });
        videoView.setOnVideoErrorListener(new TextureVideoView.OnVideoErrorListener() {
            @Override
            public void onVideoError() {
                stopPlaybackUi();
                videoView.releaseTime();
            }
        });
        videoView.setOnSTUpdatedListener(new TextureVideoView.OnSTUpdatedListener() {
            @Override
            public void onSTUpdated(long currentTime, long totalTime) {
                if (playing) {
                    // Clamps to 1 so the ratio is never 0 or negative. For example 3000 of 12000
                    // ms gives progress 25.
                    if (currentTime <= 0) {
                        currentTime = 1;
                    }
                    seekBar.setProgress((int) ((currentTime * 1.0 / totalTime) * (double) 100));
                    // stopPlaybackUi sets the max to 0, so it is set back to 100 on each update.
                    seekBar.setMax(100);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaybackUi();
                videoView.releaseTime();
            }
        });
        // Setting the path starts loading, and onPrepared then sets playing.
        videoView.setVideoPath(selectedElection.getMedia_url());
    }


    /**
     * Common reset for playback: shows the controls and the cover, hides the loading bar, zeroes
     * the seek bar and unselects play. It is called from states, callbacks and lifecycle methods
     * alike.
     */
    final void stopPlaybackUi() {
        controlHelper.setShowing(true);
        controlHelper.onPlayStop();
        playing = false;
        videoHelper.stop();
        videoView.stopPlayback();

        defaultImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playView.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        seekBar.setMax(0);
        playView.setSelected(false);
    }


    /**
     * Deletes by video id for the current user; a successful reply reloads the whole list and
     * shows a success toast.
     */
    final void deleteVideo(long videoId) {
        DeleteVideoRequest request = new DeleteVideoRequest(UserManager.getUserId(), videoId);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestSuccessListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult response) {
                if (response != null && response.isOk()) {
                    requestElectionList();
                    ToastUtils.show(context, "删除作品成功");
                }
            }
        }, this);

        volleyClient.addRequest(objectRequest);
    }

    private void showDeleteDialog() {
        final ShareMenuItem dialog = new ShareMenuItem(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(false); // 将对话框以外的区域设置不可点击
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // With gravity TOP, y is the offset in pixels from the top of the window.
        lp.y = 370;
        dialogWindow.setAttributes(lp);
        dialog.show();
        View view = dialog.getContentView();
        ((Button) view.findViewById(R.id.deleteCancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.delete_ok))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deletes whichever work is selected when confirm is tapped, then closes
                        // the dialog without waiting for the request.
                        deleteVideo(selectedElection.getVideo_id());
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 初始化失败时控件未创建
        if (controlHelper != null) {
            stopPlaybackUi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // screenService is set only when initViews ran, so it also marks that the player and
        // helpers exist to release.
        if (screenService != null) {
            screenService.unregister();
            videoView.stopPlayback();
            videoHelper.release();
            controlHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    private class ScreenReceiver implements ScreenStateService.ScreenStateListener {

        @Override
        public void onScreenOn() {
            LogUtil.info(logTag, "开屏");
        }

        @Override
        public void onScreenOff() {
            LogUtil.info(logTag, "锁屏");
            // Pauses on screen off; on unlock the video is started again.
            videoView.pause();
        }

        @Override
        public void onUserPresent() {
            LogUtil.info(logTag, "解锁");
            videoView.start();
        }
    }
}
