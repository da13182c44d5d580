/*
 * Records a short video in segments from the legacy Camera API and a separate audio recorder, then
 * hands the joined result to the editing screen. Each record press starts a segment with its own
 * .h264 and .aac temp files and puts a null marker into frameQueue. onPreviewFrame and a 100 ms
 * timer feed NV21 frames into that queue, and EncodeThread drains it through the native EncodeH264
 * calls. When the OK button or the progress bar ends recording, the thread muxes each segment into
 * an mp4, joins the mp4s with mp4parser, splits the audio back out and opens VideoEditActivity.
 * frameQueue is the lock and the hand-off between camera callback, timer and encoder.
 */
package com.dalvotix.bufu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.audio.AudioRecorder;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.activity.AllPhotoActivity;
import com.dalvotix.bufu.shooting.activity.AllWorksActivity;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.tools.CpuInfo;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.widget.RecordingProgress;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own autofocus, preview, accelerometer and surface callback, so every callback
 * below works on this one instance's fields; the static block loads the native libraries once, in
 * the listed order, when the class is initialised, and a missing one makes loadLibrary throw
 * UnsatisfiedLinkError.
 */
public class RecordVideoActivity extends BaseActivity implements
		Camera.AutoFocusCallback, Camera.PreviewCallback, SensorEventListener,
		SurfaceHolder.Callback {

	static {
		// 加载ffmpeg视频处理函数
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

	public final static String TAG = "recordvideo";
	/**** 相机相关数据 ****/
	@SuppressWarnings("deprecation")
	private Camera camera;// 摄像头对象
	/**
	 * Fetched in openCameraDevice and edited in configureCamera; flash mode and sizes set on it
	 * take effect only after camera.setParameters.
	 */
	private Camera.Parameters cameraParameters;// 摄像头对象参数
	private SurfaceView surfaceView;// 用来显示相机预览画面的视图
	private SurfaceHolder surfaceHolder;// 相机预览视图对应的控制器

	// 相机对应的手机屏幕上的尺寸
	private double parentViewWidth;
	/**
	 * Parent layout size in pixels: width is the screen width and height is width times
	 * aspectRatio, possibly shortened in layoutCameraView to fit between the bars.
	 */
	private double parentViewHeight;
	// 相机预览尺寸
	private double previewHeight;
	/**
	 * Chosen in pickPreviewSize in the camera's landscape terms, so previewWidth is the long side;
	 * because the preview is shown rotated by 90, previewWidth runs vertically on screen.
	 */
	private double previewWidth;

	// 相机录制视频的实际尺寸
	public static double goalWidth;
	/**
	 * Static, so the value outlives an instance; it starts at 480 by 600 in onCreate, may shrink
	 * to the screen width, the largest picture size or the available height, and the encode thread
	 * swaps the two on a landscape first segment.
	 */
	public static double goalHeight;

	// 相机支持的照片尺寸
	private double pictureHeight;
	/**
	 * Picture size picked in chooseSizes, also in landscape terms, and applied in configureCamera.
	 */
	private double pictureWidth;

	// 屏幕尺寸
	private double screenHeight;
	private double screenWidth;

	/*** 录制过程相关 ****/
	private ArrayList<String> h264Paths;// 每个片段的h264编码格式路径
	private ArrayList<String> aacPaths;// 每个片段的音频路径
	/**
	 * Raw list of segment indices; finishEncoding stops muxing at the first index it contains,
	 * then empties it and sets the field to null until initState creates a new one.
	 */
	private ArrayList skippedSegments;// 跳过添加的片段
	private int frameCount = 0;
	private byte[] frameBuffer;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long activityId;
	private long tagId;

	/**
	 * Written by onSensorChanged from the sign of the dominant accelerometer axis and read by the
	 * encode thread each time it starts a segment.
	 */
	private boolean flipped;// 前后置摄像头数据翻转
	private final String yuvPath = "/sdcard/bufu/cache/temp/recode.yuv";
	private final String aacPath = "/sdcard/bufu/cache/temp/recode.aac";

	// 相对于app根目录的视频目录
	private final String tempDirPath = "/sdcard/bufu/cache/temp/";
	public final String oldMediaIdKey = "oldMediaId";
	public final String oldUserIdKey = "oldUserId";
	/**** 录制过程相关 ****/
	private ArrayList<byte[]> frameQueue;
	/**
	 * Most recent frame queued; the timer queues it again when no new preview frame arrived in a
	 * tick, and pauseRecording clears it so it is not repeated into the next segment.
	 */
	private byte[] lastFrame;
	private LoadingDialog.Builder progressDialog;
	private Timer frameTimer;
	private File tempDir;// 相对于根目录的录制视频目录
	private TimerTask frameTimerTask;
	private AudioRecorder audioRecorder;
	EncodeThread encodeThread;
	private int frameIndex = 0;
	private int timerFrameCount = 0;
	/**
	 * Camera facing taken by the encode thread at each segment marker and passed to encodeFrame
	 * for that segment's frames, so a camera switch applies from the next segment on.
	 */
	boolean lastFrontCamera;
	/**
	 * Final output; created when the first segment starts, and replaced by the single segment's
	 * mp4 when only one segment was muxed.
	 */
	File mp4File;
	File h264File;
	File aacFile;

	public long lastRecordClick = 0;
	public long lastCameraSwitch = 0;
	public long startTime = 0;
	private final double aspectRatio = 1.25;// 录制视频的宽高比
	private ClickListener clickListener;
	private RelativeLayout surfaceParent;// 显示相机画面的父布局
	private RelativeLayout bottomLayout;// 下面关闭按钮等布局
	/**
	 * How far the scaled preview overflows its parent on each side, set in layoutCameraView,
	 * applied as negative padding and used by TouchListener to map taps.
	 */
	private int paddingY = 0;
	private int paddingX = 0;
	private TextView time15sView;// 15s按钮
	private TextView time30sView;// 30s按钮
	RecordingProgress progressBar;// 录制视频进度条
	private Button okButton;
	private Button localVideoButton, photoButton;// 本地视频和照片
	private ImageView changeCameraButton;// 切换摄像头按钮
	private ImageView quitButton;// 关闭按钮
	private ImageView focusView;// 对焦控件
	private Button recordButton;// 录制按钮
	private ImageView lightButton;// 灯光按钮
	private int cameraCount = 0;
	private int orientation = 0;
	private int sensorOrientation = 0;
	/**
	 * Bar heights in raw pixels, used by layoutCameraView to decide how tall the preview parent
	 * may be.
	 */
	private final int bottomBarHeight = 152;
	private final int topBarHeight = 164;
	/**** 相机状态相关 ****/
	private int sensorState;// 传感器状态 水平 旋转 垂直 不确定
	/**
	 * These flags give three phases: idle (isIdle true), recording (isRecording true) and paused
	 * between segments (both false); EncodeThread finishes only once the queue is empty, isIdle is
	 * true and isRecording is false.
	 */
	private volatile boolean isRecording;// 当前是否正在录制或是录制暂停
	private volatile boolean isIdle;// 当前是否完成了录制等待编辑
	/**
	 * Set by each timer tick and cleared when onPreviewFrame queues a frame, so at most one camera
	 * frame is queued per 100 ms tick.
	 */
	private volatile boolean needFrame;// 当前是否需要相机提交数据
	private boolean isFrontCamera;
	private boolean isLightOn;
	/**
	 * Index into h264Paths of the next segment to open in the native encoder; it advances at every
	 * null marker.
	 */
	private int encodedSegments;// 已经编码的视频片段

	// 相机id
	int backCameraId = 0;// 对应后置
	/**
	 * Both ids are passed to findCameraId as CameraInfo facing values, back then front, not as
	 * camera indexes.
	 */
	int frontCameraId = 1; // 对应前置

	/**** 计时相关 *****/
	public final int shortDuration = 15;
	public final int longDuration = 30;
	int defaultDuration = 5;
	/**
	 * Counts record presses that started a segment; finishEncoding muxes at most this many.
	 */
	int segmentCount = 0;// 视频片段数

	Handler handler = new RecordVideoHandler(this);

	/**** 录制状态 ****/
	RecordState recordState;
	/**
	 * Read from the type extra and forwarded to the local-video, photo and editor screens; the
	 * values 4 and 3 also decide whether activityId or tagId is passed to the editor.
	 */
	private int recordType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// BaseActivity has put this screen on the ActivityStack.
		recordType = getIntent().getIntExtra("type", 0);
		activityId = getIntent().getLongExtra("activityId", 0);
		tagId = getIntent().getLongExtra("tagId", 0);
		// 初始化相机相关数据
		cameraCount = Camera.getNumberOfCameras();
		Log.e(TAG, "cameracount" + cameraCount);
		// Starts from a target 480 wide and 480 * 1.25 = 600 high; initScreenMetrics and
		// adjustPreviewSize may lower it before the camera is opened in onStart.
		RecordVideoActivity.goalWidth = 480;
		RecordVideoActivity.goalHeight = RecordVideoActivity.goalWidth
				* aspectRatio;
		// 录制过程中保持屏幕常亮，全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to come before a content view is set, which here happens only
		// in onStart.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initScreenMetrics();
		adjustPreviewSize();
		// 初始化传感器对象
		try {
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// An exception here is only logged; without sensor events sensorOrientation and
			// flipped keep their initial values.
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registers receiveSendVideo; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen re-inflates the layout, resets
		// recording state and reopens the camera that onStop released. bindViews must precede
		// layoutCameraView, which writes to the views, and openCamera must too, since the layout
		// needs the preview size and the camera for focusing.
		setContentView(R.layout.activity_create_video);
		// Opens the native yuv output at the path later measured by getVideoDuration and passed to
		// the editor; openVideoEditor closes it.
		EncodeH264
				.openYuvfile("/sdcard/bufu/cache/temp/recode.yuv");
		// 初始化相机的状态
		initState();
		// 查找视图
		bindViews();
		// 打开相机
		openCamera();
		// 创建视图，初始化相机尺寸
		layoutCameraView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving while recording or paused stops the encode thread without muxing and deletes the
		// unfinished output mp4.
		if (isRecording || !isIdle) {
			encodeThread.stopEncoding();
			isRecording = false;
			okButton.setVisibility(View.INVISIBLE);
			audioRecorder.stop();
			frameTimer.cancel();
			frameTimerTask = null;
			frameTimer = null;
			if (null != mp4File && mp4File.exists()) {
				mp4File.delete();
			}
		}
		// The camera is released on every stop and reopened by onStart.
		try {
			releaseCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		EventBus.getDefault().unregister(this);
		// BaseActivity takes this screen off the ActivityStack.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean success = true;
		// Only the first back event of a press is consumed and routed to confirmQuit; repeats and
		// other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			confirmQuit();
		} else {
			success = super.onKeyDown(keyCode, event);
		}
		return success;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		synchronized (frameQueue) {
			// Frames are kept only while recording and only one per timer tick; FrameTimerTask
			// sets the flag again.
			if (isRecording && needFrame) {
				Log.e(TAG, "add frame" + ++frameIndex);
				lastFrame = data;
				frameQueue.add(lastFrame);
				needFrame = false;
				Log.e(TAG, "add frame over");
			}
		}
	}

	/**** 相机surface回调 ****/
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			// Creation and size changes both start the preview on the current surfaceHolder;
			// startPreview logs its own failures.
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
		try {
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == null) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Readings are truncated to whole m/s²; a sideways value above 6 in magnitude counts
			// as landscape (1), otherwise portrait (2). For example x = -8.3 truncates to -8,
			// giving landscape with flipped true.
			int xValue = (int) (event.values[0]);
			int yValue = (int) (event.values[1]);
			if (Math.abs(xValue) > 6) {// 横屏
				sensorOrientation = 1;
				if (xValue > 0) {
					flipped = false;
				} else {
					flipped = true;
				}
			} else {
				sensorOrientation = 2;
				if (yValue > 0) {
					flipped = false;
				} else {
					flipped = true;
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	// 按高度、再按宽度升序比较尺寸
	private class SizeComparator implements Comparator {

		@Override
		public int compare(Object a, Object b) {
			return (compareSizes((Size) a, (Size) b));
		}

		public int compareSizes(Size left, Size right) {
			// The subtraction gives the ordering sign: 640x480 against 720x480 ties on height, and
			// 640 - 720 = -80 puts 640x480 first.
			if (left.height != right.height)
				return left.height - right.height;
			return left.width
					- right.width;
		}
	}

	// 初始化信息
	private void initState() {
		// Called from every onStart: discards earlier segment lists and queue, creates a new
		// AudioRecorder and returns to the idle phase with needFrame true.
		sensorState = -1;
		flipped = false;
		orientation = 0;
		isFrontCamera = false;
		isLightOn = false;
		encodedSegments = 0;// 已经处理的片段
		recordState = RecordState.stop;
		isRecording = false;
		isIdle = true;
		frameQueue = new ArrayList<byte[]>();
		needFrame = true;
		tempDir = new File(
				"/sdcard/bufu/cache/temp/");// 录制片段存放目录
		h264Paths = new ArrayList<String>();
		aacPaths = new ArrayList<String>();
		skippedSegments = new ArrayList();
		audioRecorder = new AudioRecorder();
		Log.d(TAG, tempDir.getPath());
	}

	// 相机录制按钮监听
	class ClickListener implements View.OnClickListener {
		private ClickListener() {
		}

		@Override
		public void onClick(View view) {
			// The view is disabled while the click is handled and enabled again at the end.
			view.setClickable(false);
			switch (view.getId()) {
			case R.id.createvideo_imagebutton_quit:
				confirmQuit();
				break;
			case R.id.createvideo_imagebutton_changecamera:// 切换摄像头
				// Switches at most once per second; recording is paused first, so the next record
				// press starts a fresh segment from the other camera.
				if (System.currentTimeMillis() - lastCameraSwitch > 1000) {
					pauseRecording();
					audioRecorder.stop();
					isFrontCamera = isFrontCamera ? false : true;
					restartCamera();
					lastCameraSwitch = System.currentTimeMillis();
					// 将按钮设为不可点，配合本监听函数开头的准备，切换结束，设为可点
				}
				break;
			case R.id.careteVideo_imagebutton_light:// 闪光灯
				isLightOn = !isLightOn;
				if (isLightOn) {
					lightButton
							.setImageResource(R.drawable.createvideo_light_open_background);
				} else {
					lightButton
							.setImageResource(R.drawable.createvideo_light_close_background);
				}
				try {
					configureCamera();
				} catch (Exception e) {

					e.printStackTrace();
					// If the new flash mode cannot be applied, the flag goes back to its previous
					// value.
					isLightOn = isLightOn ? false : true;
				}
				break;
			case R.id.caretevideo_imagebutton_recode:
				// getYuvPath creates the cache directory when needed and returns null only if that
				// throws.
				if(getYuvPath()==null)
					handler.sendEmptyMessage(4369);
				localVideoButton.setVisibility(View.GONE);
				photoButton.setVisibility(View.GONE);
				// 防止录制过快
				if (System.currentTimeMillis() - lastRecordClick > 600) {
					// Presses within 600 ms of the previous one are ignored, and recording needs
					// mounted storage with more than 10 MB free.
					if (AppFileUtils.isExternalStorageMounted()
							&& AppFileUtils.getAvailableSpaceMb() > 10) {
						if (isRecording) {
							audioRecorder.stop();
							pauseRecording();
						} else {
							// One timer serves the whole recording across pauses; it is created on
							// the first press and cancelled only in stopRecording or onStop.
							if (null == frameTimerTask) {
								frameTimerTask = new FrameTimerTask();
								frameTimer = new Timer(true);
								frameTimer.schedule(frameTimerTask, 0, 100);
							}
							segmentCount++;// 录制片段
							h264File = new File(createTempFile(FileKind.x264file));
							h264Paths.add(h264File.getPath());
							aacFile = new File(createTempFile(FileKind.aacfile));
							aacPaths.add(aacFile.getPath());
							// The marker reaches EncodeThread after every frame of the previous
							// segment and tells it to close that segment's h264 file and open this
							// one.
							synchronized (frameQueue) {
								frameQueue.add(null);
							}
							// Only the first segment of a recording creates the output mp4 and
							// starts an encode thread; later segments reuse the running thread,
							// and no new one is started while an earlier one still reports
							// running.
							if (isIdle) {
								isIdle = false;
								mp4File = new File(createTempFile(FileKind.mp4file));
								if (encodeThread != null
										&& encodeThread.isRunning()) {
									Log.i(TAG, "NOT FINISH THE LASTED VIDEO,WAIT PLEASE");
								} else {
									encodeThread = new EncodeThread();
									encodeThread.start();
								}
							}
							// If audio capture cannot start, a toast is shown and the screen ends
							// through dismissOrFinish.
							try {
								audioRecorder.start(aacFile.getPath());
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(RecordVideoActivity.this,
										"录制音频失败，请确定给予权限", Toast.LENGTH_SHORT)
										.show();
								dismissOrFinish();
							}
							recordButton
									.setBackgroundResource(R.drawable.createvideo_imagebutton_recording_background);
							progressBar
									.setCurrentState(RecordingProgress.RecordingState.START);
							needFrame = true;
							isRecording = true;
							isIdle = false;
						}
					} else {
						ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(
								RecordVideoActivity.this);
						dialog.setMessage("sd卡容量不足，请清理后使用。");
						dialog.setPositiveButton("确定", new SpaceConfirmListener(this));
						dialog.create().show();
					}
					lastRecordClick = System.currentTimeMillis();
					// 将按钮设为不可点，配合本监听函数开头的准备，录制结束，设为可点
				}
				break;
			case R.id.createvideo_imagebutton_localvideo:
				Intent localVideo = new Intent(RecordVideoActivity.this,
						AllPhotoActivity.class);
				localVideo.putExtra("type", recordType);
				startActivity(localVideo);
				break;
			case R.id.createvideo_imagebutton_photo:
				Intent photo = new Intent(RecordVideoActivity.this,AllWorksActivity.class);
				photo.putExtra("type", recordType);
				startActivity(photo);
				break;
			case R.id.createvideo_button_recordeok:
				// Pause first so no more frames are queued, then stop audio and the timer; isIdle
				// is set last so EncodeThread drains the queue and then runs finishEncoding.
				pauseRecording();
				progressBar.reset();
				stopRecording();
				isIdle = true;
				break;
			case R.id.createvideo_button_timelength_15s:
				// The length can change only before the first segment of a recording.
				if (!isRecording && isIdle) {
					time15sView
							.setBackgroundResource(R.drawable.createvideo_textview_time_shape);
					time30sView
							.setBackgroundResource(R.drawable.createvideo_textview_time_pressed_shape);
					time30sView.setTextColor(Color.WHITE);
					time15sView.setTextColor(Color.BLACK);
					progressBar.setTotalTime(15);
				}
				break;
			case R.id.createvideo_button_timelength_30s:
				if (!isRecording && isIdle) {
					time30sView
							.setBackgroundResource(R.drawable.createvideo_textview_time_shape);
					time15sView
							.setBackgroundResource(R.drawable.createvideo_textview_time_pressed_shape);
					time30sView.setTextColor(Color.BLACK);
					time15sView.setTextColor(Color.WHITE);
					progressBar.setTotalTime(30);
				}
				break;
			default:
				break;
			}
			view.setClickable(true);
		}
	}

	private void bindViews() {
		// All interactive views share one ClickListener that dispatches on view id; the progress
		// bar reports through ProgressListener and surface touches go to TouchListener.
		clickListener = new ClickListener();
		photoButton = (Button) findViewById(R.id.createvideo_imagebutton_photo);
		photoButton.setOnClickListener(clickListener);
		lightButton = (ImageView) findViewById(R.id.careteVideo_imagebutton_light);
		lightButton.setOnClickListener(clickListener);
		time15sView = (TextView) findViewById(R.id.createvideo_button_timelength_15s);
		time15sView.setOnClickListener(clickListener);
		time30sView = (TextView) findViewById(R.id.createvideo_button_timelength_30s);
		time30sView.setOnClickListener(clickListener);
		changeCameraButton = (ImageView) findViewById(R.id.createvideo_imagebutton_changecamera);
		changeCameraButton.setOnClickListener(clickListener);
		quitButton = (ImageView) findViewById(R.id.createvideo_imagebutton_quit);
		quitButton.setOnClickListener(clickListener);
		recordButton = (Button) findViewById(R.id.caretevideo_imagebutton_recode);
		recordButton.setOnClickListener(clickListener);
		okButton = (Button) findViewById(R.id.createvideo_button_recordeok);
		localVideoButton = (Button) findViewById(R.id.createvideo_imagebutton_localvideo);
		okButton.setOnClickListener(clickListener);
		localVideoButton.setOnClickListener(clickListener);
		focusView = (ImageView) findViewById(R.id.createvideo_imageview_focus);
		progressBar = (RecordingProgress) findViewById(R.id.createvideo_progressbar);
		progressBar.setRecordeOver(new ProgressListener());
		surfaceParent = (RelativeLayout) findViewById(R.id.createvideo_layout_surfaceviewparent);
		bottomLayout = (RelativeLayout) findViewById(R.id.createvideo_layout_bottom);
		bottomLayout.setMinimumHeight(bottomBarHeight);
		surfaceView = (SurfaceView) findViewById(R.id.createvideo_surfaceview_cameraview);
		surfaceView.setOnTouchListener(new TouchListener());
	}

	private void adjustPreviewSize() {
		Log.e(TAG, CpuInfo.getFrequency() + "cpu");
		// When the reported CPU frequency parses below 1600000 the target is set to 480 by 600;
		// Integer.parseInt throws NumberFormatException if the value is not a whole number.
		if (Integer.parseInt(CpuInfo.getFrequency()) < 1600000) {
			RecordVideoActivity.goalWidth = 480;
			RecordVideoActivity.goalHeight = RecordVideoActivity.goalWidth
					* aspectRatio;
		}
		Log.e(TAG, RecordVideoActivity.goalHeight + "w"
				+ RecordVideoActivity.goalWidth);
	}

	// 后台线程，将获取的相机数据编码成视频
	class EncodeThread extends Thread {

		/**
		 * running ends the loop; looping false makes the idle and empty-queue branches leave
		 * without muxing, which is how stopEncoding abandons a recording.
		 */
		volatile boolean running = true;
		volatile boolean looping = true;// 控制录制线程，录制暂停时接着录制时使用

		public void run() {
			this.setPriority(Thread.MAX_PRIORITY);
			android.os.Process.setThreadPriority(-20);
			Log.e(TAG, "videorecorder is starting");
			while (running) {
				byte[] head = null;
				boolean hasEntry;
				// The head is only read under the lock and removed after it is processed, so the
				// camera callback and timer are not blocked during native encoding.
				synchronized (frameQueue) {
					hasEntry = !frameQueue.isEmpty();
					if (hasEntry) {
						head = frameQueue.get(0);
					}
				}
				if (hasEntry) {
					try {
						if (head != null) {
							encodeFrame(head,// 每个数据读出帧
									(int) previewWidth, (int) previewHeight,
									(int) RecordVideoActivity.goalWidth,
									(int) RecordVideoActivity.goalHeight,
									lastFrontCamera);
							Log.e(TAG, "lastcamera" + lastFrontCamera);
						} else {// null 标记一个新片段的开始
							Log.e(TAG, "lastcamera get buff is null");
							// The facing in effect when the marker is taken from the queue is used
							// for every frame of this segment.
							lastFrontCamera = isFrontCamera;
							// Finishes the previous segment before this one is started; the check
							// counts paths added so far, which is 1 while the first segment
							// starts.
							if (h264Paths.size() > 1) {
								EncodeH264.finishRecord();
							}
							Log.e(TAG, "reInit decorder");
							// orientation is fixed from the sensor at the first segment that sees
							// a nonzero reading; a landscape reading (1) swaps the target, so 480
							// by 600 becomes 600 by 480 for all later frames, and every later
							// segment passes 3 instead of the sensor value.
							if (orientation == 0) {
								orientation = sensorOrientation;

								if (orientation == 1) {
									int t = (int) RecordVideoActivity.goalWidth;
									RecordVideoActivity.goalWidth = RecordVideoActivity.goalHeight;
									RecordVideoActivity.goalHeight = t;
								}
								Log.e(TAG, "orentation = " + orientation);
								// When the marker has no matching path, startRecord is skipped but
								// encodedSegments still advances.
								if (encodedSegments < h264Paths.size()) {
									EncodeH264.startRecord(h264Paths
											.get(encodedSegments),
											(int) RecordVideoActivity.goalWidth,
											(int) RecordVideoActivity.goalHeight,
											orientation, flipped);
								}
							} else {
								if (encodedSegments < h264Paths.size()) {
									EncodeH264.startRecord(h264Paths
											.get(encodedSegments),
											(int) RecordVideoActivity.goalWidth,
											(int) RecordVideoActivity.goalHeight,
											3, flipped);
								}
							}
							encodedSegments++;
						}
						Log.d(TAG, "add frame to video , leave "
								+ frameQueue.size());
						// Reached only when processing did not throw; an exception leaves the head
						// in the queue to be tried again on the next pass.
						synchronized (frameQueue) {
							frameQueue.remove(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (frameQueue.isEmpty() && isIdle && !isRecording) {
					// Queue empty, screen idle and not recording: finish and mux normally, or
					// leave at once when stopEncoding cleared looping.
					if (looping) {
						finishEncoding();
						// finishEncoding clears running, so continuing ends the loop.
						continue;
					}
					break;
				} else {
					// Queue empty while still recording or paused: check again after 100 ms.
					Log.d(TAG, "data is empty, thread sleep now");
					if (looping)
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					else
						break;
				}
			}
		}

		public void stopEncoding() {
			// Stops the loop at its next check without finishing the native segment or muxing.
			looping = false;
			running = false;
		}

		public void finishEncoding() {
			// Clearing running first makes isRunning report false while muxing is still going on;
			// the last native segment is then finished if any was started, and the thread polls
			// every 100 ms until AudioRecorder reports it is finished before any aac file is used.
			running = false;
			// 结束最后一个片段的编码
			if (encodedSegments > 0) {
				EncodeH264.finishRecord();
			}
			// 等待音频处理完成
			while (!AudioRecorder.isFinished) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// 将各片段音频分开，并添加到视频片段mp4中
			ArrayList<String> mp4Paths = new ArrayList<String>();
			// Stops at the first index listed in skippedSegments and never passes the shorter of
			// the two path lists; each segment gets its own mp4 between Util.workPrepare and
			// Util.workStop.
			for (int segmentIterator = 0; segmentIterator < segmentCount
					&& !skippedSegments.contains(segmentIterator)
					&& segmentIterator < h264Paths.size()
					&& segmentIterator < aacPaths.size(); segmentIterator++) {
				// 将aac和h264生成mp4
				String segmentPath = createTempFile(FileKind.mp4file);// 创建视频片段临时文件
				mp4Paths.add(segmentPath);
				Util.workPrepare();
				EncodeH264.muxMp4("file://" + h264Paths.get(segmentIterator),// 合并音频的h264文件
						"file://" + aacPaths.get(segmentIterator),
						"file://" + segmentPath);// 合并音频的输出文件
				Util.workStop();
			}
			// 删除h264文件和aac文件
			clearSegments();
			// clearSegments has by now deleted every h264 and aac source, whether or not its mux
			// succeeded, and emptied the lists.
			skippedSegments.clear();
			skippedSegments = null;
			// Two or more segments are joined into mp4File; a single one replaces mp4File directly
			// after the empty placeholder is deleted. With no segment muxed, the dialog is not
			// dismissed and the editor does not open.
			if (mp4Paths.size() > 0) {
				if (mp4Paths.size() > 1) {
					concatSegments(mp4Paths, mp4File.toString());
				} else if (mp4Paths.size() > 0) {
					mp4File.delete();
					mp4File = new File(mp4Paths.get(0));
				}
				dismissProgressDialog();
				recordButton.setClickable(false);
				Log.d(TAG, "VIDEO IS OK" + System.currentTimeMillis());
				openVideoEditor();
			}
		}

		/**
		 * Reports false as soon as finishEncoding or stopEncoding has run, even while the thread
		 * is still muxing.
		 */
		public boolean isRunning() {
			return running;
		}
	}

	private void restartCamera() {
		// Full reopen in the order the steps depend on: release the current device, open the
		// camera of the chosen facing, redo the layout for its preview size and restart the
		// preview.
		try {
			releaseCamera();
			openCamera();
			layoutCameraView();
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "刷新摄像头失败");
		}

	}

	@SuppressWarnings("deprecation")
	private void openCamera() {
		// Any failure in opening, sizing or configuring shows a toast and ends the screen through
		// dismissOrFinish.
		try {
			openCameraDevice();
			chooseSizes();
			configureCamera();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "获取摄像头失败");
			Toast.makeText(this, "摄像头被其他程序占用或未设置权限",
					Toast.LENGTH_SHORT).show();
			dismissOrFinish();
		}

	}

	private void startPreview() throws Exception {
		Log.d(TAG, "start camera preview ");
		// Failures are logged here instead of thrown, so callers' catch blocks never see them.
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "startCamera preview error");
		}
	}

	// 摄像头获取成功后再配置摄像头信息
	@SuppressWarnings("deprecation")
	private void configureCamera() throws Exception {
		Log.d(TAG, "setcamera ");
		camera.setPreviewCallback(this);
		// The preview is displayed rotated by 90 degrees for portrait, while frames delivered to
		// onPreviewFrame keep the sensor layout of previewWidth by previewHeight.
		camera.setDisplayOrientation(90);
		if (isLightOn) {
			cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			Log.e(TAG, "light is on");
		} else {
			cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			Log.e(TAG, "light is off");
		}
		// Frames queued from onPreviewFrame arrive in this NV21 layout.
		cameraParameters.setPreviewFormat(ImageFormat.NV21);// 设置帧图片编码格式
		// 设置相机对象的预览尺寸
		cameraParameters.setPreviewSize((int) previewWidth, (int) previewHeight);// 设置预览尺寸
		cameraParameters.setPictureSize((int) pictureWidth, (int) pictureHeight);
		Log.d(TAG, "PICTRUEWIDTH" + pictureHeight + "pictrueheight"
				+ pictureWidth);
		Log.d(TAG, "CAMERAH" + previewWidth + "cameraw" + previewHeight);
		if (cameraParameters.isZoomSupported()) {
			cameraParameters.setZoom(0);
		}
		camera.setParameters(cameraParameters);
	}

	// 摄像头获取并设置相机初始参数
	@SuppressWarnings("deprecation")
	// 初始化相机
	private void openCameraDevice() throws Exception {
		Log.d(TAG, "getcamera ");
		// With one camera, camera 0 is opened whatever its facing and isFrontCamera records
		// whether it faces front. Otherwise the first camera with the wanted facing is opened; if
		// none matches, camera stays null after releaseCamera, getParameters throws and openCamera
		// ends the screen.
		if (cameraCount <= 1) {
			camera = Camera.open(0);
			CameraInfo cameraInfo = new CameraInfo();
			Camera.getCameraInfo(0, cameraInfo);
			if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
				isFrontCamera = true;
			}
		} else {
			if (isFrontCamera) {
				int cameraId = findCameraId(frontCameraId);
				if (cameraId != -10)
					camera = Camera.open(cameraId);
			} else {
				int cameraId = findCameraId(backCameraId);
				if (cameraId != -10)
					camera = Camera.open(cameraId);
			}
		}
		cameraParameters = camera.getParameters();
	}

	// 释放相机资源
	@SuppressWarnings("deprecation")
	private void releaseCamera() throws Exception {
		Log.e(TAG, "relesaeCamera");
		if (camera != null) {
			// Preview is stopped and the callback removed before release, so no frame arrives for
			// a released camera.
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	// 查找相机id
	private int findCameraId(int type) {
		// Returns the index of the first camera facing the given type, or -10 when there is none.
		int cameraId = -10;
		CameraInfo cameraInfo = new CameraInfo();
		for (int iterator = 0; iterator < cameraCount; iterator++) {
			Camera.getCameraInfo(iterator, cameraInfo);
			if (cameraInfo.facing == type) {
				return iterator;
			}
		}
		return cameraId;
	}

	// 选取合适的拍摄尺寸
	private void chooseSizes() throws Exception {
		if (null == camera) {
			Log.d(TAG, "camera is null");
			throw new Exception();
		}
		Camera.Size size = null;
		// 支持的照片尺寸
		List<Size> sizes = getPictureSizes(camera);
		if (null == sizes || sizes.size() <= 0) {
			throw new Exception();
		}
		// 按照尺寸大小重新排序
		Collections.sort(sizes, new SizeComparator());
		// 穷举所有录制尺寸，选择合适的
		int iterator = 0;
		// Takes the smallest size, by height then width, that covers the target in landscape
		// terms: width at least goalHeight and height at least goalWidth. For a 480x600 target and
		// sizes 640x480 and 1280x720, 640x480 wins since 640 ≥ 600 and 480 ≥ 480.
		while (iterator < sizes.size()) {
			size = sizes.get(iterator);
			Log.e(TAG, "size.width" + size.width + "size.height"
					+ size.height);
			if (null != size && size.width >= goalHeight
					&& size.height >= goalWidth) {
				pictureWidth = size.width;
				pictureHeight = size.height;
				Log.e(TAG, "picheight" + pictureWidth + "PicHeight"
						+ pictureHeight);
				break;
			}
			iterator++;
		}// 否则设置最大的可用尺寸
		// If no size covers the target, size is the last and largest one and the target shrinks to
		// its height; a largest 320x240 gives goalWidth 240 and goalHeight 300.
		if (size.width < goalHeight || size.height < goalWidth) {
			pictureWidth = size.width;
			pictureHeight = size.height;
			RecordVideoActivity.goalWidth = size.height;
			RecordVideoActivity.goalHeight = RecordVideoActivity.goalWidth
					* aspectRatio;
		}
		Log.e(TAG, "goalwidth" + RecordVideoActivity.goalWidth
				+ "goalHeight" + RecordVideoActivity.goalHeight);
		pickPreviewSize();
	}

	private boolean pickPreviewSize() {
		double mus = Double.MAX_VALUE;
		double nus = Double.MAX_VALUE;

		List<Size> supportedPreviewSizes = cameraParameters
				.getSupportedPreviewSizes();
		Size optimalSize = null;
		if (supportedPreviewSizes != null) {
			// Walks the list from its end, keeping a covering size whenever its height excess or
			// its width excess is below the best so far. For a 480x600 target and, from the end,
			// 640x480 (excess 0 and 40) then 800x480 (0 and 200), 640x480 is kept and 800x480
			// fails both tests.
			for (int i = supportedPreviewSizes.size() - 1; i >= 0; i--) {
				Log.e(TAG, "previewwidth" + supportedPreviewSizes.get(i).width
						+ "preH" + supportedPreviewSizes.get(i).height);
				if ((supportedPreviewSizes.get(i).height 
						>= RecordVideoActivity.goalWidth)
						&& (supportedPreviewSizes.get(i).width
								>= RecordVideoActivity.goalHeight)) {
					Log.e(TAG,
							"previewwidth" + supportedPreviewSizes.get(i).width
									+ "preH"
									+ supportedPreviewSizes.get(i).height
									+ "come in");
					if ((((supportedPreviewSizes.get(i).height 
							- RecordVideoActivity.goalWidth) < mus || ((supportedPreviewSizes.get(i).width
							- RecordVideoActivity.goalHeight) <nus)))) {
						optimalSize = supportedPreviewSizes.get(i);
						mus=(supportedPreviewSizes.get(i).height 
								- RecordVideoActivity.goalWidth);
						nus=(supportedPreviewSizes.get(i).width
								- RecordVideoActivity.goalHeight);
					}
				}
			}
		} else {
			return false;
		}
		// Without a covering preview size the list's last entry is used; a null list returns false
		// and leaves the preview size as it was, and chooseSizes ignores the result.
		if (null == optimalSize) {
			previewHeight = supportedPreviewSizes.get(
					supportedPreviewSizes.size() - 1).height;
			previewWidth = supportedPreviewSizes.get(
					supportedPreviewSizes.size() - 1).width;
		} else {
			previewHeight = optimalSize.height;
			previewWidth = optimalSize.width;
		}
		Log.e(TAG, "previewwidth" + previewHeight + "preH" + previewWidth
				+ "is ok");
		return true;
	}

	@SuppressWarnings("deprecation")
	private void initScreenMetrics() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		parentViewWidth = displayMetrics.widthPixels;
		// A 1080 pixel wide screen gives a 1080 by 1350 parent; a screen narrower than 480 lowers
		// the target to the screen width.
		parentViewHeight = parentViewWidth * aspectRatio;
		screenHeight = (double) displayMetrics.heightPixels;
		screenWidth = (double) displayMetrics.widthPixels;
		if (screenWidth < RecordVideoActivity.goalWidth) {
			RecordVideoActivity.goalWidth =screenWidth;
			RecordVideoActivity.goalHeight=RecordVideoActivity.goalWidth * aspectRatio;
		}
		Log.d(TAG, "SCREENwidth" + parentViewWidth + "screenHeight"
				+ parentViewHeight);
	}

	private List<Size> getPictureSizes(Camera _camera_) {
		Camera.Parameters cParameters = _camera_.getParameters();
		return cParameters.getSupportedPictureSizes();
	}

	// 设置显示相机的视图和相机参数
	private void layoutCameraView() {
		// 设置显示相机预览的视图
		parentViewHeight = parentViewWidth * aspectRatio;
		// Keeps the 1.25 height only if more than bottomBarHeight remains under it below the top
		// bar; otherwise the parent fills the gap between the bars and goalHeight follows in
		// proportion, rounded down to a multiple of 4. On a 720x1184 screen 1184 - 164 - 900 =
		// 120, so the parent becomes 868 high and goalHeight = 868 * 480 / 720 = 578.67, truncated
		// to 578 and then 576.
		if (screenHeight - topBarHeight - parentViewHeight > bottomBarHeight) {
		} else {
			parentViewHeight = screenHeight - bottomBarHeight - topBarHeight;
			RecordVideoActivity.goalHeight=parentViewHeight
					* RecordVideoActivity.goalWidth / parentViewWidth;
			RecordVideoActivity.goalHeight=(int)RecordVideoActivity.goalHeight/4*4;
		}
		// The preview is scaled so the target width fills the screen width, and the overflow on
		// each side becomes negative padding that centres and crops it. Screen 1080, target 480,
		// preview 640x480: zoom 2.25, paddingX = (1080 - 1080) / 2 = 0, paddingY = (1440 - 1350) /
		// 2 = 45.
		double zoom = screenWidth / RecordVideoActivity.goalWidth;
		paddingY = (int) ((previewWidth * zoom - parentViewHeight) / 2);
		paddingX = (int) ((previewHeight * zoom - screenWidth) / 2);
		Log.e(TAG, "screenWidth" + screenWidth + "screenheight"
				+ screenHeight + "cameraParentViewHeight" + parentViewHeight
				+ "cameraParentViewWidth" + parentViewWidth + "cameraWidth"
				+ previewHeight + "camraHeight" + previewWidth);
		Log.e(TAG, "paddingp" + paddingY + "paddingh" + paddingX + " goalHeight" + RecordVideoActivity.goalHeight + "goalWidth" + RecordVideoActivity.goalWidth);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceParent
				.getLayoutParams();
		layoutParams.width = (int) (parentViewWidth);
		layoutParams.height = (int) (parentViewHeight);
		surfaceParent.setLayoutParams(layoutParams);
		surfaceParent.setPadding(-paddingX, -paddingY, -paddingX, -paddingY);
		// 判断摄像头数量是否大于2，大于可切换，设置相应的按钮
		if (cameraCount >= 2) {
			changeCameraButton.setVisibility(View.VISIBLE);
		} else {
			changeCameraButton.setVisibility(View.GONE);
		}
		// 判断设备灯光是否可用，是则显示，反之
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			lightButton.setVisibility(View.GONE);
		} else
			lightButton.setVisibility(View.VISIBLE);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		try {
			// Starts with a 200 unit square focus area at the centre of the -1000 to 1000 area
			// space.
			setFocusArea(-100, -100, 100, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置测光区域
	private void setMeteringArea(int left, int top, int right, int bottom) {
		Camera.Parameters parameters = camera.getParameters();// 获取相机参数
		Log.e(TAG, parameters.getMaxNumFocusAreas() + "");
		// Adds one metering area of weight 600 only when the camera supports any; the parameters
		// are written back in either case.
		if (parameters != null && parameters.getMaxNumMeteringAreas() > 0) {// 判断相机参数是否可用
			ArrayList<Camera.Area> cameraAreas = new ArrayList<Camera.Area>();// 封装设置信息
			Rect areaRect = new Rect(left, top, right, bottom);
			cameraAreas.add(new Camera.Area(areaRect, 600));
			parameters.setMeteringAreas(cameraAreas);
		}
		try {
			// 将参数设置到相机对象
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "metering error");
		}
		Log.e(TAG, "metering success");
	}

	// 设置对焦区域
	private void setFocusArea(int left, int top, int right, int bottom) {
		Camera.Parameters parameters = null;
		try {
			// 自动对焦

			// 获取相机参数
			if (null != camera) {
				// Any pending autofocus is cancelled, the new area applied and a fresh autoFocus
				// started; onAutoFocus hides the focus marker when it completes.
				camera.cancelAutoFocus();
				parameters = camera.getParameters();
			}
			// A camera without focus-area support keeps its parameters and only runs autofocus;
			// with no camera open, setParameters throws and the catch hides the marker.
			if (parameters == null || parameters.getMaxNumFocusAreas() <= 0) {// 判断相机参数是否可用
			} else {
				ArrayList<Camera.Area> cameraAreas = new ArrayList<Camera.Area>();// 封装设置信息
				Rect areaRect = new Rect(left, top, right, bottom);
				cameraAreas.add(new Camera.Area(areaRect, 1000));
				parameters.setFocusAreas(cameraAreas);
			}
			// 将参数设置到相机对象
			camera.setParameters(parameters);
			camera.autoFocus(this);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "foucs error");
			focusView.setVisibility(View.INVISIBLE);
		}
		Log.e(TAG, "foucs success");
	}

	// 帧编码
	private boolean encodeFrame(byte[] input, int width, int height, int goalWidth, int goalHeight, boolean flip) {
		// Returns true whatever the native result; a nonzero result from addDetailFrameByBuff only
		// sends message 4369 to the handler.
		if (EncodeH264
				.addDetailFrameByBuff(input, width, height, goalWidth, goalHeight, flip) != 0) {
			handler.sendEmptyMessage(4369);
		}
		return true;
	}

	// 跳转到视频修改页面
	private void openVideoEditor() {
		Intent editor = new Intent(this, VideoEditActivity.class);
		// The yuv file is closed before getVideoDuration measures its size.
		EncodeH264.closeYuvfile();
		if (mp4File != null && mp4File.exists()) {
			// getAacPath leaves an empty file at aacPath before that path is given to
			// separateAudio.
			if (getAacPath() == null) {
				handler.sendEmptyMessage(4369);
			}
			Log.e("recode", mp4File.getPath());
			// Only a zero result deletes the merged mp4 and opens the editor with the yuv and aac
			// paths; otherwise the mp4 is kept and the editor does not open.
			if (EncodeH264.separateAudio(mp4File.getPath(), aacPath) != 0) {
				handler.sendEmptyMessage(4369);
			} else {
				mp4File.delete();
				editor.putExtra("millChild", 10);
				editor.putExtra("millParent", 1);
				editor.putExtra("width", (int) RecordVideoActivity.goalWidth);
				editor.putExtra("height", (int) RecordVideoActivity.goalHeight);
				int duration = 0;
				try {
					duration = getVideoDuration();
				} catch (Exception e) {
					e.printStackTrace();
				}
				editor.putExtra("duration", duration);
				editor.putExtra("yuvPath", yuvPath);
				editor.putExtra("aacPath", aacPath);
				editor.putExtra("type", recordType);
				if (recordType == 4) {
					editor.putExtra("activityId", activityId);
				} else if (recordType == 3) {
					editor.putExtra("tagId", tagId);
				}
				Log.e("recode", duration + "");
				Log.e("recode", yuvPath);
				Log.e("recode", aacPath);
				startActivity(editor);
			}
		}
	}

	// 按yuv文件大小计算帧数
	private int getVideoDuration() throws Exception {
		File file = new File(yuvPath);
		FileInputStream fileInputStream = new FileInputStream(file);
		long size = fileInputStream.available();
		fileInputStream.close();
		// Divides the yuv file size by the bytes of one frame at 1.5 bytes per pixel, so the
		// result is a frame count: 480x600 frames take 432000 bytes, so a 43200000 byte file gives
		// 100.
		int duration = (int) (size / (RecordVideoActivity.goalWidth
				* RecordVideoActivity.goalHeight * 3.0 / 2));
		return duration;
	}

	public String getYuvPath() {
		// Makes sure the cache directory exists and returns yuvPath; only an exception while
		// creating it yields null.
		File yuvFile = new File(yuvPath);
		File parentFile = yuvFile.getParentFile();
		String localYUVPath = null;
		try {
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			localYUVPath = yuvPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localYUVPath;
	}

	public String getAacPath() {
		File aacFile = new File(aacPath);
		File parentFile = aacFile.getParentFile();
		String localAACPath = null;
		// Leaves an empty file at aacPath in every branch: creates directory and file, creates a
		// missing file, or deletes and recreates an existing one.
		try {
			if (!parentFile.exists()) {
				parentFile.mkdirs();
				aacFile.createNewFile();
			} else if (!aacFile.exists())
				aacFile.createNewFile();
			else {
				aacFile.delete();
				aacFile.createNewFile();
			}
			localAACPath = aacPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localAACPath;
	}

	class TouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
					&& camera != null) {
				// The marker is placed 80 pixels up and left of the tap, shifted by the padding
				// the parent applies.
				focusView.setX(motionEvent.getX() - 80 - paddingX);
				focusView.setY(motionEvent.getY() - 80 - paddingY);
				// The tap is measured from the screen centre and scaled so half the screen plus
				// the padding maps to 1000. On a 1080x1920 screen with paddingX 0 and paddingY 45,
				// a tap at (810, 1350) gives axis_x = 270 / 540 * 1000 = 500 and axis_y = 390 /
				// 1005 * 1000 ≈ 388, so the back camera gets x 288 to 488 and y -600 to -400.
				focusView.setVisibility(View.VISIBLE);
				// 将触摸点换算到相机区域坐标(-1000~1000)
				float axis_x = (float) ((motionEvent.getX() - screenWidth / 2.0)
						/ (screenWidth / 2.0 + paddingX) * 1000);
				float axis_y = (float) ((motionEvent.getY() - screenHeight / 2.0)
						/ (screenHeight / 2.0 + paddingY) * 1000);
				Log.e(TAG, (int) (axis_x - 100) + "|" + (int) (axis_y - 100)
						+ "|" + (int) (axis_x + 100) + "|" + (int) (axis_y + 100)
						+ "|");

				// The preview is shown rotated by 90, so the point is turned back to sensor
				// coordinates, mirrored for the front camera. The focus box is 200 units square
				// around it, and its centre is kept within -900 to 900 so the box stays inside
				// -1000 to 1000.
				int focusX = Math.max(-900, Math.min(900,
						(int) (isFrontCamera ? -axis_y : axis_y)));
				int focusY = Math.max(-900, Math.min(900, (int) -axis_x));
				setFocusArea(focusX - 100, focusY - 100,
						focusX + 100, focusY + 100);
			}
			return true;
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Hides the focus marker on every completion, whether focusing succeeded or not.
		Log.e(TAG, "FOUCUS SUCCESS AND CALLBACK");
		focusView.setVisibility(View.INVISIBLE);
	}

	class FrameTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs every 100 ms while recording: if no preview frame was queued since the last
			// tick, the last frame is queued again, keeping about ten frames per second; needFrame
			// then reopens the slot for the next camera frame.
			if (isRecording) {
				synchronized (frameQueue) {
					if (needFrame && lastFrame != null) {
						frameQueue.add(lastFrame);
						Log.i(TAG, "timer add lasted frame " + ++timerFrameCount);
					}
					needFrame = true;
				}
				// The preview callback is registered again on each tick; a failure here is only
				// logged.
				try {
					camera.setPreviewCallback(RecordVideoActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i(TAG, "callback now");
			}
		}

	}

	private enum FileKind {
		x264file, aacfile, mp4file
	}

	private enum RecordState {
		start, pause, stop
	}

	/**
	 * onRecordeFinished ends recording just like the OK button. onMinTimeReached only reveals the OK
	 * button.
	 */
	private class ProgressListener implements RecordingProgress.RecordeOverListener {
		@Override
		public void onRecordeFinished() {
			// Stops audio and the timer before pausing; isIdle is still set last so the encode
			// thread drains the queue before finishing.
			stopRecording();
			progressBar.reset();
			pauseRecording();
			isIdle = true;
		}

		@Override
		public void onMinTimeReached() {
			okButton.setVisibility(View.VISIBLE);
		}

	}

	// 暂停录制
	private void pauseRecording() {
		// Does nothing unless recording. The timer keeps running but adds nothing while
		// isRecording is false, and lastFrame is cleared under the queue lock so no frame from
		// this segment is repeated into the next.
		if (isRecording) {
			isRecording = false;
			synchronized (frameQueue) {
				lastFrame = null;
			}
			progressBar.setCurrentState(RecordingProgress.RecordingState.PAUSE);
			recordButton
					.setBackgroundResource(R.drawable.createvideo_imagebutton_recode_background);
		}
	}

	// 停止录制
	private void stopRecording() {
		Log.i(TAG, "STOP CLICKED" + System.currentTimeMillis());
		// frameTimer must be non-null, as it is after any record press; stops audio capture and
		// frame duplication and shows the dialog that finishEncoding dismisses.
		audioRecorder.stop();
		frameTimer.cancel();
		frameTimerTask = null;
		frameTimer = null;
		showProgressDialog(RecordVideoActivity.this, "正在生成视频");
		okButton.setVisibility(View.INVISIBLE);
	}

	// 显示进度条对话框
	private void showProgressDialog(Context context, String message) {
		progressDialog = new LoadingDialog.Builder(context);
		progressDialog.setMessage(message);
		progressDialog.create().show();
		// The dialog cannot be cancelled by the user, so it stays until dismissProgressDialog
		// runs.
		progressDialog.getDialog().setCancelable(false);
	}

	public static String getDeviceModel(Context ctx) {

		return Build.DEVICE;
	}

	// 取消对话框
	private void dismissProgressDialog() {
		// Does nothing when no dialog was ever shown.
		if (progressDialog != null) {
			progressDialog.getDialog().cancel();
		}
	}

	// 确定是否放弃编辑
	private void confirmQuit() {
		// While a recording is under way, video and audio are paused and the user is asked before
		// leaving; when idle the screen is left at once.
		if (!isIdle) {
			pauseRecording();
			audioRecorder.stop();
			ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(RecordVideoActivity.this);
			dialog.setMessage("是否放弃视频？");
			dialog.setPositiveButton("确定", new QuitConfirmListener(this));
			dialog.setNegativeButton("取消", new QuitCancelListener(this));
			dialog.create().show();
		} else {
			dismissOrFinish();
		}
	}

	// 清除所有片段
	final void clearSegments() {
		{
			int i = 0;
			// Deletes each segment's existing h264 and aac file, then empties the queue and both
			// path lists; called on the encode thread from finishEncoding.
			while (h264Paths != null && i < h264Paths.size()) {
				File f = new File(h264Paths.get(i));
				if (f.exists()) {
					f.delete();
				}
				i++;
			}
		}

		{
			int i = 0;
			while (aacPaths != null && i < aacPaths.size()) {
				File f = new File(aacPaths.get(i));
				if (f.exists()) {
					f.delete();
				}
				i++;
			}
		}
		frameQueue.clear();
		h264Paths.clear();
		aacPaths.clear();
	}

	// 创建合成视频临时文件
	public String createTempFile(FileKind kind) {
		String filePath = "";
		// Names the file after the current milliseconds inside tempDir and creates it empty.
		// Returns an empty string when tempDir is null or did not exist yet, in which case the
		// call only creates the directory.
		if (tempDir == null) {

		} else if (!tempDir.exists()) {
			try {
				Log.d(TAG, "CREATE " + tempDir.toString());
				tempDir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (kind == FileKind.x264file) {
				filePath = tempDir.getPath() + '/' + System.currentTimeMillis()
						+ ".h264";
				File tempFile = new File(filePath);
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (kind == FileKind.mp4file) {
				filePath = tempDir.getPath() + '/' + System.currentTimeMillis()
						+ ".mp4";
				File tempFile = new File(filePath);
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (kind == FileKind.aacfile) {
				filePath = tempDir.getPath() + '/' + System.currentTimeMillis()
						+ ".aac";
				File tempFile = new File(filePath);
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filePath;
	}

	// 检测CPU频率
	public static String readCpuFrequency() {
		// Reads the first line of cpu0's current scaling frequency from sysfs, trimmed, and
		// returns N/A when the file is missing, unreadable or empty.
		String frequency = "N/A";
		try {
			FileReader fileReader = new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			try {
				String line = bufferedReader.readLine();
				if (line != null) {
					frequency = line.trim();
				}
			} finally {
				bufferedReader.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return frequency;
	}

	// 将多个mp4片段拼接为一个文件，并删除片段
	private void concatSegments(ArrayList<String> videosPaths, String outPath) {
		// Collects sound and video tracks from each segment in list order; a segment that fails to
		// parse is skipped.
		List<Track> videoTracks = new LinkedList<Track>();
		List<Track> audioTracks = new LinkedList<Track>();
		Iterator<String> iterator = videosPaths.iterator();
		while (iterator.hasNext()) {
			Movie movie = null;
			try {
				movie = MovieCreator.build(iterator.next());
				for (Track t : movie.getTracks()) {
					if (t.getHandler().equals("soun")) {
						audioTracks.add(t);
					}
					if (t.getHandler().equals("vide")) {
						videoTracks.add(t);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Movie mergedMovie = new Movie();
		try {
			// AppendTrack joins all tracks of one kind end to end, so segments play back in the
			// order they were recorded.
			if (audioTracks.size() > 0) {
				mergedMovie
						.addTrack(new AppendTrack(audioTracks
								.toArray(new Track[audioTracks.size()])));
			}
			if (videoTracks.size() > 0) {
				mergedMovie
						.addTrack(new AppendTrack(videoTracks
								.toArray(new Track[videoTracks.size()])));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// DefaultMp4Builder output is written to outPath through a file channel, then the segment
		// files are deleted and the caller's list is emptied.
		Container out = new DefaultMp4Builder().build(mergedMovie);
		try {
			RandomAccessFile file = new RandomAccessFile(outPath, "rw");
			FileChannel fileChannel = file.getChannel();
			out.writeContainer(fileChannel);
			fileChannel.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Iterator<String> deleteIterator = videosPaths.iterator();
		while (deleteIterator.hasNext()) {
			String deleteFile = deleteIterator.next();
			File delFile = new File(deleteFile);
			delFile.delete();
		}
		videosPaths.clear();
		videoTracks.clear();
		audioTracks.clear();
	}

	@Subscriber(tag = "sendVideo")
	private void receiveSendVideo(int 视频发布成功) {
		// EventBus delivers int posts tagged sendVideo here; a value of 1 closes this screen, and
		// every value is logged.
		if(视频发布成功==1)
			dismissOrFinish();
		LogUtil.log("EventBus", logTag + "接收视频发布成功="
				+ 视频发布成功);
	}
}
