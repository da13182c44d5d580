/*
 * Runs a camera screen that records video frames and audio into temporary files and then hands
 * them to an edit screen. The preview delivers NV21 frames to onPreviewFrame, which queues at most
 * one frame per timer tick. FrameTimerThread ticks about every 66.5 ms; when a tick passes without
 * a fresh frame, it queues the last frame again, so the queue fills at a steady rate.
 * YuvWriterThread drains the queue into the native encoder, counts frames in duration and closes
 * the native recording after STOP. Every recording change goes through changeRecordState, which
 * owns the volatile mCurrentState that both threads poll.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.AudioRecorder;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.RecordingProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity implements the camera, sensor, surface and click callbacks itself, so it is the
 * object passed to setPreviewCallback, autoFocus, registerListener and addCallback.
 */
public class RecordVideoActivity extends BaseActivity implements AutoFocusCallback, PreviewCallback, SensorEventListener, Callback, OnClickListener
{
    private Button mRecordBtn, mSavePhotoBtn, mGalleryBtn, mWorksBtn;

    private ImageView mLightBtn, mSwitchCameraBtn, mBackBtn, mFocusView;

    private TextView m15SecondTime, m30SecondTime;

    private RecordingProgress mRecordingProgressBar;

    private RelativeLayout mCameraParentView, mBottomLayout;

    private SurfaceView mCameraView;

    private SurfaceHolder mHolder;

    private Camera mCamera;

    private Parameters mParameters;

    /**
     * Number of frames the writer thread has encoded since the last start. startThreads resets it
     * to 0 and only YuvWriterThread increments it. The UI thread reads it when opening the edit
     * screen, which is why it is volatile.
     */
    private volatile int duration;

    /**
     * Picture and preview sizes as the camera lists them. They are matched against the goal with
     * width and height swapped, because the preview is shown turned by 90 degrees.
     */
    private int mPictureHeight, mPictureWidth, mPreviewHeight, mPreviewWidth;

    // 屏幕宽度
    private int mScreenWidth, mCamerParentViewHeight, mScreenHeight;

    private Sensor mAccelerometer; // 加速度传感器

    private long mActivityId, mTagId;

    private int displayWidth, mBottomBarHeight;

    /**
     * Frame queue: onPreviewFrame and FrameTimerThread append to it, and YuvWriterThread encodes
     * and removes from the head. Both producers also lock on this list, so the byteReady check and
     * the append happen as one step.
     */
    private List<byte[]> mListFrameTimeCost;

    /**
     * Most recent frame accepted from the preview; the timer queues it again when a tick passes
     * without a new one. pauseRecording clears it, so a resumed recording never repeats a frame
     * from before the pause.
     */
    private volatile byte[] mLastFrame;

    private AudioRecorder mAudioRecoder;

    /**
     * Directory for the raw YUV and AAC files that the native recorder writes and the edit screen
     * later reads by path.
     */
    private final String TEMP_DIR = AppFileUtils.getBufuDir("temp");

    private YuvWriterThread mYuvWriterThread; // 将视频写入文件的线程

    /**
     * startThreads sets both thread fields and stopRecording clears them. Clearing a field does
     * not end its thread; each thread ends itself once it sees STOP.
     */
    private FrameTimerThread mTimerThread;

    private SensorManager sensorManager;

    boolean mLastCameraFront;

    private final String YUV_PATH = TEMP_DIR + "/recode.yuv";

    private final String AAC_PATH = TEMP_DIR + "/recode.aac";

    public final String OLD_MEDIA_ID = "oldMediaId";

    public final String OLD_USER_ID = "oldUserId";

    /**
     * Native libraries load once, when the class initializes. A library that cannot be found
     * throws UnsatisfiedLinkError at that point, before the activity is created.
     */
    static
    {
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

    private int mCurrentPreviewFrameCount = 0; // 预览帧计数

    private int mCurrentTimerFrameCount = 0; // 定时补帧计数

    /**
     * Millisecond timestamps for the debounce in onClick: 600 ms for the record button and 1000 ms
     * for the camera switch.
     */
    public long lastRecordClickTime = 0, lastSwitchTime = 0, lastEventTime = 0;

    private int mVerticalPadding = 0; // 非正常尺寸的间距补偿

    private int mHorizontalPadding = 0; // 非正常尺寸的间距补偿

    private int numberOfCameras = 0;

    private int mEncodeDegree = 0; // 编码的图像旋转角度

    private int deviceOrientation = 0;

    private boolean mMirror = false;

    private boolean mFrontCamera = false;

    private boolean mFlashMode = false;

    /**
     * Target frame size passed to the encoder: 480 by 480 unless initScreenMetrics,
     * chooseCaptureSize or setupPreviewLayout shrinks it for a narrow screen, a small camera or a
     * short screen.
     */
    private int mGoalWidth = 480;

    private int mGoalHeight = 480;

    /**
     * Minimum height in pixels kept free below the preview; setupPreviewLayout shrinks the goal
     * height when less than this would remain.
     */
    private final int MIN_BOTTOM_BAR_HEIGHT = 152;

    /**
     * Facing values passed to findCameraIdByFacing. The values 0 and 1 match
     * CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
     */
    int mFrontRoteCamera = 0;

    int mBackRoteCamera = 1;

    /**
     * Arguments for changeRecordState. STATE_RESUME is only a request and is never stored;
     * mCurrentState becomes STATE_RECORD instead.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_STOP = 1;

    public static final int STATE_PAUSE = 2;

    public static final int STATE_RESUME = 3;

    public static final int STATE_RECORD = 4;

    /**
     * Written on the UI thread and polled by both worker threads, hence volatile; it starts at
     * STOP.
     */
    private volatile int mCurrentState = STATE_STOP;

    /**
     * State to reapply in onStart after onStop paused an active recording; STATE_IDLE means
     * nothing is pending.
     */
    private int mPendingState = STATE_IDLE;

    public final int mShortTime = 15;

    public final int mLongTime = 30;

    int mSameFrameCount = 5;

    /**
     * Together with callbackStartTime: the wall-clock start of the current tick and the end of its
     * sleep, both in ms. FrameTimerThread uses them to shorten the next sleep. Both start at 0,
     * which forces the first tick into its fallback sleep.
     */
    private long callbackStartTime = 0;

    private long callbackEndTime = 0;

    /**
     * Tick length in ms. FrameTimerThread flips it between 66 and 67 on each tick, for an average
     * of 66.5 ms, or about 15 ticks per second.
     */
    private int deviation = 66;

    public static final int FACING_BACK = 0;

    public static final int FACING_FRONT = 1;

    public static final int FACING_EXTERNAL = 2;

    /**
     * Main-thread handler that YuvWriterThread posts to when the native encoder rejects a frame.
     */
    Handler handler = new EncoderErrorHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        initViews();
        initData();
        setListeners();

    }

    /**
     * Launch type taken from the intent. Type 4 forwards activityId and type 3 forwards tagId to
     * the screens opened from here.
     */
    private int recordType;

    private void initViews()
    {
        mRecordBtn = (Button) findViewById(R.id.caretevideo_imagebutton_recode);
        mLightBtn = (ImageView)

        findViewById(R.id.careteVideo_imagebutton_light);
        mSavePhotoBtn = (Button) findViewById(R.id.createvideo_button_recordeok);
        mGalleryBtn = (Button) findViewById(R.id.createvideo_imagebutton_localvideo);
        mWorksBtn = (Button) findViewById(R.id.createvideo_imagebutton_photo);
        m15SecondTime = (TextView) findViewById(R.id.createvideo_button_timelength_15s);
        m30SecondTime = (TextView) findViewById(R.id.createvideo_button_timelength_30s);
        mFocusView = (ImageView) findViewById(R.id.createvideo_imageview_focus);
        mSwitchCameraBtn = (ImageView) findViewById(R.id.createvideo_imagebutton_changecamera);
        mBackBtn = (ImageView) findViewById(R.id.createvideo_imagebutton_quit);
        mRecordingProgressBar = (RecordingProgress) findViewById(R.id.createvideo_progressbar);
        mCameraParentView = (RelativeLayout) findViewById(R.id.createvideo_layout_surfaceviewparent);
        mBottomLayout = (RelativeLayout) findViewById(R.id.createvideo_layout_bottom);
        mBottomLayout.setMinimumHeight(MIN_BOTTOM_BAR_HEIGHT);
        mCameraView = (SurfaceView) findViewById(R.id.createvideo_surfaceview_cameraview);

        recordType = getIntent().getIntExtra("type", 0);

        // Missing extras default to 0.
        mActivityId = this.getIntent().getLongExtra("activityId", 0);
        mTagId = this.getIntent().getLongExtra("tagId", 0);
    }

    private void initData()
    {
        // 80 dp in pixels; setupPreviewLayout subtracts it from the screen height.
        mBottomBarHeight = DensityUtils.dip2px(context, 80);
        // The queue must exist before the camera starts, because onPreviewFrame synchronizes on
        // it.
        mListFrameTimeCost = Collections.synchronizedList(new ArrayList<byte[]>());
        mAudioRecoder = new AudioRecorder();
        numberOfCameras = Camera.getNumberOfCameras();
        Logger.log(logTag, "cameracount" + numberOfCameras);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initScreenMetrics();
        // Any exception while registering is only printed; mMirror then keeps its value, false at
        // start.
        try
        {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Enables receiveSendVideo for the "sendVideo" event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void setListeners()
    {
        mWorksBtn.setOnClickListener(this);
        mLightBtn.setOnClickListener(this);
        m15SecondTime.setOnClickListener(this);
        m30SecondTime.setOnClickListener(this);
        mSwitchCameraBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mRecordBtn.setOnClickListener(this);
        mSavePhotoBtn.setOnClickListener(this);
        mGalleryBtn.setOnClickListener(this);
        // onRecordeFinished ends the recording when the bar reaches its total time, and
        // onMinTimeReached shows the save button.
        mRecordingProgressBar.setRecordeOver(new RecordProgressListener());
        mCameraView.setOnTouchListener(new FocusTouchListener());
        mAudioRecoder.setListener(new AudioRecorderListener(this));
    }

    @Override
    public void onClick(View v)
    {
        // The view is disabled while its click is handled. Every path makes it clickable again,
        // including the early return for the busy record button.
        v.setClickable(false);
        switch (v.getId())
        {
            case R.id.createvideo_imagebutton_quit:
                confirmExit();
                break;
            case R.id.createvideo_imagebutton_changecamera:
                // Switches are at least 1000 ms apart. A running recording is paused first; the
                // call is ignored in other states. The recording stays paused on the new camera
                // until the record button resumes it.
                if (System.currentTimeMillis() - lastSwitchTime > 1000)
                {
                    changeRecordState(2);
                    mFrontCamera = (!mFrontCamera);
                    restartCamera();
                    lastSwitchTime = System.currentTimeMillis();
                }
                break;
            case R.id.careteVideo_imagebutton_light:
                // The new flash mode is applied together with all other parameters; if that
                // throws, the flag flips back.
                mFlashMode = (!mFlashMode);
                if (mFlashMode)
                {
                    mLightBtn.setImageResource(R.drawable.createvideo_light_open_background);
                }
                else
                {
                    mLightBtn.setImageResource(R.drawable.createvideo_light_close_background);
                }
                try
                {
                    applyCameraParameters();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    mFlashMode = (!mFlashMode);
                }
                break;
            case R.id.caretevideo_imagebutton_recode:

                // After a stop, YuvWriterThread may still be encoding queued frames. isIdle stays
                // false until it has closed the native recording, so a new recording cannot start
                // over it.
                if (mCurrentState == STATE_STOP && !isIdle)
                {
                    ToastUtils.showToast(context, "视频录制正在结束中，请稍候！");
                    v.setClickable(true);
                    return;
                }

                // A tap within 600 ms of the last handled one is ignored. lastRecordClickTime is
                // updated even when the storage dialog is shown.
                if (System.currentTimeMillis() - lastRecordClickTime > 600)
                {
                    // Recording starts only when an SD card is present and
                    // AppFileUtils.getAvailableSpaceMb reports more than 100.
                    if (AppFileUtils.isExternalStorageMounted() && AppFileUtils.getAvailableSpaceMb() > 100)
                    {

                        // One button cycles the state: STOP to RECORD, RECORD to PAUSE, PAUSE to
                        // RESUME. isIdle is cleared before starting, so the busy check above
                        // applies until the writer thread ends.
                        switch (mCurrentState)
                        {
                            case STATE_STOP:
                                isIdle = false;
                                changeRecordState(4);
                                break;
                            case STATE_PAUSE:
                                changeRecordState(3);
                                break;
                            case STATE_RECORD:
                                changeRecordState(2);
                                break;
                            default:
                                break;
                        }
                    }
                    else
                    {
                        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
                        builder.setMessage("sd卡容量不足，请清理后使用。");
                        builder.setPositiveButton("确定", new StorageFullListener(this));
                        builder.create().show();

                    }
                    lastRecordClickTime = System.currentTimeMillis();
                }

                break;
            case R.id.createvideo_imagebutton_localvideo:
                // The type passes through unchanged; only type 4 adds activityId and only type 3
                // adds tagId.
                Intent intent = new Intent(context, AllPhotoActivity.class);
                intent.putExtra("type", recordType);
                if (recordType == 4)
                {
                    intent.putExtra("activityId", mActivityId);
                }
                else if (recordType == 3)
                {
                    intent.putExtra("tagId", mTagId);
                }
                context.startActivity(intent);

                break;
            case R.id.createvideo_imagebutton_photo:
                Intent worksIntent = new Intent(context, AllWorksActivity.class);
                worksIntent.putExtra("type", recordType);
                if (recordType == 4)
                {
                    worksIntent.putExtra("activityId", mActivityId);
                }
                else if (recordType == 3)
                {
                    worksIntent.putExtra("tagId", mTagId);
                }
                context.startActivity(worksIntent);

                break;
            case R.id.createvideo_button_recordeok:
                submitRecord();
                break;
            case R.id.createvideo_button_timelength_15s:
                // The length can change only while stopped. The chosen label gets the selected
                // shape and black text, and the progress bar gets 15 or 30 as its total time.
                if (mCurrentState == STATE_STOP)
                {
                    m15SecondTime.setBackgroundResource(R.drawable.createvideo_textview_time_shape);
                    m30SecondTime.setBackgroundResource(R.drawable.createvideo_textview_time_pressed_shape);
                    m30SecondTime.setTextColor(Color.WHITE);
                    m15SecondTime.setTextColor(Color.BLACK);
                    mRecordingProgressBar.setTotalTime(mShortTime);
                }
                break;
            case R.id.createvideo_button_timelength_30s:
                if (mCurrentState == STATE_STOP)
                {
                    m30SecondTime.setBackgroundResource(R.drawable.createvideo_textview_time_shape);
                    m15SecondTime.setBackgroundResource(R.drawable.createvideo_textview_time_pressed_shape);
                    m30SecondTime.setTextColor(Color.BLACK);
                    m15SecondTime.setTextColor(Color.WHITE);
                    mRecordingProgressBar.setTotalTime(mLongTime);
                }
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    /**
     * 允许的状态切换：STOP->RECORD，RECORD->PAUSE，PAUSE->RESUME（恢复后按 RECORD 状态继续），任意状态->STOP
     */
    private void changeRecordState(int state)
    {
        if (mCurrentState != state)
        {
            // Each bracketed pair is one allowed move. A request that matches no pair and is not
            // STOP is dropped, as is any request for the current state. For example, PAUSE while
            // already paused returns at once, and RESUME while recording is refused.
            if ((mCurrentState != 1 || state != 4) && (mCurrentState != 4 || state != 2) && (mCurrentState != 2 || state != 3)
                    && (state != STATE_STOP))
            {
                return;
            }
        }
        else
        {
            return;
        }
        switch (state)
        {
            case STATE_STOP:
                // The state becomes STOP first, so FrameTimerThread leaves its loop and
                // YuvWriterThread finishes the queue, then the native recording, and exits.
                mCurrentState = STATE_STOP;
                // Audio stops and the thread references are cleared, but the writer thread keeps
                // draining whatever is already queued.
                mAudioRecoder.stop();
                stopRecording();
                mRecordingProgressBar.reset();
                mGalleryBtn.setVisibility(View.VISIBLE);

                mWorksBtn.setVisibility(View.VISIBLE);
                break;
            case STATE_PAUSE:
                mCurrentState = STATE_PAUSE;
                mAudioRecoder.pause();
                pauseRecording();
                break;
            case STATE_RESUME:
                mCurrentState = STATE_RECORD; // 恢复后按录制状态继续
                mAudioRecoder.resume();
                resumeRecording();
                break;
            case STATE_RECORD:
                // This must come before startThreads: FrameTimerThread loops only while the state
                // is RECORD or PAUSE, so it would exit at once otherwise.
                mCurrentState = STATE_RECORD;
                Util.workPrepare();

                // The encoder opens at the goal size with the mirror flag read from the
                // accelerometer at this moment. Later sensor changes do not affect this recording.
                EncodeH264.startRecord(YUV_PATH, mGoalWidth, mGoalHeight, mEncodeDegree, mMirror);
                EncodeH264.startAACRecord(AAC_PATH);
                mGalleryBtn.setVisibility(View.GONE);
                mWorksBtn.setVisibility(View.GONE);
                // If audio fails to start, a message is shown and the screen is asked to close.
                try
                {
                    mAudioRecoder.start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtils.showToast(context, "录制音频失败，请确定给予权限");
                    dismissOrFinish();
                }
                startThreads();
                mRecordBtn.setBackgroundResource(R.drawable.createvideo_imagebutton_recording_background);
                mRecordingProgressBar.setCurrentState(RecordingProgress.RecordingState.START);
                // Opens the gate for the next preview frame; the first timer tick reopens it too.
                byteReady = true;
                break;
            default:
                break;
        }
    }

    private void submitRecord()
    {
        startVideoEdit();
        // The edit screen is started before stopping, so it receives duration as counted at this
        // moment. STOP then lets the writer thread finish the native recording.
        changeRecordState(1);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            // Opens the camera and sizes the preview each time the screen becomes visible; onStop
            // releases the camera.
            setupCamera();
            setupPreviewLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.log(logTag, "刷新摄像头失败");
            ToastUtils.showToast(context, "摄像头被其他程序占用或未设置权限");
            dismissOrFinish();
        }
        // After onStop paused a recording, mPendingState is PAUSE. The state is already PAUSE, so
        // changeRecordState leaves it there, and the user resumes with the record button.
        if (mPendingState != STATE_IDLE)
        {
            changeRecordState(mPendingState);
            mPendingState = STATE_IDLE;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // A running recording is paused before the camera is released, so nothing is queued while
        // the screen is hidden.
        if (mCurrentState != STATE_STOP)
        {
            changeRecordState(STATE_PAUSE);
            mPendingState = STATE_PAUSE;
        }

        try
        {
            releaseCamera();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        // This is the same lock the timer uses for its duplicate check, so within one tick either
        // a preview frame or a copy of the last frame is queued, never both.
        synchronized (mListFrameTimeCost)
        {
            if (mCurrentState != STATE_RECORD || !byteReady)
            {
                return;
            }
            Logger.log(logTag, "add frame" + (++mCurrentPreviewFrameCount));
            this.mLastFrame = data;
            mListFrameTimeCost.add(data);
            byteReady = false;
        }
        Logger.log(logTag, "add frame over");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // The preview starts once the surface exists and again whenever it changes; errors are
            // only printed.
            startPreview();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        try
        {
            startPreview();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    private volatile boolean byteReady = true;

    /**
     * 根据加速度传感器的 x、y 分量判断设备方向以及编码时是否镜像
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Readings are truncated to whole m/s². Held upright, y reads about 9 and x near 0, so
        // deviceOrientation is 2 and mMirror is false; upside down, y is about -9 and mMirror is
        // true. Lying flat, y truncates to 0, which also sets mMirror true.
        if (event.sensor != null)
        {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                int x = (int) event.values[0];
                int y = (int) event.values[1];
                if (Math.abs(x) > 6)
                {
                    deviceOrientation = 1;
                    if (x > 0)
                    {
                        mMirror = false;
                    }
                    else
                    {
                        mMirror = true;
                    }
                }
                else
                {
                    deviceOrientation = 2;
                    if (y > 0)
                    {
                        mMirror = false;
                    }
                    else
                    {
                        mMirror = true;
                    }
                }
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    /**
     * Used for camera switches. The old camera is released before the new one opens, and the
     * preview restarts at once because the surface already exists.
     */
    private void restartCamera()
    {
        try
        {
            releaseCamera();
            setupCamera();
            setupPreviewLayout();
            startPreview();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.log(logTag, "刷新摄像头失败");
            ToastUtils.showToast(context, "摄像头被其他程序占用或未设置权限");
            dismissOrFinish();
        }
    }

    private void setupCamera() throws Exception
    {
        // Order matters: chooseCaptureSize reads sizes from the opened camera and sets the preview
        // size that applyCameraParameters then writes.
        openCamera();
        chooseCaptureSize();
        applyCameraParameters();

    }

    private void startPreview() throws Exception
    {
        Logger.log(logTag, "start camera preview ");
        try
        {

            // Errors from these calls, including a null camera, are caught and logged here.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.log(logTag, "startCamera preview error");
        }
    }

    private void applyCameraParameters() throws Exception
    {
        Logger.log(logTag, "setcamera ");
        // The activity is set as preview callback again whenever parameters are applied, so a
        // newly opened camera feeds onPreviewFrame.
        mCamera.setPreviewCallback(this);
        mParameters.setPreviewFormat(ImageFormat.NV21);
        mParameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        mParameters.setPictureSize(mPictureWidth, mPictureHeight);
        Logger.log(logTag, "PICTRUEWIDTH" + mPictureHeight + "pictrueheight" + mPictureWidth);
        Logger.log(logTag, "CAMERAH" + mPreviewWidth + "cameraw" + mPreviewHeight);
        if (mParameters.isZoomSupported())
        {
            mParameters.setZoom(0);
        }

        // Turns the on-screen preview to portrait. The bytes given to onPreviewFrame stay in the
        // camera's own orientation.
        mCamera.setDisplayOrientation(90);

        if (mFlashMode)
        {
            // Torch mode keeps the light on for the whole preview and recording.
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        else
        {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        mCamera.setParameters(mParameters);
    }

    private void openCamera() throws Exception
    {
        Logger.log(logTag, "getcamera ");

        // With one camera the id is 0. If that camera faces front, mFrontCamera is set, which
        // mirrors the focus coordinates.
        if (numberOfCameras <= 1)
        {
            mCamera = Camera.open(0);
            CameraInfo cameraInfo = new CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
            if (cameraInfo.facing == 1)
            {
                mFrontCamera = true;
            }
        }
        else
        {
            // With two or more cameras, mFrontCamera true opens the first camera facing
            // mBackRoteCamera, and false the first facing mFrontRoteCamera.
            if (mFrontCamera)
            {
                // A result of -10 leaves mCamera unopened, so it is null after releaseCamera.
                // getParameters below then throws, and the caller shows a message and closes the
                // screen.
                int cameraId = findCameraIdByFacing(mBackRoteCamera);
                if (cameraId != -10)
                {
                    mCamera = Camera.open(cameraId);
                }
            }
            else
            {
                int cameraId = findCameraIdByFacing(mFrontRoteCamera);
                if (cameraId != -10)
                {
                    mCamera = Camera.open(cameraId);
                }
            }
        }

        mParameters = mCamera.getParameters();
    }

    private void releaseCamera() throws Exception
    {
        Logger.log(logTag, "relesaeCamera");

        if (mCamera != null)
        {
            // The preview stops and the callback is removed before release, so no frame arrives
            // for a released camera.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    // 返回第一个朝向为 facing 的摄像头的序号，没有则返回 -10
    private int findCameraIdByFacing(int facing)
    {
        // -10 is the "not found" value that openCamera checks for.
        int result = -10;
        CameraInfo cameraInfo = new CameraInfo();
        for (int i = 0; i < numberOfCameras; i++)
        {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing)
            {
                result = i;
                break;
            }
        }
        return result;
    }

    private void chooseCaptureSize() throws Exception
    {
        Size size = null;
        if (mCamera == null)
        {
            Logger.log(logTag, "camera is null");
            throw new Exception();
        }
        List<Size> supportSizes = supportedPictureSizes(mCamera);
        if (supportSizes == null || supportSizes.size() <= 0)
        {
            throw new Exception();
        }
        // Sorting ascending by height, then width, makes the loop pick the smallest size that
        // covers the goal with sides swapped. Example with goal 480x480 and sizes 320x240,
        // 640x480, 1280x720: 320x240 fails and 640x480 is taken.
        Collections.sort(supportSizes, new SizeComparator());
        for (int i = 0; i < supportSizes.size(); i++)
        {
            size = supportSizes.get(i);
            Logger.log(logTag, "size.width" + size.width + "size.height" + size.height);
            if (size != null && size.width >= mGoalHeight && size.height >= mGoalWidth)
            {
                mPictureWidth = size.width;
                mPictureHeight = size.height;
                Logger.log(logTag, "picheight" + mPictureWidth + "PicHeight" + mPictureHeight);
                break;
            }
        }
        // If no size covered the goal, size is the last and largest entry, and the goal shrinks to
        // a square of its height; a largest size of 400x300 gives a 300x300 goal.
        if (size.width < mGoalHeight || size.height < mGoalWidth)
        {
            mPictureWidth = size.width;
            mPictureHeight = size.height;
            mGoalWidth = size.height;
            mGoalHeight = size.height;
        }

        Logger.log(logTag, "goalwidth" + mGoalWidth + "goalHeight" + mGoalHeight);
        choosePreviewSize();
    }

    private boolean choosePreviewSize()
    {
        Camera.Size result = null;
        List<Size> suuportSize = mParameters.getSupportedPreviewSizes();
        if (suuportSize == null)
        {
            return false;
        }
        double diff = Double.MAX_VALUE;
        double diffH = Double.MAX_VALUE;
        // Scans from last to first. Among sizes that cover the goal, a size replaces the current
        // pick when either its height excess or its width excess is smaller. Example with goal
        // 480x480: 1280x720 is taken (excess 240 and 800), then 640x480 replaces it (excess 0 and
        // 160).
        for (int i = suuportSize.size() - 1; i >= 0; i--)
        {
            android.hardware.Camera.Size s = suuportSize.get(i);
            Logger.log(logTag, "previewwidth" + s.width + "preH" + s.height);
            if (s.height >= mGoalWidth && s.width >= mGoalHeight)
            {

                Logger.log(logTag, "previewwidth" + s.width + "preH" + s.height + "come in");
                if (s.height - mGoalWidth < diffH || s.width - mGoalHeight < diff)
                {
                    diffH = s.height - mGoalWidth;
                    diff = s.width - mGoalHeight;
                    result = s;
                }
            }
        }
        // If no size covers the goal, the last listed size is used as is.
        if (result == null)
        {
            mPreviewHeight = suuportSize.get(suuportSize.size() - 1).height;
            mPreviewWidth = suuportSize.get(suuportSize.size() - 1).width;
        }
        else
        {
            mPreviewHeight = result.height;
            mPreviewWidth = result.width;
        }
        Logger.log(logTag, "previewwidth" + mPreviewHeight + "preH" + mPreviewWidth + "is ok");
        return true;
    }

    private void initScreenMetrics()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mCamerParentViewHeight = mScreenWidth;
        mScreenHeight = metrics.heightPixels;
        displayWidth = metrics.widthPixels;
        // On a screen narrower than 480 px the goal becomes a square of the screen width, for
        // example 320x320.
        if (displayWidth < mGoalWidth)
        {
            mGoalWidth = displayWidth;
            mGoalHeight = displayWidth;
        }
        Logger.log(logTag, "SCREENwidth" + mScreenWidth + "screenHeight" + mCamerParentViewHeight);

    }

    private List<Size> supportedPictureSizes(Camera camera)
    {
        Camera.Parameters params = camera.getParameters();
        return params.getSupportedPictureSizes();
    }

    private class SizeComparator implements Comparator
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareSizes((Size) lhs, (Size) rhs);
        }

        public int compareSizes(Size lhs, Size rhs)
        {
            return lhs.height != rhs.height ? lhs.height - rhs.height : lhs.width - rhs.width;
        }

    }

    private void setupPreviewLayout()
    {
        mCamerParentViewHeight = mScreenWidth;
        // Example: a 720 px tall, 480 px wide screen with a 120 px bottom bar leaves 720-120-480 =
        // 120, which is not above 152. The preview area becomes 720-152-120 = 448 high, and the
        // goal height becomes 448*480/480 = 448.
        if (mScreenHeight - mBottomBarHeight - mCamerParentViewHeight <= MIN_BOTTOM_BAR_HEIGHT)
        {
            mCamerParentViewHeight = mScreenHeight - MIN_BOTTOM_BAR_HEIGHT - mBottomBarHeight;
            mGoalHeight = (mCamerParentViewHeight * mGoalWidth) / mScreenWidth;
            // Rounded down to a multiple of 4.
            mGoalHeight = (mGoalHeight / 4) * 4;
        }
        RelativeLayout.LayoutParams params = (LayoutParams) mCameraParentView.getLayoutParams();
        int actualPreviewWidth = DensityUtils.getScreenWidth();

        // 预览比例与正方形容器不一致时，用负间距裁掉多出的部分
        if (mPreviewHeight < mPreviewWidth)
        {
            // Example: a 640x480 preview on a 1080 px wide screen shows, once rotated, as 1080
            // wide by 640*1080/480 = 1440 high, so (1440-1080)/2 = 180 px is cut above and below
            // the square container.
            mVerticalPadding = (mPreviewWidth * actualPreviewWidth / mPreviewHeight - actualPreviewWidth) / 2;
        }
        else
        {
            mHorizontalPadding = (mPreviewHeight * actualPreviewWidth / mPreviewWidth - actualPreviewWidth) / 2;
        }
        params.width = actualPreviewWidth;
        params.height = actualPreviewWidth;
        mCameraParentView.setLayoutParams(params);
        // Negative padding lets the surface overflow the square parent by the computed amounts on
        // each side.
        mCameraParentView.setPadding(-mHorizontalPadding, -mVerticalPadding, -mHorizontalPadding, -mVerticalPadding);

        Logger.log(logTag, "screenWidth" + actualPreviewWidth + "screenheight" + mScreenHeight + "cameraParentViewHeight" + mCamerParentViewHeight
                + "cameraParentViewWidth" + mScreenWidth + "cameraWidth" + mPreviewHeight + "camraHeight" + mPreviewWidth);

        Logger.log(logTag, "paddingp" + mVerticalPadding + "paddingh" + mHorizontalPadding + " goalHeight" + mGoalHeight + "goalWidth" + mGoalWidth);

        if (numberOfCameras >= 2)
        {
            mSwitchCameraBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            mSwitchCameraBtn.setVisibility(View.GONE);
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
        {
            mLightBtn.setVisibility(View.GONE);
        }
        else
        {
            mLightBtn.setVisibility(View.VISIBLE);
        }

        mHolder = mCameraView.getHolder();
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);

        try
        {
            // Initial focus is the centre: -100 to 100 on each axis of the -1000 to 1000 range, a
            // tenth of each side.
            setFocusArea(-100, -100, 100, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setFocusArea(int left, int top, int right, int bottom)
    {
        Camera.Parameters parameters = null;
        try
        {
            if (mCamera != null)
            {
                // Any running focus is cancelled before new areas are set. With a null camera,
                // parameters stays null and setParameters throws, which hides the focus marker.
                mCamera.cancelAutoFocus();
                parameters = mCamera.getParameters();
            }
            if (parameters != null && parameters.getMaxNumFocusAreas() > 0)
            {

                // 对焦区域的坐标范围为 -1000 到 1000
                List<Area> focusAreas = new ArrayList<Area>();
                Rect focusRect = new Rect(left, top, right, bottom);
                // 1000 is the highest weight a camera area can have.
                focusAreas.add(new Area(focusRect, 1000));

                parameters.setFocusAreas(focusAreas);
            }
            mCamera.setParameters(parameters);
            // onAutoFocus hides the marker when focusing ends, whether it succeeded or not.
            mCamera.autoFocus(this);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.log(logTag, "foucs error");
            mFocusView.setVisibility(View.INVISIBLE);
        }
        Logger.log(logTag, "foucs success");
    }

    class FocusTouchListener implements OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only a press with an open camera starts focusing. The listener returns true for
            // every event, so the surface consumes all of them.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mCamera != null)
            {
                float x = event.getX();
                float y = event.getY();
                // highlight in UI
                mFocusView.setX(x - mFocusView.getWidth() / 2 - mHorizontalPadding);
                // Both coordinates subtract the paddings to convert from surface to parent
                // coordinates, since the surface overflows the parent by those amounts.
                mFocusView.setY(y - mFocusView.getHeight() / 2 - mVerticalPadding);
                mFocusView.setVisibility(ImageView.VISIBLE);

                // 将触摸点换算为 -1000 到 1000 的对焦坐标，并计入预览的间距补偿
                float tarLeft = ((x - displayWidth / 2) / (displayWidth / 2 + mHorizontalPadding)) * 1000;
                // Example with displayWidth 1080, vertical padding 180 and no horizontal padding:
                // the container's centre is at surface point (540, 720). That gives tarLeft
                // (540-540)/540*1000 = 0 and tarTop (720-540-180)/720*1000 = 0.
                float tarTop = ((y - displayWidth / 2 - mVerticalPadding) / (displayWidth / 2 + mVerticalPadding)) * 1000;

                Logger.log(logTag, (int) (tarLeft - 100) + "|" + (int) (tarTop - 100) + "|" + (int) (tarLeft + 100) + "|" + (int) (tarTop + 100) + "|");
                // The preview is shown rotated by 90, so the point is turned back to sensor
                // coordinates, mirrored for the front camera, and its centre is kept within -900
                // to 900 so the 200-unit box stays inside -1000 to 1000.
                int focusX = Math.max(-900, Math.min(900, (int) (mFrontCamera ? -tarTop : tarTop)));
                // Example, back camera, touch at x 1080 and y 720: tarLeft 1000 and tarTop 0 give
                // focusX 0 and focusY -1000 clamped to -900, so the area runs from -100,-1000 to
                // 100,-800.
                int focusY = Math.max(-900, Math.min(900, (int) -tarLeft));
                setFocusArea(focusX - 100, focusY - 100, focusX + 100, focusY + 100);
            }
            return true;
        }
    }

    private class RecordProgressListener implements RecordingProgress.RecordeOverListener
    {
        @Override
        public void onRecordeFinished()
        {
            // When the bar reaches its total time, the recording is submitted exactly as with the
            // save button.
            submitRecord();
        }

        @Override
        public void onMinTimeReached()
        {
            // The save button appears once the bar passes its minimum; stopRecording hides it
            // again.
            mSavePhotoBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean encodeFrame(byte[] array, int width, int height, int targetWidth, int targetHeight, boolean mirror)
    {
        int respone = 0;
        // Passes the source frame at preview size and the goal size to the native call. A nonzero
        // result posts 0x1111, so the UI thread shows an error and closes the screen.
        respone = EncodeH264.addDetailFrameByBuff(array, width, height, targetWidth, targetHeight, mirror);
        if(respone != 0)
        {
            handler.sendEmptyMessage(0x1111);
        }
        return true;
    }

    private void startVideoEdit()
    {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("millChild", 15);
        intent.putExtra("millParent", 1);
        // Width and height are the goal size the frames were encoded at, and the paths point to
        // the files the native recorder writes.
        intent.putExtra("width", mGoalWidth);
        intent.putExtra("height", mGoalHeight);
        intent.putExtra("duration", duration);
        intent.putExtra("yuvPath", YUV_PATH);
        intent.putExtra("aacPath", AAC_PATH);
        intent.putExtra("type", recordType);
        if (recordType == 4)
        {
            intent.putExtra("activityId", mActivityId);
        }
        else if (recordType == 3)
        {
            intent.putExtra("tagId", mTagId);
        }
        Logger.log("recode", duration + "");
        Logger.log("recode", YUV_PATH);
        Logger.log("recode", AAC_PATH);
        startActivity(intent);
    }

    private void startThreads()
    {
        // 开始录制的时候时长置零
        duration = 0;
        // A thread is created only when its field is null; stopRecording clears both fields, so
        // the next recording gets new threads.
        if (mTimerThread == null)
        {
            mTimerThread = new FrameTimerThread();
            mTimerThread.start();
        }
        if (mYuvWriterThread == null)
        {
            mYuvWriterThread = new YuvWriterThread();
            mYuvWriterThread.start();
        }

    }

    private void resumeRecording()
    {
        mRecordingProgressBar.setCurrentState(RecordingProgress.RecordingState.START);
        mRecordBtn.setBackgroundResource(R.drawable.createvideo_imagebutton_recording_background);

    }

    private void pauseRecording()
    {
        // Clearing the last frame stops the timer from repeating a frame captured before the
        // pause.
        mLastFrame = null;
        mRecordingProgressBar.setCurrentState(RecordingProgress.RecordingState.PAUSE);
        mRecordBtn.setBackgroundResource(R.drawable.createvideo_imagebutton_recode_background);

    }

    private void stopRecording()
    {
        // Stopping reuses the pause UI changes. The threads are not joined; they end on their own
        // once they see STOP.
        pauseRecording();
        Logger.log(logTag, "STOP CLICKED" + System.currentTimeMillis());
        mYuvWriterThread = null;
        mTimerThread = null;
        mSavePhotoBtn.setVisibility(View.INVISIBLE);
    }

    private void confirmExit()
    {
        // An active or paused recording is paused and the user is asked to confirm; otherwise the
        // screen closes at once.
        if (mCurrentState != STATE_STOP)
        {
            changeRecordState(STATE_PAUSE);
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
            builder.setMessage("是否放弃视频？");
            builder.setPositiveButton("确定", new DiscardOkListener(this));
            builder.setNegativeButton("取消", new DiscardCancelListener(this));
            builder.create().show();
        }
        else
        {
            dismissOrFinish();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        Logger.log(logTag, "FOUCUS SUCCESS AND CALLBACK");
        mFocusView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back event is handled here; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "sendVideo")
    private void receiveSendVideo(int code)
    {
        // Code 1 closes this screen; any other code is only logged.
        if (code == 1)
        {
            dismissOrFinish();
        }

        Logger.log("EventBus", logTag + "接收视频发布成功=" + code);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (sensorManager != null)
        {
            sensorManager.unregisterListener(this);
        }
        EventBus.getDefault().unregister(this);
        // Ends any recording in progress, which stops audio before the recorder is released below;
        // if already stopped, nothing changes.
        changeRecordState(1);
        mAudioRecoder.release();
    }

    /**
     * Single consumer of the frame queue. After STOP it keeps running until the queue is empty, so
     * every queued frame is encoded before it closes the native recording and sets isIdle.
     */
    class YuvWriterThread extends Thread
    {
        @Override
        public void run()
        {
            Logger.log(logTag, "开始存放YUV" + mCurrentState);
            // When the queue is empty, the loop polls every 1 ms.
            while (mCurrentState != STATE_STOP || !mListFrameTimeCost.isEmpty())
            {
                if (!mListFrameTimeCost.isEmpty())
                {
                    // The head frame is encoded before it is removed. Only this thread removes
                    // frames, so order holds while producers append at the tail. The mirror
                    // argument comes from mLastCameraFront.
                    encodeFrame(mListFrameTimeCost.get(0), mPreviewWidth, mPreviewHeight, mGoalWidth, mGoalHeight, mLastCameraFront);
                    Logger.log(logTag, "lastcamera" + mLastCameraFront);
                    Logger.log(logTag, "add frame to video , leave " + mListFrameTimeCost.size() + "mDuration" + duration);
                    mListFrameTimeCost.remove(0);
                    // One count per encoded frame; the timer supplies about 15 frames per second
                    // of recording.
                    duration++;
                }
                else
                {
                    try
                    {
                        sleep(1);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            EncodeH264.finishRecord();
            Util.workStop();
            // Allows the record button to start a new recording.
            isIdle = true;
            Logger.log(logTag, "结束存放YUV");
        }
    }

    volatile boolean isIdle = true;

    /**
     * Paces the queue at one frame per tick while recording. While paused it polls every 1 ms, and
     * it ends once the state is STOP.
     */
    class FrameTimerThread extends Thread
    {
        @Override
        public void run()
        {
            while (mCurrentState == STATE_RECORD || mCurrentState == STATE_PAUSE)
            {

                if (mCurrentState != STATE_PAUSE)
                {
                    deviation = deviation == 66 ? 67 : 66;

                    // 预览回调未及时送帧时，补入最后一帧
                    synchronized (mListFrameTimeCost)
                    {
                        // If byteReady is still true, no preview frame was accepted since the last
                        // tick, so the last frame is queued again. Either way the gate reopens for
                        // the next tick.
                        if (byteReady && mLastFrame != null)
                        {
                            mListFrameTimeCost.add(mLastFrame);
                            Logger.log(logTag, "timer add lasted frame " + (++mCurrentTimerFrameCount));
                        }
                        byteReady = true;
                    }
                    try
                    {
                        // Keeps the activity attached as preview callback on the current camera.
                        // During a camera switch mCamera may be null, and the exception is only
                        // printed.
                        mCamera.setPreviewCallback(RecordVideoActivity.this);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Overrun of the previous tick is the time since it started minus the tick
                    // length. A negative result, or one longer than a whole tick, counts as 0.
                    // This also covers the first tick, when callbackStartTime is still 0.
                    long deviationCount = System.currentTimeMillis() - callbackStartTime - deviation;
                    deviationCount = (deviationCount > deviation || deviationCount < 0) ? 0 : deviationCount;
                    callbackStartTime = System.currentTimeMillis();
                    // Example with deviation 66: the last tick started at 1000 and its sleep ended
                    // at 1062, and now is 1070. The overrun is 1070-1000-66 = 4, and readTime is
                    // 66-(1070-1062)-4 = 54, so the thread sleeps 54 ms.
                    long readTime = deviation - (callbackStartTime - callbackEndTime) - deviationCount;
                    Logger.log(logTag, "callback deviation=" + deviationCount);
                    Logger.log(logTag, "callback readTime=" + deviation);
                    Logger.log(logTag, "callback now" + callbackStartTime);
                    Logger.log(logTag, "callback last" + callbackEndTime);
                    Logger.log(logTag, "callback sleep" + readTime);
                    // Out-of-range results fall back to the tick length minus 5 ms. On the first
                    // tick callbackEndTime is 0, so readTime is negative and this fallback is
                    // used.
                    long temp = readTime > deviation || readTime < 0 ? deviation - 5 : readTime;
                    try
                    {
                        sleep(temp);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // Marks the end of the sleep for the next tick's readTime.
                    callbackEndTime = System.currentTimeMillis();
                }
                else
                {
                    try
                    {
                        sleep(1);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A frame the encoder refused (message 0x1111): the screen says so and closes.
     */
    private static class EncoderErrorHandler extends Handler
    {
        /**
         * A weak reference, so a queued message does not keep a finished activity alive; once the
         * reference is cleared, the message does nothing.
         */
        private final java.lang.ref.WeakReference<RecordVideoActivity> activity;

        EncoderErrorHandler(RecordVideoActivity activity)
        {
            // Bound to the main looper, so the toast and finish run on the UI thread even though
            // YuvWriterThread sends the message.
            super(Looper.getMainLooper());
            this.activity = new java.lang.ref.WeakReference<RecordVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            RecordVideoActivity screen = activity.get();
            if (msg.what == 0x1111 && screen != null)
            {
                ToastUtils.showToast(screen.context, "请确认已经赋予文件读写权限！");
                screen.dismissOrFinish();
            }
        }
    }

    /**
     * The microphone failed: the screen says so and closes.
     */
    private static class AudioRecorderListener implements AudioRecorder.OnErrorListener
    {
        private final RecordVideoActivity activity;

        AudioRecorderListener(RecordVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onError(final String message)
        {
            // Posted to the UI thread, so the toast and finish run there whichever thread reports
            // the error.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.showToast(activity.context, message);
                    activity.dismissOrFinish();
                }
            });
        }
    }

    /**
     * The storage-full notice: only closes the dialog.
     */
    private static class StorageFullListener implements DialogInterface.OnClickListener
    {
        StorageFullListener(RecordVideoActivity activity)
        {
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    }

    /**
     * "Give up the video?" confirmed: the recording stops and the screen closes.
     */
    private static class DiscardOkListener implements DialogInterface.OnClickListener
    {
        private final RecordVideoActivity activity;

        DiscardOkListener(RecordVideoActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            // Stops first, so audio stops and the writer thread is told to finish the files, then
            // closes the screen.
            activity.changeRecordState(STATE_STOP);
            activity.dismissOrFinish();
        }
    }

    /**
     * "Give up the video?" declined: the dialog closes and the recording stays paused.
     */
    private static class DiscardCancelListener implements DialogInterface.OnClickListener
    {
        DiscardCancelListener(RecordVideoActivity activity)
        {
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The recording stays paused, since confirmExit paused it.
            dialog.dismiss();
        }
    }
}
