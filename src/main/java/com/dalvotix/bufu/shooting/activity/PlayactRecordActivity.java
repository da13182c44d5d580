/*
 * Runs a screen that works through a list of items read from the "data" intent extra. Items that
 * pass isRecordPlayact() show the camera so the user can record a take, and all other items show a
 * GL player that renders the composed video. Three state fields steer the UI: viewState picks
 * camera or player, recordState drives the record button, and recordMode switches between the
 * countdown with live capture and the idle controls. setViewState, setRecordState and
 * setRecordMode cascade into each other in that order. Camera frames go to VideoRecordHelper, and
 * its frame count drives the progress bar, subtitle timing and the keep-or-discard rule in
 * endTake().
 */
package com.dalvotix.bufu.shooting.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.adapter.PlayactActorAdapter;
import com.dalvotix.bufu.shooting.audio.AudioRecordHelper;
import com.dalvotix.bufu.shooting.audio.MessageHandler;
import com.dalvotix.bufu.shooting.audio.PlayactComposer;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.audio.VideoRecordHelper;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.shooting.bean.RecordDataBean;
import com.dalvotix.bufu.shooting.component.SubTitleTracker;
import com.dalvotix.bufu.shooting.component.SurfaceRecordView;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.CustomDialog2;
import com.dalvotix.bufu.widget.RecordProgressBar;
import com.dalvotix.bufu.widget.TimeCountDownView;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Also acts as the countdown's finish listener, so onFinish() is where capture actually begins
 * after the 4-second countdown.
 */
public class PlayactRecordActivity extends BaseActivity implements TimeCountDownView.CountDownFinishListener {

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.videoView)
    GLVideoPlayer mVideoView;
    @BindView(R.id.videoLay)
    View mVideoLay;
    @BindView(R.id.pbPlay)
    RecordProgressBar mProgressView;
    @BindView(R.id.pbDownload)
    ProgressBar mPbDownload;
    @BindView(R.id.tip)
    TextView mTipView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cameraLay)
    View mCameraLay;
    @BindView(R.id.surfaceRecord)
    SurfaceRecordView mSurfaceRecord;
    @BindView(R.id.focus)
    View mFocusView;
    @BindView(R.id.countdown)
    TimeCountDownView mCountdownView;
    @BindView(R.id.record)
    View mRecordBtn;
    @BindView(R.id.optionLay)
    View mOptionLay;
    @BindView(R.id.light)
    View mLightView;
    @BindView(R.id.changecamera)
    View mChangeCameraView;
    @BindView(R.id.music)
    View mMusicView;
    @BindView(R.id.del)
    View mDelBtn;
    @BindView(R.id.playall)
    View mPlayAllBtn;

    /**
     * Three views take turns as subtitle lines. currentSubtitle is the newest line shown and
     * fadingSubtitle the one above it. Both are null before the first line and after
     * clearSubtitleAnimations().
     */
    private TextView[] subtitleViews;
    private TextView fadingSubtitle;
    private TextView currentSubtitle;
    /**
     * Measured from the first subtitle view on its first layout, so it stays 0 until then and the
     * slide animations move by 0 pixels.
     */
    private int subtitleHeight;
    private int subtitleSpacing;
    /**
     * Index into subtitleViews of the view the next line will use, cycling 0, 1, 2, 0.
     */
    private int subtitleIndex = 0;

    /**
     * Video segments and audio from takes are written under this temp dir, and onDestroy() empties
     * it.
     */
    private final String storagePath = AppFileUtils.getTempDir();
    private final String record264Path = storagePath + "/record264";
    private final String recodePath = storagePath + "/recode";

    /**
     * Used both as the player's video size and for the thumbnail taken in endTake(), where 480 x
     * 360 gives a 172800-entry pixel buffer.
     */
    private final int videoWidth = 480;
    private final int videoHeight = 360;

    private static final int viewStateCamera = 0;
    private static final int viewStatePlayact = 1;
    /**
     * Starts as camera, so selectPlayact() either keeps the camera layout or hides it on the first
     * switch to the player.
     */
    private int viewState = viewStateCamera;

    private static final int recordStateIdle = 0;
    private static final int recordStateRecording = 1;
    private static final int recordStatePaused = 2;
    private static final int recordStateFinished = 3;
    private int recordState = recordStateIdle;

    private static final int modeCamera = 0;
    private static final int modePlayback = 1;
    /**
     * Starts in playback mode so that the first entry into camera mode runs setRecordMode's camera
     * branch.
     */
    private int recordMode = modePlayback;

    /**
     * True from entering camera mode until onFinish(). setRecordMode(modePlayback) uses it to tell
     * a cancelled countdown from a running take that must be paused.
     */
    private boolean countingDown = false;
    /**
     * The first finished countdown calls startRecord() on the video helper, and every later one
     * calls resumeRecord().
     */
    private boolean firstStart = true;
    private boolean clickEnabled = true;
    private boolean musicHintShown = false;
    /**
     * Number of items holding a kept take. Replacing a take leaves it unchanged, deleting one
     * lowers it, and any value above 0 makes leaving ask for confirmation.
     */
    private int clipCount = 0;
    /**
     * Length in frames handed to the player in generateVideo(), and the progress maximum once
     * playback starts.
     */
    private int totalDuration = 0;
    /**
     * Cleared by every call to tryStartCameraMode() and set again only by the audio helper's done
     * callback. isRecordStopping() reads it.
     */
    private boolean canRecord = true;
    /**
     * Guards generateVideo() against a second start. Only resetGenerating() clears it.
     */
    private boolean generating = false;

    /**
     * Set only when camera mode starts, so record clicks within 600 ms of starting a take are
     * ignored.
     */
    private long lastRecordTime = 0;
    /**
     * Limits camera switching to once per 1000 ms.
     */
    private long lastSwitchTime = 0;

    private List<PlayactDataBean> playactList;
    private PlayactActorAdapter playactAdapter;
    private PlayactDataBean currentPlayact;
    private SubTitleTracker subtitleManager;

    private VideoRecordHelper recorder;
    private AudioRecordHelper recordFiles;
    private MediaPlayer mediaPlayer;
    private PlayactComposer playactController;

    /**
     * Passed unchanged to the composer and to the browse activity.
     */
    public MediaIntentDataBean mediaData;

    private MorePlayactBean morePlayact;
    /**
     * -1 when the intent has no "position" extra. Otherwise it is compared with item marks to
     * decide which items are recordable.
     */
    private int position;

    static {
        // Loaded in this order when the class initializes, before onCreate. A library that cannot
        // be found throws UnsatisfiedLinkError here, before any native call is made.
        System.loadLibrary("mp3lame");
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avresample-2");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("encoder");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playact_record);
        // Must run first: it binds the views and builds the list, adapter, helpers and player
        // controller that initViewState() and bindListeners() use.
        initData();
        initViewState();
        bindListeners();

        // Picks the first item that is type 0, or whose mark differs from a given position,
        // because && binds tighter than ||. For example, with position 2 and marks 1 and 2, a
        // type-1 item with mark 1 is picked. If no item matches, nothing is selected here.
        for (int i = 0; i < playactList.size(); i++) {
            PlayactDataBean bean = playactList.get(i);
            if (bean.getType() == 0 || position != -1 && position != bean.getMark()) {
                playactAdapter.selectItem(i);
                break;
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void initData() {
        // The "data" extra is dereferenced without a check in the lines below, so it must be
        // present.
        morePlayact = (MorePlayactBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);
        ButterKnife.bind(this);
        subtitleViews = new TextView[3];
        subtitleViews[0] = (TextView) findViewById(R.id.subtitle1);
        subtitleViews[1] = (TextView) findViewById(R.id.subtitle2);
        subtitleViews[2] = (TextView) findViewById(R.id.subtitle3);

        // One-shot listener that removes itself after the first layout, so later size changes
        // don't update subtitleHeight.
        subtitleViews[0].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                subtitleHeight = subtitleViews[0].getHeight();
                subtitleViews[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 2 dp converted to pixels, for example 6 px at 3x density. It is the gap used in the
        // subtitle slide offsets.
        subtitleSpacing = DensityUtils.dp2px(this, 2);

        recordFiles = new AudioRecordHelper(recodePath);
        recorder = new VideoRecordHelper(mSurfaceRecord, record264Path);
        // The sound is kept while a part of the video records (from its start until it pauses).
        recordFiles.setTimeSource(new AudioRecordHelper.TimeSource() {
            @Override
            public long currentTime() {
                // The recorder is queried on each call. While capturing, the pause time is -1 and
                // the segment start is returned. While paused, -1 is returned and endTime() gives
                // the pause time.
                return recorder.getPauseTimeUs() == -1 ? recorder.getSegmentStartUs() : -1;
            }

            @Override
            public long endTime() {
                return recorder.getPauseTimeUs();
            }
        });
        playactList = morePlayact.getData().getDatas();
        // Item files sit under PlayactManager.rootDir plus the folder, the same base that
        // getRecordBasePath() builds.
        playactAdapter = new PlayactActorAdapter(activityContext, playactList, PlayactManager.rootDir + morePlayact.getData().getFolder());
        subtitleManager = new SubTitleTracker();
        mediaPlayer = new MediaPlayer();

        mediaData = (MediaIntentDataBean) getIntent().getParcelableExtra("mediaData");
        // The composer drives the same player view. The bar's right button toggles it, and it
        // resumes after each playback end.
        playactController = new PlayactComposer(this, mVideoView, morePlayact, mediaData, position);
    }

    private void initViewState() {
        // With one camera or none, the switch button stays hidden. endTake() applies the same test
        // before showing it again.
        if (mSurfaceRecord.getCameraCount() <= 1) {
            mChangeCameraView.setVisibility(View.GONE);
        }
        MakeVideo.setIsAddLogo(0);
        EventBus.getDefault().register(this);
        // Keeps the screen on for both capture and playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBarView.setTitle(morePlayact.getData().getName());
        mVideoView.setVideoSize(videoWidth, videoHeight);
        playactAdapter.setMark(position);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(playactAdapter);
        mProgressView.setTipView(mTipView);
    }

    private void bindListeners() {
        mCountdownView.setOnTimeFinishListener(this);

        playactAdapter.setOnItemClickListener(new PlayactActorAdapter.OnSelectListener() {
            @Override
            public void onSelect(PlayactDataBean bean) {
                selectPlayact(bean);
            }
        });

        // An item's play button switches to the player view and composes. generateVideo() ignores
        // the request while a previous run is still marked as generating.
        playactAdapter.setPlayListener(new PlayactActorAdapter.OnPlayListener() {
            @Override
            public void onPlay(PlayactDataBean bean) {
                setViewState(viewStatePlayact);
                generateVideo();
            }
        });

        mSurfaceRecord.setOnAdjustViewLayoutListener(RecordCameraLayAdapter.create(this));

        mSurfaceRecord.setOnCameraPreviewListener(new SurfaceRecordView.OnPreviewFrameListener() {
            @Override
            public void onFrame(byte[] date) {
                // The timestamp is in microseconds from nanoTime. Camera size and facing are read
                // for every frame, so a camera switch is reflected at once.
                com.ixnono.magicfilter.camera.frame.Frame gpuImageFrame = new com.ixnono.magicfilter.camera.frame.Frame(0, date, System.nanoTime() / 1000, mSurfaceRecord.getCameraWidth(), mSurfaceRecord.getCameraHeight(), mSurfaceRecord.isFrontCamera());
                // Progress and subtitles advance only for frames the recorder accepted, so the
                // frame count is the time base.
                if (recorder.addFrame(gpuImageFrame)) {
                    if (currentPlayact.subTitles != null) {
                        // Shows the next line when the segment's frame count minus 2 equals the
                        // tracker's getPreviousStartTime(). For example, a value of 30 triggers at
                        // frame 32. The exact equality fires once per frame count.
                        if (recorder.getLastSegmentFrames() - 2 == subtitleManager.getPreviousStartTime()) {
                            showNextSubtitle();
                        }
                    }
                    mProgressView.setProgress(recorder.getLastSegmentFrames());
                    // Reaching the bar's maximum ends the take: setRecordState(idle) leads to
                    // setRecordMode(modePlayback), which pauses the recorder.
                    if (recorder.getLastSegmentFrames() >= mProgressView.getMax()) {
                        setRecordState(recordStateIdle);
                    }
                }
            }
        });

        mSurfaceRecord.setOnFocusListener(new SurfaceRecordView.OnFocusListener() {
            @Override
            public void onTouchFocus(int x, int y) {
                // Centers the focus marker on the touch point, shifted by the view's padding so it
                // lines up with the preview.
                mFocusView.setX(x - mFocusView.getWidth() / 2 - mSurfaceRecord.getPaddingLR());
                mFocusView.setY(y - mFocusView.getHeight() / 2 - mSurfaceRecord.getPaddingTB());
                mFocusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFocusComplete() {
                mFocusView.setVisibility(View.INVISIBLE);
            }
        });

        recordFiles.setDoneListener(new MessageHandler.DoneListener() {
            @Override
            public void onDone() {
                // The only place canRecord becomes true again, which ends isRecordStopping() in
                // the player view.
                canRecord = true;
            }
        });

        mSurfaceRecord.setOnCameraErrorListener(new SurfaceRecordView.OnCameraErrorListener() {
            @Override
            public void onCameraError(String msg) {
                showErrorMessage(msg);
            }
        });

        // Any text from the audio helper is shown and then treated like an exit request.
        recordFiles.setTextListener(new MessageHandler.TextListener() {
            @Override
            public void onText(String message) {
                ToastHelper.showShort(message);
                dismissOrFinish();
            }
        });

        mVideoView.setOnGLPlayerListener(new GLVideoPlayer.OnGLPlayerListener() {
            @Override
            public void onStart() {
                mPbDownload.setVisibility(View.VISIBLE);
                // totalDuration was set in generateVideo() before playback started, so the bar
                // spans the whole composed video.
                mProgressView.setMax(totalDuration);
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
            public void onFrameRendered(int i) {
                mProgressView.setProgress(i);
            }

            @Override
            public void onBuffering() {
                mPbDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayEnd() {
                // Resets first, so generating is false and the view or record state is restored
                // before the composer resumes.
                resetGenerating();
                mVideoView.refreshFrame();
                playactController.resumePlay();
            }

            @Override
            public void onError(int err) {
                // Logs the numeric code and shows a retry toast, then restores the record state
                // before clearing the generating state.
                ConditionalLogger.log(activityName, "错误码：" + err);
                ToastHelper.showShort("播放视频出错，请重试！");
                resetRecordState();
                resetGenerating();
            }

            @Override
            public Bitmap getFrameBitmap() {
                // Shows the thumbnail of the recorded take when there is one, otherwise the item's
                // own .png next to its media.
                return BitmapFactory.decodeFile(currentPlayact.recordData != null ? currentPlayact.recordData.getThumbPath() : getThumbPath());
            }
        });
    }

    private void selectPlayact(PlayactDataBean bean) {
        // Stops the previous item's playing marker and any running composition before the
        // selection changes.
        if (currentPlayact != null) {
            currentPlayact.playing = 0;
            playactAdapter.refreshSelected();
            stopGenerating();
        }

        currentPlayact = bean;
        mVideoView.refreshFrame();

        int state = isRecordPlayact() ? viewStateCamera : viewStatePlayact;

        // Items shorter than max_time hide the music toggle and mark it activated. That flag keeps
        // endTake() and onFinish() from showing it again.
        if (currentPlayact.getDuration() < currentPlayact.getMax_time()) {
            mMusicView.setVisibility(View.GONE);
            mMusicView.setActivated(true);
        } else {
            mMusicView.setVisibility(View.VISIBLE);
            mMusicView.setActivated(false);
        }

        // setViewState() does nothing when the state is unchanged, so the delete button and
        // progress range are refreshed here instead.
        if (viewState == state) {
            if (viewState == viewStateCamera) {
                updateDeleteButton();
                updateProgressRange();
            } else {
                mDelBtn.setVisibility(View.GONE);
                resetProgress();
            }
        }

        setViewState(state);
    }

    private void showErrorMessage(String message) {
        ToastHelper.showShort(message);
        dismissOrFinish();
    }


    @OnClick({R.id.left_image, R.id.right_image, R.id.record, R.id.music, R.id.del, R.id.playall, R.id.light, R.id.changecamera})
    void onClick(View view) {
        // In playback mode, clicks are ignored while clickEnabled is false, from pausing a take
        // until endTake(). In camera mode, clicks always pass.
        if ((recordMode != modePlayback) || clickEnabled) {
            switch (view.getId()) {
                case R.id.left_image:
                    dismissOrFinish();
                    break;
                case R.id.right_image:
                    playactController.togglePlay();
                    break;
                case R.id.light:
                    mSurfaceRecord.toggleFlash();
                    mLightView.setSelected(mSurfaceRecord.isFlashOn());
                    break;
                case R.id.changecamera:
                    if (recordMode != modeCamera) {
                        // Camera switching only works outside camera mode, and at most once per
                        // second.
                        if (System.currentTimeMillis() - lastSwitchTime >= 1000) {
                            mSurfaceRecord.switchCamera();
                            lastSwitchTime = System.currentTimeMillis();
                        }
                    }
                    break;
                case R.id.music:
                    if (recordMode != modeCamera) {
                        mMusicView.setSelected(!mMusicView.isSelected());
                        updateProgressRange();
                        if (!musicHintShown && mMusicView.isSelected()) {
                            // Converts frames to seconds by integer division by 15, for example
                            // 150 gives 10 and 140 gives 9. The hint shows once per screen.
                            ToastHelper.showLong("开启原音必须录满" + (currentPlayact.getDuration() / 15) + "秒哦！");
                            musicHintShown = true;
                        }
                    }
                    break;
                case R.id.record: {
                    // Clicks within 600 ms of the last take start are dropped.
                    if ((System.currentTimeMillis() - lastRecordTime) >= 600) {
                        switch (recordState) {
                            // Finished is the state in the player view, so record does nothing.
                            // Paused means a composition is running, and resetRecordState() leaves
                            // that state, which stops it.
                            case recordStateFinished:
                                return;
                            case recordStatePaused:
                                resetRecordState();
                                return;
                            case recordStateIdle:
                                // Idle starts a take through tryStartCameraMode(). The default
                                // case is recording, which goes back to idle and pauses the take.
                                setRecordState(recordStateRecording);
                                break;
                            default:
                                setRecordState(recordStateIdle);
                                break;
                        }
                    }
                    break;
                }
                case R.id.del: {
                    if (currentPlayact.recordData != null) {
                        showDeleteDialog();
                    }
                    break;
                }
                case R.id.playall:
                    // Opens the browse screen with the same item data, mediaData and position.
                    Intent intent = new Intent(this, PlayactBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", morePlayact);
                    intent.putExtras(bundle);
                    intent.putExtra("mediaData", mediaData);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void resetRecordState() {
        // Recordable items return to idle and all others to finished, the same split as
        // selectPlayact().
        setRecordState(isRecordPlayact() ? recordStateIdle : recordStateFinished);
    }

    private void setViewState(int state) {
        if (viewState != state) {
            // Undoes the old state's UI first and then sets up the new one. viewState is assigned
            // last, so nested setRecordState() calls still see the old view.
            switch (viewState) {
                case viewStateCamera: {
                    mCameraLay.setVisibility(View.GONE);
                    mOptionLay.setVisibility(View.INVISIBLE);
                    mDelBtn.setVisibility(View.GONE);
                    resetProgress();
                    break;
                }
                case viewStatePlayact: {
                    mVideoView.setVisibility(View.GONE);
                    mVideoLay.setVisibility(View.GONE);
                    // Leaving the player sets idle. If it was paused for composition, leaving that
                    // state stops the player.
                    setRecordState(recordStateIdle);
                    break;
                }
            }
            switch (state) {
                case viewStateCamera: {
                    mCameraLay.setVisibility(View.VISIBLE);
                    mOptionLay.setVisibility(View.VISIBLE);
                    updateDeleteButton();
                    updateProgressRange();
                    break;
                }
                case viewStatePlayact: {
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoLay.setVisibility(View.VISIBLE);
                    // In the player view, finished makes record clicks return at once.
                    setRecordState(recordStateFinished);
                    break;
                }
            }
            viewState = state;
        }
    }

    private void setRecordState(int state) {
        if (recordState != state) {
            // Only leaving the paused state needs exit work: it stops the composition playback.
            switch (recordState) {
                case recordStatePaused:
                    stopGenerating();
                    break;
            }
            switch (state) {
                case recordStateIdle:
                    mRecordBtn.setSelected(false);
                    mRecordBtn.setActivated(false);
                    setRecordMode(modePlayback);
                    break;
                case recordStateFinished:
                    mRecordBtn.setSelected(true);
                    mRecordBtn.setActivated(true);
                    break;
                case recordStateRecording:
                    tryStartCameraMode();
                    mRecordBtn.setSelected(true);
                    mRecordBtn.setActivated(false);
                    break;
                case recordStatePaused:
                    mRecordBtn.setSelected(false);
                    mRecordBtn.setActivated(true);
                    break;
            }
            recordState = state;
        }
    }

    private void setRecordMode(int mode) {
        if (recordMode != mode) {
            // Progress restarts from 0 on every mode change, so each take counts from the
            // beginning of its segment.
            mProgressView.setProgress(0);
            switch (mode) {
                case modeCamera:
                    mDelBtn.setVisibility(View.GONE);
                    mPlayAllBtn.setVisibility(View.GONE);
                    mBarView.setRightVisibility(View.INVISIBLE);
                    countingDown = true;
                    playactAdapter.setLocked(true);
                    // A 4000 ms countdown in 1000 ms ticks. Its onFinish() starts or resumes
                    // capture.
                    mCountdownView.start(4000, 1000);
                    clickEnabled = false;
                    break;
                case modePlayback:
                    // Still counting down means nothing was recorded yet, so only the controls are
                    // restored. Otherwise the take is paused, and clickEnabled stays false until
                    // endTake().
                    if (countingDown) {
                        if (currentPlayact.recordData != null) {
                            mDelBtn.setVisibility(View.VISIBLE);
                        } else {
                            mDelBtn.setVisibility(View.GONE);
                        }
                        mPlayAllBtn.setVisibility(View.VISIBLE);
                        mBarView.setRightVisibility(View.VISIBLE);
                        playactAdapter.setLocked(false);
                        mCountdownView.cancel();
                        clickEnabled = true;
                    } else {
                        // The music stops, the subtitles slide out, and the video is paused. The
                        // audio helper gets resumeRecording() here and pauseRecording() in
                        // onFinish(), the reverse of the video calls.
                        stopMusic();
                        clearSubtitleAnimations();
                        recorder.pauseRecord();
                        recordFiles.resumeRecording();
                        mRecordBtn.setSelected(true);
                        mRecordBtn.setActivated(true);
                    }
                    break;
            }
            recordMode = mode;
        }
    }

    /**
     * Restores the controls after a take is paused and decides whether to keep the last segment. A
     * take is discarded when it is shorter than min_time, or when original music is on and it is
     * shorter than max_time. A kept take gets a thumbnail and its paths, and becomes the item's
     * recordData.
     */
    public void endTake() {
        clickEnabled = true;
        mRecordBtn.setSelected(false);
        mRecordBtn.setActivated(false);
        if (currentPlayact.recordData != null) {
            mDelBtn.setVisibility(View.VISIBLE);
        } else {
            mDelBtn.setVisibility(View.GONE);
        }
        mPlayAllBtn.setVisibility(View.VISIBLE);
        mBarView.setRightVisibility(View.VISIBLE);
        playactAdapter.setLocked(false);
        if (!mMusicView.isActivated()) {
            mMusicView.setVisibility(View.VISIBLE);
        }
        if (mSurfaceRecord.getCameraCount() > 1) {
            mChangeCameraView.setVisibility(View.VISIBLE);
        }
        currentPlayact.playing = 0;
        playactAdapter.refreshSelected();
        // Example with min 45 and max 150: 60 frames with music off are kept, while 60 frames with
        // music on, or 30 frames either way, are deleted from both helpers.
        if ((mMusicView.isSelected() && recorder.getLastSegmentFrames() < currentPlayact.getMax_time()) || recorder.getLastSegmentFrames() < currentPlayact.getMin_time()) {
            recorder.deleteLastSegment();
            recordFiles.removeLast();
        } else {
            // An earlier take is being replaced, so the decrement here and the increment below
            // leave clipCount unchanged.
            if (currentPlayact.recordData != null) {
                clipCount--;
            }
            currentPlayact.recordData = new RecordDataBean();
            // recordData was just replaced, so getVideoPath() now resolves to the recorder's
            // segment file for the new bean's index.
            int[] pixels = new int[videoWidth * videoHeight];
            Util.getH264Thumb(getVideoPath(), videoWidth, videoHeight, pixels, -1, 0);
            Bitmap bmp = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, videoWidth, 0, 0, videoWidth, videoHeight);
            // The name combines the current milliseconds with the take index, so repeated takes
            // don't overwrite each other's thumbnails.
            String fileName = AppFileUtils.getTempDir() + "/" + System.currentTimeMillis() + currentPlayact.recordData.getIndex() + ".png";
            ImageUtils.saveJpeg(fileName, bmp);
            currentPlayact.recordData.setThumbPath(fileName);
            ImageUtils.recycleBitmap(bmp);
            mVideoView.refreshFrame();

            // With original music the item's .aac file becomes the take's audio. Otherwise the
            // helper's recording for this index is used.
            if (mMusicView.isSelected()) {
                currentPlayact.recordData.setAudioPath(getMusicPath());
                currentPlayact.recordData.setOriginalMusic(true);
            } else {
                currentPlayact.recordData.setAudioPath(recordFiles.getFilePath(currentPlayact.recordData.getIndex()));
            }
            currentPlayact.recordData.setVideoPath(recorder.getTempFileName(currentPlayact.recordData.getIndex()));
            // Stored as a frame count. generateVideo() later uses it as totalDuration.
            currentPlayact.recordData.setDuration(recorder.getLastSegmentFrames());
            playactAdapter.refreshSelected();
            clipCount++;
            mDelBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // Cleared first, so the next setRecordMode(modePlayback) pauses the take instead of
        // cancelling a countdown.
        countingDown = false;
        // The tracker is loaded with the item's lines before any frame arrives, so the first line
        // can trigger from onFrame.
        if (currentPlayact.subTitles != null) {
            subtitleManager.setSubTitles(currentPlayact.subTitles);
        }
        if (mMusicView.isSelected()) {
            playMusic(getMusicPath());
        }
        // The music toggle is hidden during capture unless it is already hidden for short items.
        // The camera switch is always hidden until endTake().
        if (!mMusicView.isActivated()) {
            mMusicView.setVisibility(View.GONE);
        }
        mChangeCameraView.setVisibility(View.GONE);
        currentPlayact.playing = 1;
        playactAdapter.refreshSelected();
        // The first take starts both helpers, and later takes resume the video and call
        // pauseRecording() on the audio helper.
        if (firstStart) {
            recordFiles.finishEncoding();
            recorder.startRecord();
            firstStart = false;
        } else {
            recordFiles.pauseRecording();
            recorder.resumeRecord();
        }
    }

    /**
     * Scrolls the lines up by one: the older line rises a further subtitleHeight and fades out,
     * the previous one rises by subtitleHeight, and the new one slides up into place. For example,
     * with height 40 and spacing 2 the new line moves from 40 to 0, the previous from -2 to -42,
     * and the older from -44 to -84.
     */
    private void showNextSubtitle() {
        if (fadingSubtitle != null) {
            playAnimators(
                    ObjectAnimator.ofFloat(fadingSubtitle, "translationY", -subtitleHeight - subtitleSpacing * 2, -subtitleHeight * 2 - subtitleSpacing * 2),
                    ObjectAnimator.ofFloat(fadingSubtitle, "alpha", 1, 0)
            ).addListener(new HideViewOnEndListener(fadingSubtitle));
        }
        if (currentSubtitle != null) {
            playAnimators(
                    ObjectAnimator.ofFloat(currentSubtitle, "translationY", -subtitleSpacing, -subtitleHeight - subtitleSpacing)
            );
        }
        // This local shadows the field. The field still names the previous line until it is
        // reassigned below.
        TextView currentSubtitle = subtitleViews[subtitleIndex];
        // An empty line leaves its view hidden, yet the view still becomes currentSubtitle and the
        // index still advances.
        if (!TextUtils.isEmpty(subtitleManager.getCurrentSubTitle())) {
            currentSubtitle.setVisibility(View.VISIBLE);
            currentSubtitle.setText(subtitleManager.getCurrentSubTitle());
            playAnimators(
                    ObjectAnimator.ofFloat(currentSubtitle, "translationY", subtitleHeight, 0),
                    ObjectAnimator.ofFloat(currentSubtitle, "alpha", 0, 1)
            );
        }
        fadingSubtitle = this.currentSubtitle;
        this.currentSubtitle = subtitleViews[subtitleIndex];
        subtitleIndex += 1;
        if (subtitleIndex >= 3) {
            subtitleIndex = 0;
        }
        // Advances the tracker after showing the line, so the next call shows the following one.
        subtitleManager.next();
    }

    /**
     * All subtitle movements share this 360 ms decelerating timing. The returned set lets callers
     * attach an end listener.
     */
    private AnimatorSet playAnimators(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(360);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
        return set;
    }

    /**
     * On pause, the older line moves up and the newer one down, both fading out. The fields are
     * nulled, so the next take starts with no lines on screen.
     */
    private void clearSubtitleAnimations() {
        if (fadingSubtitle != null) {
            playAnimators(
                    ObjectAnimator.ofFloat(fadingSubtitle, "translationY", fadingSubtitle.getTranslationY(), fadingSubtitle.getTranslationY() - subtitleHeight),
                    ObjectAnimator.ofFloat(fadingSubtitle, "alpha", 1, 0)
            ).addListener(new HideViewOnEndListener(fadingSubtitle));
            fadingSubtitle = null;
        }
        if (currentSubtitle != null) {
            playAnimators(
                    ObjectAnimator.ofFloat(currentSubtitle, "translationY", currentSubtitle.getTranslationY(), currentSubtitle.getTranslationY() + subtitleHeight),
                    ObjectAnimator.ofFloat(currentSubtitle, "alpha", 1, 0)
            ).addListener(new HideViewOnEndListener(currentSubtitle));
            currentSubtitle = null;
        }
    }

    /**
     * Hides its view when an animation finishes, so faded lines no longer take up layout space.
     */
    private class HideViewOnEndListener implements Animator.AnimatorListener {
        private View view;

        public HideViewOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Android also calls onAnimationEnd after a cancel, so a cancelled fade still hides
            // the view.
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * The delete button is shown exactly when the current item holds a kept take.
     */
    private void updateDeleteButton() {
        if (currentPlayact.recordData != null) {
            mDelBtn.setVisibility(View.VISIBLE);
        } else {
            mDelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * With original music on, min equals max, so the bar demands a full-length take. This matches
     * the keep rule in endTake().
     */
    private void updateProgressRange() {
        mProgressView.setMax(currentPlayact.getMax_time());
        if (mMusicView.isSelected()) {
            mProgressView.setMin(currentPlayact.getMax_time());
        } else {
            mProgressView.setMin(currentPlayact.getMin_time());
        }
    }

    /**
     * Zeroes max, min and progress, used whenever the camera view is left or a composition resets.
     */
    private void resetProgress() {
        mProgressView.setMax(0);
        mProgressView.setMin(0);
        mProgressView.setProgress(0);
    }

    private void showDeleteDialog() {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(activityContext);
        builder.setMessage("是否删除该部分？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // The helper removes audio by the take's index. The item then loses its take and
                // the clip count drops by one.
                recordFiles.removeByTime(currentPlayact.recordData.getIndex());
                currentPlayact.recordData = null;
                playactAdapter.refreshSelected();
                clipCount--;
                mDelBtn.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Enters camera mode only when no stop is pending and more than 100 MB are free. Otherwise it
     * shows a toast or a storage dialog. canRecord is cleared in all three branches.
     */
    protected void tryStartCameraMode() {
        if (isRecordStopping()) {
            ToastHelper.showShort("视频录制正在结束中，请稍候！");
        } else if (AppFileUtils.getAvailableSpaceMb() > 100) {
            setRecordMode(modeCamera);
            lastRecordTime = System.currentTimeMillis();
        } else {
            CustomDialog2.Builder builder = new CustomDialog2.Builder(activityContext);
            builder.setMessage("sd卡容量不足，请清理后使用。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        canRecord = false;
    }

    protected boolean isRecordStopping() {
        // True only in the player view while the audio helper has not yet reported done after the
        // last tryStartCameraMode().
        return viewState == viewStatePlayact && !canRecord;
    }

    /**
     * Composes and plays the selected item. It takes the recorded take's audio and length when
     * present, and otherwise the item's own .aac and duration.
     */
    private void generateVideo() {
        if (!generating) {
            generating = true;
            // Paused shows the record button as paused. Pressing record then leaves that state,
            // which stops playback.
            setRecordState(recordStatePaused);
            String audioPath = getAudioPath();
            if (currentPlayact.recordData != null) {
                totalDuration = currentPlayact.recordData.getDuration();
            } else {
                totalDuration = currentPlayact.getDuration();
            }
            String configPath = AppFileUtils.getTempDir() + "/playact_config.txt";
            String errorMessage = PlayactManager.writeConfigFile(morePlayact.getData(), configPath);

            // A non-empty return from writeConfigFile means the config could not be written, so
            // playback is abandoned and the UI reset.
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showShort(errorMessage);
                resetGenerating();
                return;
            }

            String cacheDir = AppFileUtils.getDefaultCacheDir();
            File file = new File(cacheDir);
            // The media root passed here is the parent of the default cache dir, followed by "/".
            mVideoView.setSource(file.getParent() + "/", audioPath, configPath, totalDuration, 15, 1, videoWidth, videoHeight);
            // The adapter's position is 0-based and the player gets it plus 1, so the first item
            // is passed as 1.
            mVideoView.startWithMode(playactAdapter.getSelectedPosition() + 1, 1);
        }
    }

    /**
     * Only stops the player. generating stays true until resetGenerating() runs from onPlayEnd,
     * onError or a config failure.
     */
    private void stopGenerating() {
        if (generating) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Returns recordable items to the camera view and keeps others in the player view with record
     * state finished.
     */
    private void resetGenerating() {
        generating = false;
        mPbDownload.setVisibility(View.GONE);
        resetProgress();
        currentPlayact.playing = 0;
        playactAdapter.refreshSelected();
        if (isRecordPlayact()) {
            setViewState(viewStateCamera);
        } else {
            setRecordState(recordStateFinished);
        }
    }

    /**
     * Resets the player first so it can be reused for each take. Playback starts in the prepared
     * callback, not right after prepareAsync.
     */
    private void playMusic(String path) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(activityContext, Uri.parse(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    private void stopMusic() {
        // stop() throws IllegalStateException when the player was never prepared, for example on a
        // take recorded with music off. That case is caught and logged.
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private String getVideoPath() {
        // Without a take, the item's own .h264 file is used.
        return currentPlayact.recordData != null ? recorder.getSegmentFilePath(currentPlayact.recordData.getIndex()) : getRecordBasePath() + ".h264";
    }

    private String getAudioPath() {
        return currentPlayact.recordData != null ? currentPlayact.recordData.getAudioPath() : getMusicPath();
    }

    private String getThumbPath() {
        return getRecordBasePath() + ".png";
    }

    private String getMusicPath() {
        return getRecordBasePath() + ".aac";
    }

    /**
     * Example: rootDir, folder "f" and fname "a" give rootDir + "f/a", from which the .h264, .png
     * and .aac paths are built.
     */
    private String getRecordBasePath() {
        return PlayactManager.rootDir + morePlayact.getData().getFolder() + "/" + currentPlayact.getFname();
    }

    private boolean isRecordPlayact() {
        // Recordable means type 1, and either no position was given or the position matches the
        // item's mark.
        return currentPlayact.getType() == 1 && (position == -1 || position == currentPlayact.getMark());
    }

    private void releaseSurface() {
        try {
            mSurfaceRecord.releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A running take is paused before the camera is released. onStart() restarts the audio
        // helper and the camera view when the screen returns.
        resetRecordState();
        releaseSurface();
    }

    @Override
    protected void onStart() {
        super.onStart();
        recordFiles.startRecording();
        mSurfaceRecord.start();
    }

    @Subscriber(tag = "sendStartVideo")
    private void receiveStartSendVideo(Long sequence) {
        // Any positive sequence closes this screen. The log line runs either way.
        if (sequence > 0) {
            finish();
        }
        ConditionalLogger.log("EventBus", activityName + "接收视频准备发布成功 sequence = " + sequence);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, then sets idle so a running take is paused before the helpers, player
        // and media player are released.
        EventBus.getDefault().unregister(this);
        setRecordState(recordStateIdle);
        recordFiles.release();
        recorder.release();
        mVideoView.release();
        mediaPlayer.release();
        // Deletes everything in the temp dir, including recorded segments and thumbnails.
        AppFileUtils.deleteFilesInDirByPath(AppFileUtils.getTempDir());
    }

    @Override
    public void dismissOrFinish() {
        // In camera mode it first sets record state 0, which is recordStateIdle, to stop the
        // countdown or pause the take. With kept clips it asks before leaving. In camera mode with
        // no clips it stays on the screen.
        if (clipCount > 0 || recordMode == modeCamera) {
            if (recordMode == modeCamera) {
                setRecordState(0);
            }
            if (clipCount > 0) {
                showAbandonDialog();
            }
        } else {
            super.dismissOrFinish();
        }
    }

    /**
     * Confirming finishes with the closing transition and drops all takes. onDestroy() then clears
     * the temp dir.
     */
    private void showAbandonDialog() {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(activityContext);
        builder.setMessage("是否放弃视频？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.transition_out_open, R.anim.transition_out_close);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
