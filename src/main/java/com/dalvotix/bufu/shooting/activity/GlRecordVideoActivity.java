/*
 * Runs a camera recording screen that captures 15 fps preview frames from an OpenGL surface view,
 * together with microphone audio or a chosen music track, as pause-and-resume segments, and then
 * hands the result to an editing screen. The frame listener sends each frame to one of two
 * recorders. recordMode picks which one: the 15-second option uses yuvRecorder and every other
 * duration uses videoRecorder. recordState moves through idle, recording and paused, and
 * setRecordStateInternal enforces the allowed transitions while starting, pausing, resuming or
 * stopping the chosen video recorder and audio source together. Submitting sets submitting, stops
 * everything, and waits for both the audio and the video done callbacks; tryComplete then merges
 * the pieces, saves a draft through RecordInfoConfigManager and opens VideoEditActivity. A
 * successful return from the editor restores that draft as a paused recording.
 */
package com.dalvotix.bufu.shooting.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.MediaNumRequest;
import com.dalvotix.bufu.bean.http.results.MediaNumResult;
import com.dalvotix.bufu.exceptions.FileNullErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.bean.RecordAudioInfo;
import com.dalvotix.bufu.shooting.bean.RecordInfoBean;
import com.dalvotix.bufu.shooting.bean.RecordInfoItemBean;
import com.dalvotix.bufu.shooting.bean.RecordVideoInfo;
import com.dalvotix.bufu.shooting.audio.AudioPlayerHelper;
import com.dalvotix.bufu.shooting.audio.AudioRecordHelper;
import com.dalvotix.bufu.shooting.audio.LiveMusicManager;
import com.dalvotix.bufu.shooting.audio.MessageHandler;
import com.dalvotix.bufu.shooting.audio.RecordInfoConfigManager;
import com.dalvotix.bufu.shooting.audio.VideoRecordView;
import com.dalvotix.bufu.shooting.component.ItemSelectView;
import com.dalvotix.bufu.shooting.record.H264Recorder;
import com.dalvotix.bufu.shooting.record.RecordListenerManager;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.LoadingDialogHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ActionSheet;
import com.dalvotix.bufu.widget.BeyondLayout;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.RecordProgress;
import com.dalvotix.bufu.widget.TimeCountDownView;
import com.ixnono.magicfilter.camera.CameraGlSurfaceView;
import com.ixnono.magicfilter.camera.callback.FocusListener;
import com.ixnono.magicfilter.camera.callback.ProgressCallback;
import com.ixnono.magicfilter.filter.FilterType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基于OpenGL录制视频
 */
public class GlRecordVideoActivity extends BaseActivity {

    static {
      // The native libraries load once, when the class is initialized and before any instance
      // exists; if one is missing, System.loadLibrary throws UnsatisfiedLinkError and the activity
      // cannot be created.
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

    //录制模式：YUV录制
    private static final int MODE_YUV = 1;
    //录制模式：H264录制
    private static final int MODE_H264 = 2;
    //预览尺寸
    /**
     * 480x640
     */
    public static final int PREVIEW_3_4 = 0;
    /**
     * 480x852
     */
    public static final int PREVIEW_9_16 = 1;
    //录制状态常量
    /**
     * 空闲
     */
    public static final int STATE_IDLE = 1;
    /**
     * 暂停录制
     */
    public static final int STATE_PAUSE = 2;
    /**
     * 继续录制
     */
    public static final int STATE_RESUME = 3;
    /**
     * 录制中
     */
    public static final int STATE_RECORDING = 4;
    /**
     * 方向常量
     */
    //竖屏
    public static final int ORIENTATION_PORTRAIT = 0;
    //横屏
    public static final int ORIENTATION_LANDSCAPE = 1;
    //最小点击间隔
    public static final int CLICK_INTERVAL_MS = 600;
    //默认帧率
    public static final int FPS = 15;
    //默认录制时间
    /**
     * 默认17秒
     */
    public static final int DEFAULT_DURATION = 17;
    /**
     * 一分钟
     */
    public static final int DURATION_ONE_MINUTE = 60;
    /**
     * 五分钟
     */
    public static final int DURATION_FIVE_MINUTES = 300;

    /**
     * 传入的媒体数据
     */
    private MediaIntentDataBean mediaData;

    /**
     * Shows the remaining record count returned by loadMediaCount; it is left unchanged when that
     * count is zero or below.
     */
    @BindView(R.id.tv_can_record_count)
    TextView tv_can_record_count;
    //YUV录制管理类
    VideoRecordView yuvRecorder;
    //视频录制管理类
    H264Recorder videoRecorder;
    //分段录音管理类
    AudioRecordHelper segmentManager;
    //背景音乐录制
    private AudioPlayerHelper musicManager;
    /**
     * Every recording file below lives in this directory, and onDestroy deletes the whole
     * directory, so nothing recorded here outlives the activity unless the editor has already
     * taken it.
     */
    private final String cacheDir = AppFileUtils.getRecordDir();
    //要录制的yuv路径
    private final String recordYuvPath = cacheDir + "/recode.yuv";
    //要录制的H264路径
    private final String recordH264Path = cacheDir + "/record264";
    //要录制的音频路径
    private final String recordPath = cacheDir + "/recode";

    @BindView(R.id.record)
    Button mRecordBtn;
    @BindView(R.id.progressbar)
    RecordProgress mProgressView;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.timeLay)
    View mTimeLayout;
    @BindView(R.id.del)
    View mDeleteBtn;
    @BindView(R.id.submit)
    View mSubmitBtn;
    @BindView(R.id.changecamera)
    ImageView mChangeCameraBtn;
    @BindView(R.id.surfaceView)
    CameraGlSurfaceView mGlSurfaceView;
    @BindView(R.id.mask)
    View mMaskView;
    @BindView(R.id.bottomLay)
    View mBottomLayout;
    @BindView(R.id.recordLay)
    View mRecordLayout;
    @BindView(R.id.mvTitle)
    View mMvTitleView;
    @BindView(R.id.one17Title)
    View mOne17TitleView;
    @BindView(R.id.oneTitle)
    View mOneTitleView;
    @BindView(R.id.fiveTitle)
    View mFiveTitleView;
    @BindView(R.id.surfaceMask)
    View mSurfaceMaskView;
    @BindView(R.id.beyondLay)
    BeyondLayout mBeyondLayout;
    @BindView(R.id.focus)
    ImageView mFocusView;
    @BindView(R.id.light)
    ImageView mLightBtn;
    @BindView(R.id.countdown)
    TimeCountDownView mCountdownView;
    @BindView(R.id.beauty)
    View mBeautyBtn;
    @BindView(R.id.media)
    View mMediaBtn;
    @BindView(R.id.music)
    View mMusicBtn;
    @BindView(R.id.itemSelect)
    ItemSelectView mItemSelectView;

    /**
     * Null means microphone mode. When set, audio comes from musicManager instead of
     * segmentManager, the time label shows the song name, and the progress maximum is fixed by
     * onActivityResult.
     */
    LiveMusicBean selectedMusic;
    //上次点击时间
    private long lastActionTime = 0;
    //上次切换摄像头的时间
    long lastSwitchTime = 0;
    //录制状态:默认空闲状态
    private int recordState = STATE_IDLE;
    //录制模式
    private int recordMode = MODE_YUV;
    //录制时间长度
    /**
     * 最大录制时间长度
     */
    int selectedDuration = DEFAULT_DURATION;
    //预览尺寸
    private int previewMode = PREVIEW_9_16;
    //是否启动子线程合成中
    boolean submitting = false;
    //yuv文件路径
    String yuvPath;
    //aac文件路径
    String aacPath;
    //是否音频录制结束
    boolean audioFinished = true;
    //是否视频录制结束
    boolean videoFinished = true;
    //是否获取焦点
    private boolean resumed = false;
    //是否切换摄像头
    boolean switching = false;
    //是否自动开启美颜
    private boolean beautyAutoOn = true;
    /**
     * 本地录制Id，草稿id
     */
    private int recordId = -1;
    //布局监听器
    private RecordLayoutListener layoutListener;
    //遮罩层动画
    private AnimatorSet maskAnimator;
    //是否正在倒计时
    boolean countingDown = false;
    //Loading dialog
    LoadingDialogHelper loadingDialog;

    /**
     * The call order matters: initComponents binds the views and creates the recorders that
     * initViews and bindListeners then use, so swapping them would dereference unbound views or
     * null recorders.
     */
    @Override
    //创建此类的时候
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gl_video);
        //初始化相关物件
        initComponents();
        //初始化View状态及大小
        initViews();
        //事件绑定事件
        bindListeners();
        //加载mediaCount
        loadMediaCount();
    }

    /**
     * Asks the server how many videos the user may still publish; the answer can disable
     * recording, or it fills in the count label.
     */
    private void loadMediaCount() {
        MediaNumRequest request = new MediaNumRequest();
        request.setUid(UserUtils.getUid());

        ObjectRequest objectRequest = new ObjectRequest(request, MediaNumResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                MediaNumResult mediaNumResult = (MediaNumResult) object;
                handleMediaNum(mediaNumResult);

            }
            // An able count of zero or less makes the record and media buttons unclickable, so
            // recording cannot start; a positive count is shown as text, for example 3 becomes
            // "3".
            public void handleMediaNum(MediaNumResult result) {
            if (result.getBody() != null) {
                int max_num = result.getBody().getAble_num();
                if (max_num <= 0) {
                    mRecordBtn.setClickable(false);
                    mMediaBtn.setClickable(false);
                    ToastUtils.showLong("本周视发频数已经不足，下周再来吧！");
                } else {
                    tv_can_record_count.setText("" + max_num);
                }
            } else {
                showMediaCountError();
            }
        }
            // A failed request and a reply without a body both end in the same error toast, and
            // neither disables recording.
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                showMediaCountError();
            }

        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showMediaCountError() {
        ToastUtils.show("数据请求失败!");
    }

    //初始化相关物件
    private void initComponents() {
        //初始化控件
        ButterKnife.bind(this);
        // When the launching intent carries no media data, an empty bean is used so later putExtra
        // calls never pass null along.
        mediaData = getIntent().getParcelableExtra("mediaData");
        if (mediaData == null) {
            mediaData = new MediaIntentDataBean();
        }
        yuvRecorder = new VideoRecordView(recordYuvPath);
        // The H264 recorder is built with the surface view, so this must run after
        // ButterKnife.bind has filled mGlSurfaceView.
        videoRecorder = new H264Recorder(mGlSurfaceView, recordH264Path);
        segmentManager = new AudioRecordHelper(recordPath);
        musicManager = new AudioPlayerHelper();
        layoutListener = new RecordLayoutListener();
        loadingDialog = new LoadingDialogHelper(GlRecordVideoActivity.this);

    }

    //初始化View状态及大小
    private void initViews() {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy, so receiveStartSendVideo only gets events
        // while the activity exists.
        EventBus.getDefault().register(this);
        //为布局添加监听器
        mRecordLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        //设置录制时间
        setRecordDuration(selectedDuration);
        //遮罩层布局完成后调整视频框大小
        mMaskView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sizes the preview once the mask has a real height; the progress bar is then
                // shifted up by that height so it sits above the mask.
                adjustPreviewLayout(previewMode);
                //进度条上移遮罩层的高度
                mProgressView.setTranslationY(-mMaskView.getHeight());
                //只需执行一次，移除监听器
                mMaskView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //如果只有一个摄像头，隐藏切换前后置摄像头按钮
        if (mGlSurfaceView.getCameraCount() <= 1) {
            mChangeCameraBtn.setVisibility(View.INVISIBLE);
        }
        //有的手机没有闪光灯，隐藏开启闪光灯按钮
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            mLightBtn.setVisibility(View.GONE);
        }
        //4.4及以上显示美颜按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBeautyBtn.setVisibility(View.VISIBLE);
        }
        //1080宽的屏幕上底部布局高度至少540px
        if (ScreenUtils.getScreenWidth() == 1080 && DensityUtils.dp2px(context, 180.0F) < 540) {
            // Only on screens 1080 px wide whose 180 dp is under 540 px, that is a density below 3
            // (at 2.75, 180 dp is 495 px), the bottom layout is forced to 540 px.
            android.view.ViewGroup.LayoutParams layoutParams = mBottomLayout.getLayoutParams();
            layoutParams.height = 540;
            mBottomLayout.setLayoutParams(layoutParams);
        }
    }

    //事件绑定事件
    private void bindListeners() {
        //倒计时结束后开始录制
        mCountdownView.setOnTimeFinishListener(() -> {
            // When the countdown finishes, recording starts through the same debounce and state
            // checks as a direct tap, and countingDown is cleared only after that.
            startRecording();
            countingDown = false;
        });
        // Frames go to the recorder of the current mode.
        mGlSurfaceView.setOnPreviewListener(frame -> {
            // recordMode is read for every frame, so changing it through setRecordDuration
            // redirects frames immediately; setRecordDuration only allows that while idle.
            if (recordMode == MODE_YUV) {
                yuvRecorder.addFrame(frame);
            } else {
                videoRecorder.addFrame(frame);
            }
        });
        // The focus marker is centred on the tap by subtracting half its size and adding the
        // surface's offset; a tap at (200, 300) with a 100×100 marker and a surface at (0, 120)
        // places the marker at (150, 370).
        mGlSurfaceView.setOnFocusListener(new FocusListener() {
            @Override
            //mFocusView根据点击位置(左上角为0,0)移动到对应位置
            public void onFocusStart(int x, int y) {
                //将mFocusView居中于点击位置
                mFocusView.setX(x - mFocusView.getWidth() / 2 + mGlSurfaceView.getLeft());
                mFocusView.setY(y - mFocusView.getHeight() / 2 + mGlSurfaceView.getTop());
                mFocusView.setVisibility(View.VISIBLE);
            }
            @Override
            //设置mFocusView不可见
            public void onFocusEnd() {
                mFocusView.setVisibility(View.INVISIBLE);
            }
        });
        // Any camera error shows its message and leaves the screen through dismissOrFinish.
        mGlSurfaceView.setOnErrorListener(this::showMessageAndExit);
        //录音结束监听，录音与背景音乐共用
        MessageHandler.DoneListener frameCallback = () -> {
            // One callback object is shared by the microphone helper and the music player;
            // whichever is in use marks audio as finished and retries composition.
            audioFinished = true;
            tryComplete();
        };
        segmentManager.setDoneListener(frameCallback);
        segmentManager.setTextListener(this::showMessageAndExit);
        // In H264 mode the audio helper can read the video recorder's start and stop timestamps;
        // in YUV mode it receives -1 for both.
        segmentManager.setTimeSource(new AudioRecordHelper.TimeSource() {
            @Override
            public long currentTime() {
                //YUV模式下不提供视频时间
                return recordMode == MODE_YUV ? -1L : videoRecorder.getStartTimeUs();
            }
            @Override
            public long endTime() {
                //YUV模式下不提供视频时间
                return recordMode == MODE_YUV ? -1L : videoRecorder.getStopTimeUs();
            }
        });

        musicManager.setDoneListener(frameCallback);
        musicManager.setTextListener(this::showMessageAndExit);
        // The YUV recorder's finish callback is the video half of the pair that tryComplete waits
        // for.
        yuvRecorder.setFinishListener(() -> {
            videoFinished = true;
            tryComplete();
        });
        // Each YUV progress tick runs the same minimum and maximum checks as the progress bar's
        // own listener.
        yuvRecorder.setProgressListener(progress -> checkProgress());
        yuvRecorder.setErrorListener(this::showMessageAndExit);
        // The YUV recorder reads camera facing, rotation, preview size and target size from the
        // surface view whenever it needs them, so the values follow camera switches.
        yuvRecorder.setConfigProvider(new VideoRecordView.RecordConfig() {
            @Override
            public boolean isFrontCamera() {
                return mGlSurfaceView.isFrontCamera();
            }
            @Override
            public int getDisplayRotation() {
                return mGlSurfaceView.getOrientation();
            }
            @Override
            public int getPreviewWidth() {
                return mGlSurfaceView.getCamera().getPreviewWidth();
            }
            @Override
            public int getPreviewHeight() {
                return mGlSurfaceView.getCamera().getPreviewHeight();
            }
            @Override
            public int getOffsetX() {
                return mGlSurfaceView.getCamera().getTargetWidth();
            }
            @Override
            public int getOffsetY() {
                return mGlSurfaceView.getCamera().getTargetHeight();
            }
        });
        // A render is requested as soon as the H264 recorder starts, so the surface produces
        // frames for it.
        videoRecorder.addListener((RecordListenerManager.OnRecordStartListener) () -> mGlSurfaceView.requestRender());
        // The H264 recorder's encode-finish event plays the same role as the YUV finish callback:
        // it marks video as finished and retries composition.
        videoRecorder.addListener((RecordListenerManager.OnEncodeFinishListener) () -> {
            videoFinished = true;
            tryComplete();
        });
        videoRecorder.addListener((RecordListenerManager.OnErrorListener) this::showMessageAndExit);
        // Progress counts frames, so the label divides by 15; 45 frames shows "3.0秒". In music
        // mode the label keeps the song name instead.
        mProgressView.setOnProgressListener(progress -> {
            if (selectedMusic == null) {
                mTimeView.setText(StringHelper.formatOneDecimal(progress / 15.0F) + "秒");
            }
            checkProgress();
        });
    }

    /**
     * 录制中检查进度：达到最短时长可提交，达到最长时长自动提交
     */
    final void checkProgress() {
        // Both checks run only while recording; reaching the minimum enables submit, and reaching
        // the maximum submits automatically.
        if (recordState == STATE_RECORDING) {
            if (mProgressView.getProgress() >= mProgressView.getMin()) {
                mSubmitBtn.setSelected(true);
            }
            if (mProgressView.getProgress() >= mProgressView.getMax()) {
                submitRecording();
            }
        }
    }

    /**
     * Composition starts only when a submit is pending and both the audio and the video sides have
     * reported completion; these three flags can be set in any order, so each callback calls this
     * again.
     */
    final void tryComplete() {
        Logger.debug(logTag, "isSubmit = " + submitting);
        Logger.debug(logTag, "isAudioEnd = " + audioFinished);
        Logger.debug(logTag, "isVideoEnd = " + videoFinished);
        if (submitting && audioFinished && videoFinished) {
            if (recordMode == MODE_YUV) {
                composeYuvVideo();//合成视频
            } else {
                composeH264Video();
            }

        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Shared by the camera, recorder and audio error listeners; it shows the message and then
     * closes the screen.
     */
    private void showMessageAndExit(String msg) {
        ToastUtils.show(msg);
        dismissOrFinish();
    }

    @OnClick({R.id.quit, R.id.record, R.id.changecamera, R.id.beauty, R.id.music, R.id.light, R.id.one17Title, R.id.mvTitle, R.id.oneTitle, R.id.fiveTitle, R.id.del, R.id.media, R.id.submit})
    void onClick(View v) {
        // Clicks that arrive while the activity is not resumed are dropped, since the camera and
        // audio helpers are paused then.
        if (!resumed) {
            return;
        }
        // The view is disabled while its action runs and enabled again after the switch, which
        // blocks repeated taps during a single action.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.quit:
                onQuitRequested();
                break;
            case R.id.changecamera:
                // Switching cameras is refused during the countdown.
                if (countingDown) {
                    ToastUtils.show("亲，不支持在准备过程中切换前后摄像头哦！");
                    break;
                }
                //距上次切换不足1000毫秒时忽略
                if (!switching && System.currentTimeMillis() - lastSwitchTime >= 1000) {
                    //首次切换时自动开启美颜
                    if (beautyAutoOn && recordState == STATE_IDLE) {
                        mBeautyBtn.setSelected(true);
                        mGlSurfaceView.setFilter(FilterType.BEAUTY);
                        beautyAutoOn = false;
                    }
                    // switching blocks further switches and layout-driven resizes until the camera
                    // callback clears it. The switch pauses any recording first, so frames from
                    // the two cameras are not mixed within one segment.
                    switching = true;
                    switchRecordState(STATE_PAUSE);
                    // Only a successful switch refreshes the flash button, sets YUV mirroring for
                    // the front camera and restarts the 1000 ms cooldown; a failure just shows the
                    // message.
                    mGlSurfaceView.switchCamera((success, message) -> {
                        if (success) {
                            mLightBtn.setSelected(mGlSurfaceView.getCamera().isFlashEnabled());
                            yuvRecorder.setMirror(mGlSurfaceView.isFrontCamera());
                            lastSwitchTime = System.currentTimeMillis();
                        } else {
                            ToastUtils.show(message);
                        }
                        switching = false;
                    });
                }
                break;
            case R.id.beauty:
                // The beauty filter can only change while idle and not counting down.
                if (recordState != STATE_IDLE || countingDown) {
                    ToastUtils.show("亲，不支持在录制过程中切换美颜功能哦！");
                    break;
                } else if (mBeautyBtn.getVisibility() == View.GONE) {
                    return;
                }

                mBeautyBtn.setSelected(!mBeautyBtn.isSelected());
                if (mBeautyBtn.isSelected()) {
                    mGlSurfaceView.setFilter(FilterType.BEAUTY);
                } else {
                    mGlSurfaceView.setFilter(FilterType.NONE);
                }
                break;
            case R.id.light:
                // The button state is read back from the camera after toggling, so it shows the
                // real flash state.
                mGlSurfaceView.getCamera().toggleFlash();
                mLightBtn.setSelected(mGlSurfaceView.getCamera().isFlashEnabled());

                break;
            case R.id.mvTitle:
                // Each title passes its own duration; setRecordDuration ignores the tap unless the
                // screen is idle.
                setRecordDuration(15);
                break;
            case R.id.one17Title:
                setRecordDuration(17);
                break;
            case R.id.oneTitle:
                setRecordDuration(60);
                break;
            case R.id.fiveTitle:
                setRecordDuration(300);
                break;
            case R.id.record:
                // Busy means idle with audio or video still finishing after a stop, and submitting
                // means composition is running; in both cases the tap is ignored with a notice.
                if (isRecordBusy()) {
                    ToastUtils.show("正在结束录制中，请稍候！");
                    break;
                } else if (submitting) {
                    ToastUtils.show("正在合成视频中，请稍候！");
                    break;
                }
                //未在录制中时先倒计时，倒计时中再次点击则取消
                if (recordState != STATE_RECORDING && (mGlSurfaceView.isBackCamera() || selectedMusic != null)) {
                    // A countdown is used for the back camera or in music mode; the front camera
                    // without music starts at once. The first tap hides the side controls, and a
                    // second tap during the countdown cancels it through resetRecordUi.
                    if (!countingDown) {
                        mCountdownView.start(2000, 500, 500);
                        countingDown = true;
                        mMediaBtn.setVisibility(View.INVISIBLE);
                        mMusicBtn.setVisibility(View.INVISIBLE);
                        mDeleteBtn.setVisibility(View.INVISIBLE);
                        mSubmitBtn.setVisibility(View.INVISIBLE);
                        mItemSelectView.setVisibility(View.INVISIBLE);
                        mRecordBtn.setSelected(true);
                    } else {
                        resetRecordUi();
                    }
                } else {
                    // While recording, this tap pauses; while paused, it resumes. startRecording
                    // picks the transition from recordState.
                    startRecording();
                }
                break;
            case R.id.media:
                // Opening the works list also stops microphone capture; onResume starts it again
                // on return.
                Intent intent = new Intent(context, AllWorksActivity.class);
                intent.putExtra("mediaData", mediaData);
                context.startActivity(intent);
                segmentManager.stopRecording();
                break;
            case R.id.music:
                if (selectedMusic == null) {
                    chooseMusic();
                } else {
                    // When music is already chosen, an action sheet offers to change the song or
                    // leave music mode.
                    new ActionSheet.ActionSheetBuilder(this)
                            .addItem("更换音乐", (dialog, which) -> {
                                chooseMusic();
                                dialog.dismiss();
                            })
                            .addItem("退出音乐模式", (dialog, which) -> {
                                selectedMusic = null;
                                mMusicBtn.setSelected(false);
                                mItemSelectView.setVisibility(View.INVISIBLE);
                                mTimeLayout.setVisibility(View.VISIBLE);
                                mTimeView.setText("0.0秒");
                                // Reapplying the stored duration brings back that duration's
                                // progress maximum in place of the music-mode 255; this only takes
                                // effect while idle.
                                setRecordDuration(selectedDuration);
                                dialog.dismiss();
                            })
                            .create().show();
                }
                break;
            case R.id.del:
                // Deleting takes two taps: the first highlights the last segment on the progress
                // bar, and the second removes it.
                if (!mProgressView.isSelected()) {
                    mProgressView.select();
                    mDeleteBtn.setSelected(true);
                } else {
                    if (recordMode == MODE_YUV) {
                        // The segment, its audio and its progress mark are removed under the YUV
                        // recorder's lock.
                        synchronized (yuvRecorder.getLock()) {
                            yuvRecorder.deleteLastSegment();
                            segmentManager.removeLast();
                            mProgressView.undoLastMark();
                            // The time label is recalculated from the remaining frames at 15 per
                            // second; 60 frames left shows "4.0秒".
                            mTimeView.setText(String.format("%s秒", StringHelper.formatOneDecimal(yuvRecorder.getFrameCount() / 15f)));
                            //不足75帧时不可提交
                            if (yuvRecorder.getFrameCount() < 75) {
                                // Below 75 frames (5 seconds at 15 per label second) submit is
                                // disabled again.
                                mSubmitBtn.setSelected(false);
                            }
                        }
                    } else {
                        // H264 mode follows the same steps under the H264 recorder's lock.
                        synchronized (videoRecorder.getLock()) {
                            videoRecorder.deleteLastSegment();
                            // In music mode the player moves back to the previous segment's
                            // position instead of dropping a recorded audio segment.
                            if (selectedMusic != null) {
                                musicManager.seekToPrevious();
                            } else {
                                segmentManager.removeLast();
                            }
                            mProgressView.undoLastMark();
                            if (selectedMusic == null) {
                                mTimeView.setText(String.format("%s秒", StringHelper.formatOneDecimal(videoRecorder.getFrameCount() / 15f)));
                            }

                            if (videoRecorder.getFrameCount() < 75) {
                                mSubmitBtn.setSelected(false);
                            }
                        }
                    }
                    mDeleteBtn.setSelected(false);
                    //全部删除后回到空闲状态
                    if (mProgressView.hasNoMarks()) {
                        // Removing the last segment returns to idle, which stops the recorder and
                        // shows the idle controls.
                        switchRecordState(STATE_IDLE);
                    }
                }
                break;
            case R.id.submit:
                // submit is selected only after checkProgress has seen the minimum progress, so
                // earlier taps do nothing.
                if (mSubmitBtn.isSelected()) {
                    submitRecording();
                }
                break;
        }
        v.setClickable(true);
    }

    final void chooseMusic() {
        Intent intent = new Intent(context, VideoMusicActivity.class);
        // The music picker receives a fixed 17000 and type 1; its result comes back to
        // onActivityResult under request code 10016.
        intent.putExtra("videoDuration", 17000l);
        //音乐列表默认传递1，录制界面音乐
        intent.putExtra("type", 1);
        startActivityForResult(intent, 10016);
        // Microphone capture stops while the picker is open and restarts in onResume.
        segmentManager.stopRecording();
    }

    /**
     * Changes the camera preview to 480×640 or 480×852, covering the surface with a mask until the
     * change finishes.
     */
    private void switchPreviewMode(final int mode) {
        //切换中或已是目标尺寸时忽略
        if (switching || previewMode == mode) {
            return;
        }
        // This flag is shared with camera switching and the layout listener, so none of them runs
        // while a preview change is in progress.
        switching = true;
        //切换期间显示遮罩
        AnimationListeners.fadeIn(mSurfaceMaskView);
        switch (mode) {
            case PREVIEW_3_4:
                fadeInMask();
                // The 3:4 preview shows the top mask, and the delete and submit buttons are
                // deactivated once the change succeeds.
                mGlSurfaceView.setPreviewSize(480, 640, new ProgressCallback() {
                    @Override
                    public void onProgress(boolean isSuccess, String errorMsg) {
                        if (isSuccess) {
                            adjustPreviewLayout(PREVIEW_3_4);
                        } else {
                            //切换失败，恢复原尺寸
                            previewMode = 1;
                        }
                    }

                    @Override
                    public void onFinished(boolean isSuccess, String errorMsg) {
                        // onFinished always fades out the surface mask and clears switching; on
                        // failure it reverses the top-mask animation and shows the error.
                        if (isSuccess) {
                            mDeleteBtn.setActivated(false);
                            mSubmitBtn.setActivated(false);
                        } else {
                            fadeOutMask();
                            ToastUtils.show(errorMsg);
                        }
                        AnimationListeners.fadeOut(mSurfaceMaskView);
                        switching = false;
                    }
                });
                break;
            case PREVIEW_9_16:
                fadeOutMask();
                // The 9:16 preview hides the top mask, and the delete and submit buttons are
                // activated on success.
                mGlSurfaceView.setPreviewSize(480, 852, new ProgressCallback() {
                    @Override
                    public void onProgress(boolean isSuccess, String errorMsg) {
                        if (isSuccess) {
                            adjustPreviewLayout(PREVIEW_9_16);
                        } else {
                            previewMode = 0;
                        }
                    }

                    @Override
                    public void onFinished(boolean isSuccess, String errorMsg) {
                        if (isSuccess) {
                            mDeleteBtn.setActivated(true);
                            mSubmitBtn.setActivated(true);
                        } else {
                            fadeInMask();
                            ToastUtils.show(errorMsg);
                        }
                        AnimationListeners.fadeOut(mSurfaceMaskView);
                        switching = false;
                    }
                });
                break;
        }
        // previewMode takes the new value as soon as the request is sent, before the camera
        // callbacks report any result.
        previewMode = mode;
    }

    private void fadeInMask() {
        // Shows the mask and lifts the progress bar by the mask height, from 0 to -height.
        animateMask(0, 1, 0, -mMaskView.getHeight());
    }

    private void fadeOutMask() {
        animateMask(1, 0, -mMaskView.getHeight(), 0);
    }

    private void animateMask(final float fromAlpha, final float toAlpha, float fromTranslate, float toTranslate) {
        // A running mask animation is cancelled first, so two opposite animations never fight over
        // the same views.
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        ObjectAnimator maskFade = ObjectAnimator.ofFloat(mMaskView, "alpha", fromAlpha, toAlpha);
        ObjectAnimator progressSlide = ObjectAnimator.ofFloat(mProgressView, "translationY", fromTranslate, toTranslate);
        maskAnimator = new AnimatorSet();
        maskAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
            // A fade that starts at alpha 0 is a show, so the mask becomes visible before it fades
            // in.
            @Override
            public void onAnimationStart(Animator animation) {
                //开始展示
                if (fromAlpha == 0f) {
                    mMaskView.setVisibility(View.VISIBLE);


                }
            }

            // After a show the media and music buttons are deactivated; after a hide the mask is
            // removed from layout and they are activated again.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fromAlpha == 0f) {
                    //遮罩显示时，将两个按钮设置为未激活
                    mMediaBtn.setActivated(false);
                    mMusicBtn.setActivated(false);
                } else {
                    //遮罩隐藏，两个按钮变为激活状态
                    mMaskView.setVisibility(View.GONE);
                    mMediaBtn.setActivated(true);
                    mMusicBtn.setActivated(true);
                }
                // The field is cleared once the animation ends, so the next call has nothing to
                // cancel.
                maskAnimator = null;
            }
        });
        maskAnimator.playTogether(maskFade, progressSlide);
        // Both animators run together for 350 ms.
        maskAnimator.setDuration(350).start();
    }

    /**
     * Re-sizes the preview whenever the record area's height changes, for example when the bottom
     * layout is resized.
     */
    private class RecordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int lastLayoutHeight = -1;
        @Override
        public void onGlobalLayout() {
            // The first callback only stores the height; -1 marks that no height has been seen
            // yet.
            if (lastLayoutHeight == -1) {
                lastLayoutHeight = mRecordLayout.getHeight();
            }
            // Later callbacks act only on a real height change, and skip the resize while a camera
            // or preview switch is running.
            if (lastLayoutHeight != mRecordLayout.getHeight()) {
                if (!switching) {
                    //高度变化时重新调整预览尺寸
                    adjustPreviewLayout(previewMode);
                }
                lastLayoutHeight = mRecordLayout.getHeight();
            }
        }
    }

    /**
     * 调整预览尺寸
     */
    private void adjustPreviewLayout(int mode) {
        // Width always fills the record area. In 3:4 mode the height matches the area's current
        // height; in 9:16 mode it is MATCH_PARENT. The ratio is set on BeyondLayout in both cases.
        int w = mRecordLayout.getWidth();
        int h = w;

        if (mode == PREVIEW_3_4) {
            h = mRecordLayout.getHeight();
            mBeyondLayout.setRatio(480, 640);
        } else {
            //-1即MATCH_PARENT
            h = -1;
            mBeyondLayout.setRatio(480, 852);
        }
        //设置BeyondLayout大小
        ViewGroup.LayoutParams layoutParams = mBeyondLayout.getLayoutParams();
        // New layout params are applied on every call, so the BeyondLayout is laid out again.
        layoutParams.width = w;
        layoutParams.height = h;
        mBeyondLayout.setLayoutParams(layoutParams);
    }

    /**
     * Undoes the countdown UI and shows the controls that fit the current state.
     */
    private void resetRecordUi() {
        mCountdownView.cancel();
        countingDown = false;

        // When idle, the media and music controls come back, and the selector only in music mode;
        // after recording has started, delete and submit come back instead.
        if (recordState == STATE_IDLE) {
            mMediaBtn.setVisibility(View.VISIBLE);
            mMusicBtn.setVisibility(View.VISIBLE);
            if (selectedMusic != null) {
                mItemSelectView.setVisibility(View.VISIBLE);
            }
        } else {
            mDeleteBtn.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(View.VISIBLE);
        }

        mRecordBtn.setSelected(false);
    }

    /**
     * 设置录制时长
     */
    final void setRecordDuration(int duration) {
        //只有空闲且未在倒计时时可设置
        if (recordState != STATE_IDLE || countingDown) {
            return;
        }
        // Calls while recording, paused or counting down return early, so the mode and maximum
        // cannot change mid-recording.
        mMvTitleView.setSelected(false);
        mOne17TitleView.setSelected(false);
        mOneTitleView.setSelected(false);
        mFiveTitleView.setSelected(false);
        //15秒使用YUV录制，其余使用H264录制
        switch (duration) {
            // Only 15 selects YUV recording; every other value, including ones without a title,
            // selects H264.
            case 15:
                recordMode = MODE_YUV;
                break;
            default:
                recordMode = MODE_H264;
        }
        switch (duration) {
            case DURATION_ONE_MINUTE:
                mOneTitleView.setSelected(true);
                break;
            case DURATION_FIVE_MINUTES:
                mFiveTitleView.setSelected(true);
                break;
            case DEFAULT_DURATION:
                mOne17TitleView.setSelected(true);
                break;
            case 15:
                mMvTitleView.setSelected(true);
                break;
        }
        // The progress maximum is counted in frames: 17 s gives 255 and 60 s gives 900.
        mProgressView.setMax(duration * FPS);
        selectedDuration = duration;
    }

    private void updateLogoFlag() {
        // The check uses integer division: a maximum of 225 (15 s) gives 15 and flag 0, while 255
        // (17 s) gives 17 and flag 1.
        if (mProgressView.getMax() / 15 == 15) {
            MakeVideo.setIsAddLogo(0);
        } else {
            MakeVideo.setIsAddLogo(1);
        }
    }

    /**
     * 是否录制繁忙
     *
     * @return
     */
    private boolean isRecordBusy() {
        // Idle while either side has not reported completion means a stop or submit is still
        // finishing.
        return recordState == STATE_IDLE && (!audioFinished || !videoFinished);
    }

    /**
     * 开始/暂停/继续录制
     */
    final void startRecording() {
        //防止频繁点击
        if (System.currentTimeMillis() - lastActionTime > CLICK_INTERVAL_MS) {
            // Taps within 600 ms of the last accepted action are ignored. An accepted tap starts
            // from idle, resumes from pause, or pauses from recording.
            switch (recordState) {
                case STATE_IDLE://空闲状态
                    //存储空间充足时开始录制
                    if (AppFileUtils.getAvailableSpaceMb() > 100) {
                        // Recording starts only when getAvailableSpaceMb reports more than 100;
                        // otherwise a dialog is shown.
                        switchRecordState(STATE_RECORDING);
                    } else {
                        new ConfirmDialog.ConfirmDialogBuilder(context)
                                .setMessage("sd卡容量不足，请清理后使用！")
                                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                                .create().show();
                        // With too little space the method returns before lastActionTime is
                        // updated and before the finished flags are cleared.
                        return;
                    }
                    break;
                case STATE_PAUSE:
                    //继续
                    switchRecordState(STATE_RESUME);
                    break;
                case STATE_RECORDING:
                    //暂停
                    switchRecordState(STATE_PAUSE);
                    break;
            }
            // Any accepted action clears the pending delete highlight.
            mProgressView.deselect();
            mDeleteBtn.setSelected(false);
            lastActionTime = System.currentTimeMillis();
            // Every accepted action marks both sides as unfinished, so a later stop waits for the
            // recorders' callbacks.
            audioFinished = false;
            videoFinished = false;
        }
    }

    final void switchRecordState(int state) {
        // Public callers always get the idle controls back on a move to idle; only submitRecording
        // asks to keep them hidden.
        setRecordStateInternal(state, false);
    }

    /**
     * 切换录制状态
     *
     * @param targetState  目标状态
     * @param internalCall 为true时切换到空闲状态后不恢复空闲界面
     */
    private void setRecordStateInternal(int targetState, boolean internalCall) {
        //只允许 空闲->录制、录制->暂停、暂停->继续，以及任意状态->空闲
        if (recordState == targetState || (recordState != STATE_IDLE || targetState != STATE_RECORDING) && (recordState != STATE_RECORDING || targetState != STATE_PAUSE) && (recordState != STATE_PAUSE || targetState != STATE_RESUME) && targetState != STATE_IDLE) {
            // Example: paused to recording is rejected, because a paused recording must go through
            // RESUME; idle to pause is also rejected, which makes onPause a no-op when idle. A
            // request for the current state is ignored as well.
            return;
        }
        //继续录制后即为录制中状态
        recordState = targetState == STATE_RESUME ? STATE_RECORDING : targetState;
        // The switch uses targetState, not recordState, so the RESUME branch still runs even
        // though the stored state is already RECORDING.
        switch (targetState) {
            case STATE_IDLE:
                mRecordBtn.setSelected(false);
                mDeleteBtn.setVisibility(View.INVISIBLE);
                mSubmitBtn.setVisibility(View.INVISIBLE);
                mBeautyBtn.setVisibility(View.GONE);
                // Stopping the active recorder makes it report completion, which sets
                // videoFinished and calls tryComplete.
                if (recordMode == MODE_YUV) {
                    yuvRecorder.stopRecord();
                } else {
                    videoRecorder.stopRecording();
                }
                // Music playback is stopped, or the microphone timeline is ended.
                if (selectedMusic != null) {
                    musicManager.stop();
                } else {
                    segmentManager.stopTimeline();
                }
                mProgressView.reset();
                // During a submit the idle controls stay hidden until openVideoEdit shows them.
                if (!internalCall) {
                    showIdleUi();
                }
                break;
            case STATE_PAUSE:
                mRecordBtn.setSelected(false);
                mDeleteBtn.setVisibility(View.VISIBLE);
                // The recorder and the audio source pause together, so their segments keep the
                // same boundaries.
                if (recordMode == MODE_YUV) {
                    yuvRecorder.pauseRecord();
                } else {
                    videoRecorder.pauseRecording();
                }
                if (selectedMusic != null) {
                    musicManager.pause();
                } else {
                    segmentManager.pauseRecording();
                }
                // The progress bar's resume call stops it advancing while paused.
                mProgressView.resume();
                break;
            case STATE_RESUME:
                //已超过最大录制时长，直接提交
                if (mProgressView.getProgress() > mProgressView.getMax()) {
                    // Progress strictly above the maximum submits instead of resuming; progress
                    // equal to the maximum resumes, and checkProgress then submits while
                    // recording.
                    submitRecording();
                    break;
                }
                mSubmitBtn.setVisibility(View.VISIBLE);
                mDeleteBtn.setVisibility(View.INVISIBLE);
                mRecordBtn.setSelected(true);

                // The recorder and the audio source resume together, and a new progress mark opens
                // the next segment.
                if (recordMode == MODE_YUV) {
                    yuvRecorder.resumeRecord();
                } else {
                    videoRecorder.resumeRecording();
                }
                if (selectedMusic != null) {
                    musicManager.resume();
                } else {
                    segmentManager.resumeRecording();
                }
                // This mark is what the delete button later removes with undoLastMark.
                mProgressView.addMark();
                break;
            case STATE_RECORDING:
                // Frame output may have been stopped earlier, so it is restarted before recording.
                if (mGlSurfaceView.isFrameOutputStopped()) {
                    mGlSurfaceView.startFrameOutput();
                }
                beginRecording();
                break;
        }
    }

    /**
     * Hides the setup controls, starts the recorder and the audio source, and starts the progress
     * bar with the same limit given to the H264 recorder.
     */
    private void beginRecording() {
        mMediaBtn.setVisibility(View.INVISIBLE);
        mMusicBtn.setVisibility(View.INVISIBLE);
        mBeautyBtn.setVisibility(View.GONE);
        mItemSelectView.setVisibility(View.INVISIBLE);

        mDeleteBtn.setVisibility(View.INVISIBLE);
        mSubmitBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setSelected(false);
        mRecordBtn.setSelected(true);

        int withoutMusicMax = 15;
        // With music the limit is 15 divided by the selector's ratio and cut to an int: ratio 0.5
        // gives 30 and ratio 2 gives 7.
        int max = selectedMusic == null ? withoutMusicMax : (int) (withoutMusicMax / mItemSelectView.getRatio());
        if (recordMode == MODE_YUV) {
            yuvRecorder.startRecord();
        } else {
            // Only the H264 recorder receives that limit; the YUV recorder starts without one.
            videoRecorder.startRecording(max);
        }

        if (selectedMusic != null) {
            // Music plays at 1 / ratio; ratio 2 gives 0.5.
            musicManager.play(selectedMusic.filePath, 1f / mItemSelectView.getRatio());
        } else {
            // Without music, segmentManager's finishEncoding is called instead of starting
            // playback.
            segmentManager.finishEncoding();
        }
        // The progress bar starts with the same computed value.
        mProgressView.start(max);
    }

    /**
     * Brings back the idle controls; in music mode the time label keeps the song name.
     */
    final void showIdleUi() {
        mMediaBtn.setVisibility(View.VISIBLE);
        //music
        mMusicBtn.setVisibility(View.VISIBLE);
        //beauty
        mBeautyBtn.setVisibility(View.VISIBLE);
        if (selectedMusic != null) {
            mItemSelectView.setVisibility(View.VISIBLE);
        }
        if (selectedMusic == null) {
            mTimeView.setText("0.0秒");
        }
    }

    /**
     * 结束录制并提交合成
     */
    private void submitRecording() {
        // Uses the same 600 ms debounce as startRecording, so a submit right after a start or
        // pause is ignored.
        if (System.currentTimeMillis() - lastActionTime > CLICK_INTERVAL_MS) {
            Logger.debug(logTag, "start submit");
            submitting = true;
            // Moving to idle stops the recorders, whose done callbacks then satisfy tryComplete
            // now that submitting is set.
            setRecordStateInternal(STATE_IDLE, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed gates onClick, and microphone capture starts on every resume, which also
        // restarts it after the music picker or works list.
        resumed = true;
        segmentManager.startRecording();
        mGlSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

        // Leaving the screen pauses an active recording; when idle this transition is rejected and
        // nothing changes.
        switchRecordState(STATE_PAUSE);
        mGlSurfaceView.onPause();
    }

    /**
     * 合成YUV视频
     */
    private void composeYuvVideo() {
        Logger.debug(logTag, "开始合成YUV");
        // The draft is saved before merging, so recordId points to it when the editor returns.
        saveYuvRecordInfo();
        yuvPath = recordYuvPath;
        // Several audio markers need merging, which runs on an io thread behind a blocking dialog;
        // a single marker is built directly on the calling thread.
        if (segmentManager.getMarkerCount() > 1) {
            //进入合成中
            loadingDialog.showDialog("合成音频中...", false);
            //子线程合并音频
            Observable
                    .create(subscriber -> {
                        try {
                            // aacPath is written on the io thread and read by openVideoEdit after
                            // observeOn has moved delivery to the main thread.
                            aacPath = segmentManager.buildAudioFile();
                            subscriber.onNext(0);
                            subscriber.onCompleted();
                        } catch (FileNullErrorException e) {
                            subscriber.onError(e);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> loadingDialog.dismiss())
                    .subscribe(result -> openVideoEdit(), throwable -> {
                        // doOnCompleted does not run on errors, so this handler dismisses the
                        // dialog itself, clears submitting and shows the idle controls.
                        throwable.printStackTrace();
                        submitting = false;
                        showIdleUi();
                        loadingDialog.dismiss();
                        ToastUtils.show(throwable.getMessage());
                    });
        } else {
            try {
                // The failure path is the same as in the async branch, minus the dialog.
                aacPath = segmentManager.buildAudioFile();
                openVideoEdit();
            } catch (FileNullErrorException e) {
                e.printStackTrace();
                submitting = false;
                showIdleUi();
                ToastUtils.show(e.getMessage());
            }
        }

    }

    private void composeH264Video() {
        Logger.debug(logTag, "开始合成H264");
        saveH264RecordInfo();
        Logger.debug(logTag, "saveH264RecordInfo");
        // The async branch is chosen when there is more than one audio marker or more than one
        // video segment.
        int partCount = videoRecorder.getSegmentCount();

        if (segmentManager.getMarkerCount() > 1 || partCount > 1) {
            String msg;
            // The dialog mentions video when more than one frame was recorded, and audio
            // otherwise.
            if (videoRecorder.getFrameCount() > 1) {
                msg = "合成视频中...";
            } else {
                msg = "合成音频中...";
            }
            loadingDialog.showDialog(msg, false);
            Observable
                    .create(subscriber -> {
                        try {
                            // yuvPath receives mergeSegments' output even in H264 mode and is
                            // passed on as the "yuvPath" extra; in music mode the song file is
                            // used directly as the audio.
                            yuvPath = videoRecorder.mergeSegments();
                            if (selectedMusic != null) {
                                aacPath = selectedMusic.filePath;
                            } else {
                                aacPath = segmentManager.buildAudioFile();
                            }
                            subscriber.onNext(0);
                            subscriber.onCompleted();
                        } catch (FileNullErrorException e) {
                            subscriber.onError(e);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> loadingDialog.dismiss())
                    .subscribe(result -> openVideoEdit(), throwable -> {
                        throwable.printStackTrace();
                        submitting = false;
                        showIdleUi();
                        loadingDialog.dismiss();
                        ToastUtils.show(throwable.getMessage());
                    });
        } else {
            try {
                // Same work as the async branch, done inline when there is at most one segment and
                // one marker.
                yuvPath = videoRecorder.mergeSegments();
                if (selectedMusic != null) {
                    aacPath = selectedMusic.filePath;
                } else {
                    aacPath = segmentManager.buildAudioFile();
                }
                openVideoEdit();
            } catch (FileNullErrorException e) {
                e.printStackTrace();
                submitting = false;
                showIdleUi();
                ToastUtils.show(e.getMessage());
            }
        }
    }

    private void saveYuvRecordInfo() {
        // One item per audio marker. Each item holds that segment's YUV frame count, audio file
        // name and time, with video start time 0.
        RecordInfoItemBean[] infoItems = new RecordInfoItemBean[segmentManager.getMarkerCount()];
        for (int i = 0; i < infoItems.length; i++) {
            String tmpImgPath = null;
            if (i == 0) {
                // Only the first item carries the YUV file name; the others pass null.
                tmpImgPath = AppFileUtils.getFileName(recordYuvPath);
            }
            infoItems[i] = new RecordInfoItemBean(
                    i,
                    tmpImgPath,
                    0,
                    yuvRecorder.getSegmentFrameCount(i),
                    AppFileUtils.getFileName(segmentManager.getFilePathAt(i)),
                    segmentManager.getTimeAt(i)
            );
        }
        // Type 0 marks a YUV draft, which restoreRecordInfo uses to pick the recorder; the camera
        // value is 0 for the back camera and 1 for the front.
        recordId = RecordInfoConfigManager.getInstance().saveRecord(
                DateUtils.getCurrentDate() + "录制",
                System.currentTimeMillis() + "record",
                0,
                mGlSurfaceView.isBackCamera() ? 0 : 1,
                yuvRecorder.getFrameCount(),
                segmentManager.getTimeOffset(),
                mProgressView.getMax(),
                -1,
                infoItems
        );
    }

    private void saveH264RecordInfo() {
        // One item per H264 segment, holding its file name, start time and frame count.
        RecordInfoItemBean[] items = new RecordInfoItemBean[videoRecorder.getSegmentCount()];

        for (int i = 0; i < items.length; i++) {
            String path = videoRecorder.getSegmentFileName(i);
            long time = videoRecorder.getSegmentStartTime(i);
            int offset = videoRecorder.getSegmentFrameCount(i);
            // Without music each item also gets the i-th microphone file and time; with music it
            // gets the player's i-th timestamp.
            if (selectedMusic == null) {
                items[i] = new RecordInfoItemBean(
                        i, path, time, offset,
                        AppFileUtils.getFileName(segmentManager.getFilePathAt(i)),
                        segmentManager.getTimeAt(i)
                );
            } else {
                items[i] = new RecordInfoItemBean(
                        i, path, time, offset, musicManager.getTimestamp(i));
            }
        }

        // The audio length is the microphone offset, or the music player's position in music mode.
        long audioDuration = selectedMusic == null ? segmentManager.getTimeOffset() : musicManager.getPosition();
        // Type 1 marks an H264 draft; the other arguments follow the same layout as the YUV save.
        recordId = RecordInfoConfigManager.getInstance().saveRecord(
                DateUtils.getCurrentDate() + "录制",
                System.currentTimeMillis() + "record",
                1,
                mGlSurfaceView.isBackCamera() ? 0 : 1,
                videoRecorder.getFrameCount(),
                audioDuration,
                mProgressView.getMax(),
                -1,
                items
        );
    }

    private void restoreRecordInfo() {
        // Does nothing before any draft has been saved, while recordId is still -1.
        if (recordId != -1) {
            RecordInfoBean recordInfoBean = RecordInfoConfigManager.getInstance().getRecord(recordId);
            if (recordInfoBean == null || recordInfoBean.getDatas() == null) {
                return;
            }
            // Frame output is restarted so the restored recorder can receive frames again.
            mGlSurfaceView.startFrameOutput();

            int count = recordInfoBean.getDatas().size();
            RecordVideoInfo[] vInfos = new RecordVideoInfo[count];
            RecordAudioInfo[] rAInfos = new RecordAudioInfo[count];
            int[] offsets = new int[count];
            // Each saved item supplies its video info, its audio info and its frame count; the
            // counts become the progress mark offsets.
            for (int i = 0; i < count; i++) {
                RecordInfoItemBean item = recordInfoBean.getDatas().get(i);
                vInfos[i] = item.getVideoInfo();
                rAInfos[i] = item.getAudioInfo();
                offsets[i] = item.getVideoInfo().getCount();
            }
            // The type written by the save methods, 0 or 1, selects which recorder rebuilds its
            // segments.
            if (recordInfoBean.getType() == 0) {
                yuvRecorder.startWithInfos((int) recordInfoBean.getCount(), vInfos);
            } else if (recordInfoBean.getType() == 1) {
                videoRecorder.resumeFromSegments((int) recordInfoBean.getCount(), vInfos);
            }
            // The audio side is restored from the same saved items: the music player when a song
            // is selected, the microphone helper otherwise.
            if (selectedMusic != null) {
                musicManager.playWithInfo(selectedMusic.filePath, 1f / mItemSelectView.getRatio(),
                        recordInfoBean.getAudioTime(), rAInfos);
            } else {
                segmentManager.startWithInfos(recordInfoBean.getAudioTime(), rAInfos);
            }
            // The progress bar rebuilds its marks from the total count, the saved maximum and the
            // per-segment offsets.
            mProgressView.addMarks((int) recordInfoBean.getCount(),
                    (int) recordInfoBean.getMaxTime(), offsets);

            // The state is set directly because setRecordStateInternal rejects idle to pause; the
            // screen ends in the paused layout with delete and submit shown.
            recordState = STATE_PAUSE;
            mItemSelectView.setVisibility(View.INVISIBLE);
            mMediaBtn.setVisibility(View.INVISIBLE);
            mMusicBtn.setVisibility(View.INVISIBLE);
            mBeautyBtn.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.VISIBLE);
            mDeleteBtn.setVisibility(View.VISIBLE);
            mRecordBtn.setSelected(false);
            // Both sides are marked unfinished, so the next submit waits for their stop callbacks.
            audioFinished = false;
            videoFinished = false;
            // Submit is enabled only when the restored count is strictly above the progress
            // minimum.
            if (recordInfoBean.getCount() > mProgressView.getMin()) {
                mSubmitBtn.setSelected(true);
            } else {
                mSubmitBtn.setSelected(false);
            }

            if (selectedMusic == null) {
                // The time label is recalculated at 15 frames per second; 90 frames shows "6.0秒".
                mTimeView.setText(String.format("%s秒", StringHelper.formatOneDecimal(recordInfoBean.getCount() / 15f)));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the editor or the picker changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //从编辑页返回，恢复录制记录
                case 10008:
                    restoreRecordInfo();
                    break;
                case 10016:
                    // 10016 is the request code chooseMusic uses; a null extra leaves the screen
                    // in microphone mode.
                    selectedMusic = data.getParcelableExtra("musicData");
                    if (selectedMusic != null) {
                        // The stored path is MUSIC_DIR followed by the song's file name, and it is
                        // later passed to the player and used as the audio path.
                        selectedMusic.filePath = LiveMusicManager.MUSIC_DIR + selectedMusic.getSongFileName();
                        mMusicBtn.setSelected(true);
                        mItemSelectView.setVisibility(View.VISIBLE);

                        mTimeLayout.setVisibility(View.INVISIBLE);
                        // Music mode uses a maximum of 255, the same value setRecordDuration(17)
                        // produces, whatever duration was selected.
                        mProgressView.setMax(255);
                        mTimeView.setText(selectedMusic.getSongName());

                        Logger.debug(logTag, selectedMusic.toString());
                    }
                    break;
            }
        }
    }

    final void openVideoEdit() {
        // The idle controls come back before the editor opens, since submitRecording kept them
        // hidden.
        showIdleUi();

        Intent intent = new Intent(context, VideoEditActivity.class);
        // The editor receives FPS and 1 under "millChild" and "millParent".
        intent.putExtra("millChild", FPS);
        intent.putExtra("millParent", 1);
        int width = mGlSurfaceView.getRecordWidth();
        int height = mGlSurfaceView.getRecordHeight();

        int ori = recordMode == MODE_YUV ? mGlSurfaceView.getOrientation() : videoRecorder.getOrientation();
        // Orientation comes from the surface in YUV mode and from the recorder in H264 mode. Any
        // value other than 1 swaps the size, and the extras below are written swapped: 480×852
        // with orientation 0 sends width 480 and height 852, while orientation 1 sends width 852
        // and height 480.
        if (ori != 1) {
            int tmp = height;
            height = width;
            width = tmp;
        }
        intent.putExtra("width", height);
        intent.putExtra("height", width);
        // The duration extra is the total frame count of whichever recorder was used.
        intent.putExtra("duration", recordMode == MODE_YUV ? yuvRecorder.getFrameCount() : videoRecorder.getFrameCount());

        intent.putExtra("yuvPath", yuvPath);
        intent.putExtra("aacPath", aacPath);
        intent.putExtra("mediaData", mediaData);
        intent.putExtra("key", getMergeMode());
        intent.putExtra("isSpeed", selectedMusic != null);

        // 10008 brings the editor's result back to onActivityResult, where an OK result restores
        // the draft.
        startActivityForResult(intent, 10008);

        // Microphone capture stops while the editor is shown; onResume starts it again.
        segmentManager.stopRecording();

        Logger.debug(logTag, "end submit");
        // Clearing submitting here lets the record button work again after returning.
        submitting = false;
    }


    private int getMergeMode() {
        // The editor's "key" extra is 2 for YUV recordings and 0 for H264.
        return recordMode == MODE_YUV ? 2 : 0;
    }

    private void onQuitRequested() {
        // During a countdown, quitting only cancels it. While recording or paused, quitting pauses
        // and asks for confirmation; confirming goes idle and then leaves. From idle it leaves at
        // once.
        if (countingDown) {
            resetRecordUi();
        } else if (recordState != STATE_IDLE) {
            switchRecordState(STATE_PAUSE);
            new ConfirmDialog.ConfirmDialogBuilder(context)
                    .setMessage("是否放弃视频？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        switchRecordState(STATE_IDLE);
                        dismissOrFinish();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else {
            dismissOrFinish();
        }
    }

    /**
     * The screen closes when a positive sequence code arrives on the "sendStartVideo" tag.
     */
    @Subscriber(tag = "sendStartVideo")
    public void receiveStartSendVideo(Long sequenceCode) {
        if (sequenceCode > 0L) {
            dismissOrFinish();
        }
        Logger.debug("EventBus", logTag + "接收视频准备发布成功 sequence = " + sequenceCode);
    }

    @Override
    public void onDestroy() {
        // Unregisters and removes the layout listener before the native-backed helpers are
        // released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mRecordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Moving to idle stops any active recorder and audio before release; from idle the
        // transition is ignored.
        switchRecordState(STATE_IDLE);
        segmentManager.release();
        musicManager.release();
        yuvRecorder.release();
        videoRecorder.release();
        mGlSurfaceView.release();
        // The whole record directory is deleted, so unsubmitted segments and drafts' media files
        // do not survive the activity.
        AppFileUtils.deleteDirByPath(AppFileUtils.getRecordDir());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, triggers the quit flow, and the event is
        // consumed so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onQuitRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
