/*
 * Wraps a native SDL player in an Android SurfaceView and keeps the Java side of its playback
 * state machine. setMediaInfo stores the media parameters, and play() posts playTask to a private
 * HandlerThread, but only once the surface flow has set surfaceCreated. stop(), restartPlayback()
 * and the surface callbacks record deferred intents in pendingState and queuedState. The static
 * members (instance, audioTrack, surfaceReady, hasFocus, the surface size) are shared by the
 * static audio, surface and context helpers, so only the most recently built view is reachable
 * through them. A Timer also runs pollTask every 100 ms from construction until release().
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dalvotix.bufu.exception.VideoInitException;
import com.dalvotix.bufu.exception.VideoStartException;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class SDLVideoView extends SurfaceViewBase implements SensorEventListener, SurfaceHolder.Callback {

	private static final String TAG = "SDLVideoView";

	public static final int GRAVITY_STRETCH = 1;
	public static final int GRAVITY_FIT = 2;
	public static final int GRAVITY_CROP = 3;


	private final int defaultMode = 0;

	private final int secondaryMode = 1;

	/**
	 * Set at the end of the constructor and cleared by reset(); getNativeSurface, getMyContext and
	 * writeAudio read the view through it.
	 */
	private static SDLVideoView instance;

	public static final int GRAVITY_NONE = 0;
	public static final int GRAVITY_ALIGN = 1;
	public static final int GRAVITY_ALIGN_END = 2;


	/**
	 * Public limit with no use in this class.
	 */
	public static final int MAX_PENDING_COUNT = 10;

	private static final int STATE_IDLE = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_PLAYING = 2;//播放中
	private static final int STATE_PAUSED = 3;//暂停
	private static final int STATE_STOPPED = 4;
	private static final int STATE_RELEASED = 5;


	int videoGravity;
	private static Display display;
	private static AudioTrack audioTrack;

	/**
	 * Starts at 1.0f in the constructor, then holds the last size passed to surfaceChanged.
	 */
	private static float surfaceWidth;

	private static float surfaceHeight;


	private Paint paint;

	/**
	 * stop() does no native work until this reaches 2; below that it only records a pending READY.
	 */
	int prepareCount = 0;


	/**
	 * 标志视频播放状态
	 */
	int playState = STATE_READY;


	/**
	 * Holds a state to apply later: play() stores PLAYING when it cannot start, stop() stores
	 * READY before preparation or 0 once stopped, and surfaceDestroyed stores 10.
	 */
	int pendingState = 0;


	int pendingNotify = 0;

	/**
	 * pause() and resume() call into native code only while this is true; surfaceChanged sets it
	 * and surfaceDestroyed clears it.
	 */
	private static boolean surfaceReady;


	private static boolean audioReady;


	private static boolean hasFocus;

	/**
	 * 标志资源是否已释放
	 */
	boolean released = false;


	/**
	 * 表明视频路径
	 */
	String videoPath;


	/**
	 * 表明音频路径
	 */
	String audioPath;


	String subtitlePath;


	/**
	 * 表明混音文件路径
	 */
	String mixAudioPath;

	/**
	 * 表明配置文件路径
	 */
	String configPath;

	/**
	 * 表明文件总帧数
	 */
	int totalFrames;

	/**
	 * 表明分子
	 */
	int numerator;


	/**
	 * 表明分母
	 */
	int denominator;


	/**
	 * 表明图片宽
	 */
	int imageWidth;


	/**
	 * 表明图片高
	 */
	int imageHeight;

	/**
	 * 播放监听
	 */
	OnPlayListener listener;


	/**
	 * 标记surface状态
	 */
	boolean surfaceCreated = false;


	private Runnable surfaceChangedTask;


	private Runnable playTask;

	private Runnable refreshTask;


	private static boolean mixAudioPending;


	/**
	 * When this is STATE_IDLE, restartPlayback() only queues a request in queuedState; any other
	 * value lets it stop and replay at once.
	 */
	int openState = STATE_READY;

	int queuedState = STATE_IDLE;


	int unusedCounter = 0;


	private Handler stateHandler;

	private Handler workHandler;

	/**
	 * 定时器任务
	 */
	private TimerTask pollTask;


	private Timer timer;


	public SDLVideoView(Context context) {
		this(context, null);
	}

	public SDLVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceChangedTask = new SurfaceChangedRunnable(this);


		playTask = new PlayRunnable(this);

		refreshTask = new RefreshRunnable(this);

		stateHandler = new StateHandler(this);

		// reset() also clears the static instance, so it must run before instance is assigned a
		// few lines below.
		reset();

		getHolder().addCallback(this);

		setFocusable(true);
		setFocusableInTouchMode(true);

		requestFocus();


		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		surfaceWidth = 1.0f;
		surfaceHeight = 1.0f;
		instance = this;

		// Work posted to workHandler runs on this thread, off the UI thread; release() quits its
		// looper, after which posted tasks no longer run.
		HandlerThread handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		workHandler = new Handler(handlerThread.getLooper());
		paint = new Paint();


		/**实例化定时器*/
		timer = new Timer();
		pollTask = new PollTimerTask(this);
		// Delay 0 and period 100 ms: the first poll runs at once, then ten times a second until
		// release() cancels the timer.
		timer.schedule(pollTask, 0, 100);

	}


	public void setMediaInfo(String videoPath, String audioPath, String subtitlePath, String configPath, int totalFrames, int numerator, int denominator, int imageWidth, int imageHeight) {

		Logger.log(TAG, "Yuv地址" + videoPath);
		Logger.log(TAG, "Aac地址" + audioPath);
		Logger.log(TAG, "配置文件地址" + configPath);
		Logger.log(TAG, "总帧数" + totalFrames);
		Logger.log(TAG, "分子" + numerator);
		Logger.log(TAG, "分母" + denominator);
		Logger.log(TAG, "图片宽" + imageWidth);
		Logger.log(TAG, "图片高" + imageHeight);


		this.videoPath = videoPath;
		this.audioPath = audioPath;
		this.subtitlePath = subtitlePath;
		this.configPath = configPath;
		this.totalFrames = totalFrames;
		this.numerator = numerator;
		this.denominator = denominator;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}


	public void setVideoGravity(int videoGravity) {
		this.videoGravity = videoGravity;
	}

	public void setMixAudio(String mixAudio) {
		this.mixAudioPath = mixAudio;
		// The native side switches the mix track first, and the restart then applies it.
		nativeMixAudio();
		restartPlayback();
	}

	public boolean hasMixAudio() {
		return !TextUtils.isEmpty(mixAudioPath);
	}

	public String getMixAudioPath() {
		return mixAudioPath;
	}

	public void closeAudio() {
		nativeCloseCurAudio();

		restartPlayback();
	}

	public void openAudio() {

		nativeOpenCurAudio();

		restartPlayback();
	}


	/**
	 * playState is not changed by stop(), so from PLAYING the call runs stop(), which sets
	 * pendingState to 0, then play(), which sees a non-READY state and sets pendingState to
	 * PLAYING without starting.
	 */
	public void restartPlayback() {

		if (openState == STATE_IDLE) {
			queuedState = STATE_PAUSED;

		} else {
			openState = STATE_IDLE;
			stop();
			play();

		}

	}


	public void scheduleRefresh() {
		workHandler.post(refreshTask);

	}


	/**
	 * Three gates apply: nothing happens until surfaceCreated is true, a non-READY state is
	 * recorded as pending, and only READY starts work. A start prepares Util, marks PLAYING, sends
	 * message 1 to stateHandler and runs playTask on the worker thread.
	 */
	public void play() {
		Logger.log(TAG, "准备开始播放");

		if (!surfaceCreated) {
			return;
		}

		if (playState != STATE_READY) {
			pendingState = STATE_PLAYING;
			return;
		}

		Logger.log(TAG, "start");
		Util.workPrepare();

		playState = STATE_PLAYING;

		stateHandler.sendEmptyMessage(1);


		workHandler.post(playTask);

	}

	public void pause() {
		if (playState != STATE_PLAYING) {
			return;
		}

		Logger.log(TAG, "pause");

		playState = STATE_PAUSED;

		// The state changes even without a surface, so a later resume() still passes its
		// PLAYING-state check.
		if (surfaceReady) {
			nativePause();
			nativeVideoPause();
		}

	}

	public void resume() {
		if (playState != STATE_PAUSED) {
			return;
		}

		Logger.log(TAG, "resume");
		playState = STATE_PLAYING;

		// Without a surface or window focus only the Java state moves to PLAYING; the native side
		// is not resumed here.
		if (surfaceReady && hasFocus) {
			nativeResume();
			nativeVideoResume();
		}
	}

	/**
	 * Does nothing in READY. Before two prepare steps it records a pending READY. Otherwise it
	 * stops Util and the native video and clears pendingState; playState itself is left as it was.
	 */
	public void stop() {
		if (playState == STATE_READY) {
			return;
		}


		if (prepareCount < 2) {
			pendingState = STATE_READY;
			return;
		}
		Logger.log(TAG, "stop");

		Util.workStop();

		//当native层为暂停调用resume放行后再停止
		if (playState == STATE_PAUSED) {
			nativeResume();
		}

		pendingState = 0;

		nativeVideoStop();

	}


	/**
	 * Runs once; later calls return at the released check. Native video and player go first, then
	 * the AudioTrack, the poll timer and the worker looper, and finally the static fields are
	 * cleared.
	 */
	public void release() {
		if (released) {
			return;
		}
		if(playState == STATE_PAUSED){
			nativeResume();
		}
		released = true;
		nativeVideoRelease();

		nativeQuit();
		quitAudio();
		timer.cancel();
		workHandler.getLooper().quit();
		reset();
		Log.i(TAG, "释放");
	}

	public void releaseAudioSafe() {
		releaseAudio(false);
	}

	/**
	 * releaseAudioSafe() passes false; true also asks the native side to release its player.
	 */
	public void releaseAudio(boolean includePlayer) {
		nativeReleaseAudio(includePlayer);
	}


	/**
	 * Clears the static state shared by all instances; hasFocus goes back to true, so resume()
	 * then needs only surfaceReady.
	 */
	public void reset() {
		instance = null;
		audioTrack = null;
		mixAudioPending = false;
		audioReady = false;
		surfaceReady = false;
		hasFocus = true;
	}


	public void setHasFocus(boolean hasFocus) {
		SDLVideoView.hasFocus = hasFocus;
	}

	public int getState() {
		return playState;
	}

	public static void flipBuffers() {
		nativeFlipBuffers();
	}

	/**
	 * Needs a live view: instance is null after reset() or release().
	 */
	private static Surface getNativeSurface() {
		return instance.getHolder().getSurface();
	}

	private static Context getMyContext() {
		return instance.getContext();
	}

	/**
	 * Returns 0 on success and -1 when the track cannot be initialised. The buffer is at least the
	 * system minimum, converted from bytes to frames by rounding up. For example, stereo 16-bit
	 * has a frameSize of 4, so a 3530-byte minimum becomes (3530 + 3) / 4 = 883 frames. An
	 * existing track is reused unchanged, whatever the requested format.
	 */
	private static int openAudioTrack(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
		int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

		Log.v("SDL", "SDL audio: wanted " + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit") + " " + ((float) sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");

		// The buffer is never smaller than the minimum the system reports
		desiredFrames = Math.max(desiredFrames, (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);
		if (audioTrack == null) {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
					sampleRate, channelConfig, audioFormat,
					desiredFrames * frameSize, AudioTrack.MODE_STREAM);

			// Instantiating AudioTrack can "succeed" without an exception and
			// the track may still be invalid -- make sure it is usable.
			if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
				Log.e("SDL", "Failed during initialization of Audio Track");
				audioTrack = null;
				return -1;
			}

		}

		Log.v("SDL", "SDL audio: got " + ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " " + ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " " + ((float) audioTrack.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");

		return 0;
	}

	/**
	 * Accepts data only while playing; otherwise the buffer is dropped. AudioTrack.write may take
	 * part of the buffer, so the loop advances by the count written. It retries after 1 ms when
	 * nothing was taken, stops on a negative error code, and abandons the buffer if the view drops
	 * back to READY.
	 */
	private static void writeAudio(short[] buf) {
		if (instance == null || instance.playState != SDLVideoView.STATE_PLAYING) {
			return;
		}

		for (int i = 0; i < buf.length; ) {
			if (instance.playState == STATE_READY) {
				return;
			}
			int result = audioTrack.write(buf, i, buf.length - i);
			if (result > 0) {
				i += result;
			} else if (result == 0) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			} else {
				Log.w("SDL", "SDL audio: error return from write(short)");
				return;
			}
		}
	}

	/**
	 * Byte variant with the same loop: it advances by partial writes, sleeps 1 ms on a zero
	 * return, stops on an error and quits once the view is READY again.
	 */
	private static void writeAudio(byte[] buf) {
		if (instance == null || instance.playState != SDLVideoView.STATE_PLAYING) {
			return;
		}

		for (int i = 0; i < buf.length; ) {
			if (instance.playState == STATE_READY) {
				return;
			}

			int result = audioTrack.write(buf, i, buf.length - i);
			if (result > 0) {
				i += result;
			} else if (result == 0) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			} else {
				Log.w("SDL", "SDL audio: error return from write(byte)");
				return;
			}
		}
	}


	/**
	 * The track is nulled after release so the next openAudioTrack builds a new one instead of
	 * reusing a released track.
	 */
	private static void quitAudio() {
		Log.i("SDLVideoView", "audioQuit");

		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}

	}

	private void sendPauseMessage() {
		stateHandler.sendEmptyMessage(2);
	}

	private void sendResumeMessage() {
		stateHandler.sendEmptyMessage(3);
	}

	/**
	 * The seek position travels in arg1 of message 4.
	 */
	private void sendSeekMessage(int pos) {
		Message msg = stateHandler.obtainMessage();
		msg.what = 4;
		msg.arg1 = pos;
		stateHandler.sendMessage(msg);
	}

	private void sendReleaseMessage() {
		stateHandler.sendEmptyMessage(STATE_RELEASED);
	}

	private void sendStartMessage() {
		Logger.log(TAG, "hahsadkhakjsdhkjashdkj");
		stateHandler.sendEmptyMessage(0);
	}

	private void startAudioTrack() {
		if (audioTrack != null) {
			audioTrack.play();
		}
	}

	private void stopAudioTrack() {
		if (audioTrack != null) {
			audioTrack.stop();
		}
	}

	/**
	 * Returns null when no listener is set.
	 */
	private int[] getBufferInfo() {
		return listener != null ? listener.getBufferInfo() : null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.v("SDL", "surfaceCreated()");
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

		// Clearing the flag makes the following surfaceChanged post surfaceChangedTask.
		surfaceCreated = false;

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v("SDL", "surfaceDestroyed()");


		// A READY player only needs its native video released; otherwise playback is stopped and
		// pendingState set to 10. Either way surfaceReady is cleared, so pause() and resume() stop
		// touching native code.
		if (playState == STATE_READY) {
			nativeVideoRelease();

		} else {
			stop();
			pendingState = 10;
		}


		surfaceReady = false;
		onNativeSurfaceDestroyed();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Starts as the same code the RGB565 case uses, so A_8, LA_88, L_8 and unknown formats
		// fall back to it.
		int sdlFormat = 0x15151002;

		Log.v("SDL", "surfaceChanged()");

		switch (format) {
			case PixelFormat.A_8:
				Log.v("SDL", "pixel format A_8");
				break;
			case PixelFormat.LA_88:
				Log.v("SDL", "pixel format LA_88");
				break;
			case PixelFormat.L_8:
				Log.v("SDL", "pixel format L_8");
				break;
			case PixelFormat.RGBA_4444:
				Log.v("SDL", "pixel format RGBA_4444");
				sdlFormat = 0x15421002; // SDL_PIXELFORMAT_RGBA4444
				break;
			case PixelFormat.RGBA_5551:
				Log.v("SDL", "pixel format RGBA_5551");
				sdlFormat = 0x15441002; // SDL_PIXELFORMAT_RGBA5551
				break;
			case PixelFormat.RGBA_8888:
				Log.v("SDL", "pixel format RGBA_8888");
				sdlFormat = 0x16462004; // SDL_PIXELFORMAT_RGBA8888
				break;
			case PixelFormat.RGBX_8888:
				Log.v("SDL", "pixel format RGBX_8888");
				sdlFormat = 0x16261804; // SDL_PIXELFORMAT_RGBX8888
				break;
			case PixelFormat.RGB_332:
				Log.v("SDL", "pixel format RGB_332");
				sdlFormat = 0x14110801; // SDL_PIXELFORMAT_RGB332
				break;
			case PixelFormat.RGB_565:
				Log.v("SDL", "pixel format RGB_565");
				sdlFormat = 0x15151002; // SDL_PIXELFORMAT_RGB565
				break;
			case PixelFormat.RGB_888:
				Log.v("SDL", "pixel format RGB_888");
				sdlFormat = 0x16161804; // SDL_PIXELFORMAT_RGB888
				break;
			default:
				Log.v("SDL", "pixel format unknown " + format);
				break;
		}
		// The size goes to native code before surfaceReady is set and before
		// onNativeSurfaceChanged.
		surfaceWidth = width;
		surfaceHeight = height;
		onNativeResize(width, height, sdlFormat);
		Log.v("SDL", "Window size:" + width + "x" + height);

		surfaceReady = true;

		onNativeSurfaceChanged();

		// Posted only while surfaceCreated is false, so a size change on an already set-up surface
		// does not post it again.
		if (!surfaceCreated) {
			workHandler.post(surfaceChangedTask);

		}


	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			// Map the axes to the current display rotation
			float x, y;
			// The raw axes are swapped and negated per rotation so that x and y follow the screen
			// as displayed. For example, at ROTATION_90 the screen x comes from -values[1].
			switch (display.getRotation()) {
				case Surface.ROTATION_90:
					x = -event.values[1];
					y = event.values[0];
					break;
				case Surface.ROTATION_270:
					x = event.values[1];
					y = -event.values[0];
					break;
				case Surface.ROTATION_180:
					x = -event.values[1];
					y = -event.values[0];
					break;
				default:
					x = event.values[0];
					y = event.values[1];
					break;
			}
			// Dividing by standard gravity reports values in g. Subtracting 1 from z makes a
			// device lying face up, with z near 9.81, report about 0.
			onNativeAccel(-x / SensorManager.GRAVITY_EARTH,
					y / SensorManager.GRAVITY_EARTH,
					event.values[2] / SensorManager.GRAVITY_EARTH - 1.0f);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}


	public void setOnPlayListener(OnPlayListener listener) {
		this.listener = listener;
	}


	public static native void nativeFlipBuffers();

	static native void nativeInit();


	/**
	 * Takes the fields stored by setMediaInfo together with mixAudioPath and gravity and ID
	 * arguments, and signals failure with VideoInitException.
	 */
	final native void nativeInitVideo(String videoPath, String audioPath, String subtitlePath, String mixAudioPath, String configPath, int totalFrames, int numerator, int denominator, int imageWidth, int imageHeight, int corp, int gravity, int videoID)
			throws VideoInitException;

	public static native void nativeLowMemory();

	private native void nativeMixAudio();


	final native void nativeNotifyThumb();

	private native void nativeOpenCurAudio();

	private static native void nativePause();

	private static native void nativeQuit();

	private native void nativeReleaseAudio(boolean relasePlayer);

	private static native void nativeResume();

	private native void nativeVideoPause();

	final native void nativeVideoRelease();

	private native void nativeVideoResume();

	final native void nativeVideoStart()
			throws VideoInitException, VideoStartException;

	private native void nativeCloseCurAudio();

	private native void nativeVideoStop();

	private static native void onNativeResize(int width, int height, int format);


	private static native void onNativeSurfaceChanged();

	private static native void onNativeSurfaceDestroyed();

	private static native void onNativeAccel(float x, float y, float z);


	static {
		// Both libraries are loaded when the class initialises, before any native method here can
		// be called, with SDL2 first.
		System.loadLibrary("SDL2");
		System.loadLibrary("SDLPlayer");

	}



	/**
	 * 播放监听
	 */
	public static interface OnPlayListener {

		public void onPlay();


		public void onStop();


		public void onError(String error);

		/**
		 * getBufferInfo() on the view forwards here, and its int array is returned unchanged.
		 */
		public int[] getBufferInfo();


		public void onSeek(int progress);


		public void onPause();

		public void onResume();
	}

}
