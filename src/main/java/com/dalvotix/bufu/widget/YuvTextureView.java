/*
 * Plays a raw video stream decoded by the native ReadFrame library onto a TextureView, with an
 * optional AAC track through MediaPlayer. startPlayback prepares the native reader and starts
 * ReadThread, which turns each decoded RGB frame into a Bitmap and appends it to the lock-guarded
 * frames list; once enough frames are buffered it posts stateStartPlay. The Handler then starts
 * DrawThread and the audio, and DrawThread draws and recycles the oldest frame at the frame rate
 * while posting progress. Each thread clears its own field when it ends, and the one that finishes
 * last posts stateStop. The handler walks stateStop through stateComplete back to stateNormal,
 * replaying any start request queued in the meantime.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.bean.VideoSizeBean;
import com.dalvotix.bufu.jniinterface.ReadFrame;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 播放yuv的TextureView
 */
public class YuvTextureView extends TextureView implements TextureView.SurfaceTextureListener {
	public static final int SCALE_FIT = 1;//等比例适应画布
	public static final int SCALE_CROP = SCALE_FIT << 1;//放大裁剪到画布
	private final String logTag = "YUVTextureView";

	private Paint paint; //创建画笔

	private ArrayList<Bitmap> frames;
	private MediaPlayer mediaPlayer; // 音频播放类
	private String yuvPath;//yuv地址
	private String aacPath;//aac地址
	private String configPath;//配置文件地址
	private int totalFrames;//总帧数
	/**
	 * Frames per second, computed as numerator / denominator, e.g. 30000 / 1001 ≈ 29.97;
	 * DrawThread turns it into frameDelay.
	 */
	private float aspectRatio;// 视频的fps
	private int numerator;// 分子
	private int denominator;// 分母
	private int imageWidth; //  图片宽
	private int imageHeight; // 图片高
	private int bufferFrames;//开始播放的缓存帧数
	/**
	 * Buffer that ReadFrame.readRgb fills for each frame before the pixels are copied into a new
	 * Bitmap; setSource sizes it to imageWidth * imageHeight.
	 */
	private int[] pixels;// 保存像素点
	private OnPlayListener playListener;//播放的监听

	private ReadThread readThread;
	private DrawThread drawThread;

	/**
	 * State codes are ordered, and the handler accepts a new state only if it is higher than
	 * currentState, except stateUpdate and stateNormal. A cycle therefore runs prepare, start,
	 * updates, stop, complete and then back to normal.
	 */
	private final int stateNormal = 0;//正常状态
	private final int statePrepare = 1;//通知JNI准备播放
	private final int stateStartPlay = 2;//通知绘制线程开始播放
	private final int stateUpdate = 3;//刷新进度
	private final int stateStop = 4;//停止
	private final int stateComplete = 5;//播放完成
	private int currentState = stateNormal;//标记当前的状态

	/**
	 * Set to 2 in startPlayback and back to 1 only on stateComplete, so it stays 2 while a stop is
	 * still being torn down.
	 */
	private int playingState = 1;//正在播放的状态：1为停止，2为正在播放
	/**
	 * Copy of playingState taken when the surface is lost; a value of 2 makes the next
	 * onSurfaceAvailable restart playback.
	 */
	private int resumeState = 1;
	private int videoWidth;// 视频界面宽
	private int videoHeight;// 视频界面高

	/**
	 * Holds stateStartPlay when startPlayback is called before the previous cycle has returned to
	 * stateNormal; the handler replays it on reaching stateNormal.
	 */
	private int queuedStart = 0;//缓存开始状态
	/**
	 * True from stopPlayback until stateComplete. It blocks a second stop and makes the handler
	 * drop states below stateStop. DrawThread declares its own field with this name, which hides
	 * this one inside that class.
	 */
	private boolean stopRequested = false;//标记是否停止
	/**
	 * Set by onConfigChanged so that stateComplete skips the idle frame and onComplete during the
	 * restart; prepareNative clears it.
	 */
	private boolean configChanged = false;//是否配置文件改变了
	/**
	 * Set by release; while it is true the handler makes no listener callbacks.
	 */
	private boolean releasedByUser = false;//是否用户释放了

	public interface OnPlayListener {
		//提供在未播放时绘制的帧
		Bitmap nextFrame();

		//准备播放,放在开始读取之前调用
		void onPrepare();

		//开始播放,放在开始绘制之前调用
		void onStartPlay();

		void onProgress(int progress);

		void onStop();

		void onComplete();
	}

	public YuvTextureView(Context context) {
		this(context, null);
	}

	public YuvTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		frames = new ArrayList<>();
		paint = new Paint(); //创建画笔
		setSurfaceTextureListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);  //获取宽度
		int height = MeasureSpec.getSize(heightMeasureSpec);  //获取高度
		// Until adjustLayoutSize has stored a video size, height follows width at 5:4 and ignores
		// the height spec, e.g. 720 wide gives 900 high.
		if (videoWidth == 0 || videoHeight == 0) {  //如果宽度或高度为0
			setMeasuredDimension(width, width * 5 / 4);  //设置空间宽度和高度
		} else {
			setMeasuredDimension(width, height);
		}
	}

	/**
	 * 用于设置播放资源
	 */
	public void setSource(String yuvPath, String aacPath, String configPath, int totalFrames, int numerator, int denominator, int imageWidth, int imageHeight) {
		ConditionalLogger.logDebug(logTag, "Yuv地址" + yuvPath);
		ConditionalLogger.logDebug(logTag, "Aac地址" + aacPath);
		ConditionalLogger.logDebug(logTag, "配置文件地址" + configPath);
		ConditionalLogger.logDebug(logTag, "总帧数" + totalFrames);
		ConditionalLogger.logDebug(logTag, "分子" + numerator);
		ConditionalLogger.logDebug(logTag, "分母" + denominator);
		ConditionalLogger.logDebug(logTag, "图片宽" + imageWidth);
		ConditionalLogger.logDebug(logTag, "图片高" + imageHeight);
		this.yuvPath = yuvPath;
		this.aacPath = aacPath;
		this.configPath = configPath;
		this.totalFrames = totalFrames;
		// A denominator of 0 is not checked here; the float division then yields Infinity.
		aspectRatio = numerator / (float) denominator;

		this.numerator = numerator;
		this.denominator = denominator;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		pixels = new int[imageWidth * imageHeight];
		// ReadThread posts the start only once frameIndex exceeds bufferFrames. A value of 9
		// therefore means ten frames are queued before drawing begins, and a value of 1 means two.
		if (totalFrames > 10) {
			bufferFrames = 9;//总帧数大于10时先缓存9帧再开始绘制
		} else {
			bufferFrames = 1;
		}
	}

	/**
	 * 开始播放
	 */
	public void startPlayback() {
		// Runs only when idle or while a stop is pending. If the previous cycle has not yet
		// returned to stateNormal, the start is queued instead.
		if (playingState != 2 || stopRequested) {//判断播放的状态 || 是否要求停止
			if (currentState != stateNormal) {//判断状态是正常状态吗
				queuedStart = stateStartPlay;//缓存状态为开始播放
			} else {
				ConditionalLogger.logDebug(logTag, "通知开始播放");
				prepareNative();

				readThread = new ReadThread();
				// DrawThread is created here but started by the handler on stateStartPlay, after
				// ReadThread has buffered frames.
				drawThread = new DrawThread();
				readThread.start();
				playingState = 2;
				logState("现在状态=", statePrepare);
				logState("之前状态=", currentState);
				currentState = statePrepare;
				if (playListener != null) {
					playListener.onPrepare();
				}
			}
		}
	}

	/**
	 * 停止播放
	 */
	public void stopPlayback() {
		// Sets stopRequested at most once per cycle, drops any queued start and signals both
		// threads; the cycle ends when the last thread reports that it has finished.
		if (playingState != 1 && !stopRequested) {//判断播放的状态
			ConditionalLogger.logDebug(logTag, "通知开始停止");
			stopRequested = true;
			queuedStart = 0;
			if (drawThread != null) {
				drawThread.requestStop();//关闭绘制
			}
			if (readThread != null) {
				readThread.requestStop();//关闭读取
			}
		}
	}

	/**
	 * 释放控件，停止播放且不再回调监听
	 */
	public void release() {
		if (playingState != 1 && !stopRequested) {
			ConditionalLogger.logDebug(logTag, "主动释放");
			releasedByUser = true;
			stopPlayback();
		}
	}

	/**
	 * If playback is running, stopPlayback begins teardown, and startPlayback then only queues a
	 * start for when the handler reaches stateNormal. If playback is idle, stopPlayback does
	 * nothing and playback starts at once.
	 */
	public void onConfigChanged() {
		ConditionalLogger.logDebug(logTag, "配置文件更新");
		configChanged = true;
		stopPlayback();
		startPlayback();
	}

	/**
	 * 绘制监听提供的帧
	 */
	public void drawFrameFromListener() {
		if (playListener != null) {
			drawBitmap(playListener.nextFrame());
		}
	}

	/**
	 * 通知JNI开始准备播放
	 */
	private void prepareNative() {
		ConditionalLogger.logDebug(logTag, "通知JNI开始准备播放");
		configChanged = false;
		ReadFrame.readRgbPrepare(yuvPath, configPath, imageWidth, imageHeight, numerator, denominator, totalFrames);
	}

	/**
	 * 通知JNI播放结束
	 */
	private void finishNative() {
		ConditionalLogger.logDebug(logTag, "通知JNI播放结束");
		ReadFrame.readRgbFinish();
	}

	/**
	 * 当前播放的状态
	 */
	public int getPlayingstate() {
		return playingState;
	}

	/**
	 * Producer thread. While buffering it decodes frames back to back. After that, each pass
	 * decodes one frame when fewer than 15 are queued and sleeps 150 ms otherwise.
	 */
	private class ReadThread extends Thread {
		private int frameIndex = 1;
		private boolean prefetchSent = false;
		private boolean running = false;
		private boolean finished = false;
		private boolean reading = false;

		@Override
		public void run() {
			running = true;
			while (true) {
				if (finished) {
					break;
				}
				while (reading) {

					ConditionalLogger.logDebug(logTag, "curIndex" + frameIndex);

					int status = ReadFrame.readRgb(pixels); //　解码 YUV 获得 Rgb
					// A non-zero status from the decoder ends reading and also asks the drawing
					// thread to stop.
					if (status != 0) {
						finished = true;
						reading = false;
						drawThread.requestStop();
						break;
					}
					Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
					bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);//将像素写入bitmap

					synchronized (frames) {
						frames.add(bitmap);
					}
					if (frameIndex > bufferFrames) {//缓存足够帧后再进行绘制
						if (!prefetchSent) {//检测是否预先发送
							prefetchSent = true;//已经预先发送了
							handler.sendEmptyMessage(stateStartPlay);//通知开始播放
						}
						// Past the buffer threshold, each inner pass ends after one frame and
						// returns control to the queue-size check below.
						reading = false;
					}
					frameIndex++;
				}
				// frameIndex is one past the last frame read, so with totalFrames 100 reading ends
				// once frame 100 has been added.
				if (frameIndex > totalFrames) {//当前帧大于总帧数，就完成
					finished = true;
					break;
				}
				if (frames.size() < 15) {//如果帧的集合数小于15
					reading = true;
					continue;
				}
				try {
					sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			if (running) {
				onReadingFinished();
			}
		}

		/**
		 * If run() has not started, nothing else would report the end, so the finish step runs
		 * here.
		 */
		public void requestStop() {//请求停止读取
			ConditionalLogger.logDebug(logTag, "主动停止读取");
			reading = false;
			finished = true;
			if (!running) {
				onReadingFinished();
			}
		}

		/**
		 * Whichever of the two threads finishes second finds the other's field already null and
		 * posts stateStop.
		 */
		private void onReadingFinished() {
			ConditionalLogger.logDebug(logTag, "读取结束");
			readThread = null;
			if (drawThread == null) {
				ConditionalLogger.logDebug(logTag, "读取发送停止消息");
				handler.sendEmptyMessage(stateStop);
			}
		}
	}

	private class DrawThread extends Thread {
		private long lastDrawStart = 0;
		private long lastDrawEnd = 0;
		private boolean stopRequested = false;
		private boolean running = false;
		private int frameDelay;
		private int frameIndex;

		public DrawThread() {
			// Milliseconds per frame, truncated: 25 fps gives 40 and 29.97 fps gives 33.
			frameDelay = (int) (1000.0f / aspectRatio);//计算帧刷新频率
		}

		@Override
		public void run() {
			running = true;

			while (true) {
				ConditionalLogger.logDebug(logTag, "判断;" + frames.size());
				ReadThread reader = readThread;
				// Ends in three cases: the queue is empty and the reader is gone, a stop was
				// requested, or the reader reports finished. The last case applies even while
				// frames remain; those frames are recycled later by recycleFrames on stateStop.
				if (frames.size() == 0 && reader == null || stopRequested || reader != null && reader.finished) {//缓存的数据是否为0和读取线程是否为空 || 判断是否要求停止绘制 || 读取的线程要求读取完毕
					ConditionalLogger.logDebug(logTag, "条件成立，绘制结束");
					if (running) {//如果这里在运行绘制
						onDrawingFinished();//完成绘制
					}
					return;
				}
				if (frames.size() > 0) {//当绘制的数组不为0
					Bitmap bitmap;
					synchronized (frames) {
						// The frame is only read here; it is removed and recycled after drawing.
						bitmap = frames.get(0);//去集合中的第一帧，所以读取的一帧=绘制的一帧
					}

					// lockCanvas returns null when the surface is unavailable; the frame is then
					// skipped after a one-frame wait.
					Canvas canvas = lockCanvas(new Rect(0, 0, videoWidth, videoHeight));//锁定画布
					if (bitmap != null && canvas != null) {
						// 将图片绘制到画布上
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, videoWidth, videoHeight), paint);
						//通知刷新进度
						Message msg = handler.obtainMessage();
						msg.what = stateUpdate;
						// Progress reports how many frames were drawn before this one, starting at
						// 0.
						msg.arg1 = frameIndex;
						handler.sendMessage(msg);
					} else {
						try {
							sleep(frameDelay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ConditionalLogger.logDebug(logTag, "获取Bitmap错误 ");
					}
					unlockCanvasAndPost(canvas);// 释放画布
					frameIndex++;

					ConditionalLogger.logDebug(logTag, "curFrame" + frameIndex);
					if (frames.size() > 0) {
						synchronized (frames) {
							frames.remove(0);
						}

						if (bitmap != null) {
							bitmap.recycle();
						}
					}
					// Measures how late this draw is relative to the previous draw start plus one
					// frame; values below 0 or above 100 ms are ignored.
					long deviation = System.currentTimeMillis() - lastDrawStart - frameDelay;//两次绘制图片时间之差-帧率
					if (deviation > 100 || deviation < 0) {
						deviation = 0;
					}
					lastDrawStart = System.currentTimeMillis();
					// The sleep covers the rest of the frame, e.g. frameDelay 40, 10 ms spent
					// since the last sleep ended and 3 ms late gives 40 - 10 - 3 = 27 ms.
					// Out-of-range results fall back to frameDelay - 5.
					long sleep = frameDelay - (lastDrawStart - lastDrawEnd) - deviation;
					ConditionalLogger.logDebug(logTag, "deviation=" + deviation);
					ConditionalLogger.logDebug(logTag, "drawtime=" + frameDelay);
					ConditionalLogger.logDebug(logTag, lastDrawStart + "=now");
					ConditionalLogger.logDebug(logTag, lastDrawEnd + "=last");
					ConditionalLogger.logDebug(logTag, "sleep=" + sleep);
					if (sleep > frameDelay || sleep < 0) {
						sleep = frameDelay - 5;
					}
					try {
						sleep(sleep);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					ConditionalLogger.logVerbose(logTag, "drawover");
					lastDrawEnd = System.currentTimeMillis();
				} else {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		public void requestStop() {
			ConditionalLogger.logDebug(logTag, "主动停止绘画");
			stopRequested = true;
			if (!running) {
				onDrawingFinished();
			}
		}

		private void onDrawingFinished() {
			ConditionalLogger.logDebug(logTag, "绘画结束");
			drawThread = null;
			if (readThread == null) {
				ConditionalLogger.logDebug(logTag, "绘画发送停止消息");
				handler.sendEmptyMessage(stateStop);
			}
		}
	}

	/**
	 * 绘制方法
	 *
	 * @param bitmap 需要绘制的bitmap
	 */
	private void drawBitmap(Bitmap bitmap) {
		// Scales the whole bitmap into the stored video rectangle; used for the listener's frame
		// while playback is not running.
		if (bitmap != null) {//判断是否有需要绘制的bitmap
			Canvas canvas = lockCanvas(new Rect(0, 0, videoWidth, videoHeight));//锁定画布
			if (canvas != null) {
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, videoWidth, videoHeight), paint);
				unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 状态Handler
	 */
	private Handler handler = new Handler() {
		// Runs on the looper of the thread that constructed the view, so state changes and
		// listener callbacks are serialized there.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int state = msg.what;//取出消息的标记
			logState("现在状态=", state);
			// stateNormal skips both checks below, so it is always accepted.
			if (state != stateNormal) {//判断消息的状态是否为默认状态
				// After a stop, stale prepare, start and update messages from the threads are
				// dropped.
				if (stopRequested && state < stateStop) {//判断是否要求停止绘制
					ConditionalLogger.logWarn(logTag, "已经停止不接收停止之前事件");
					return;
				} else if (currentState >= state && state != stateUpdate) {//如果当前状态不小于消息标记的状态
					ConditionalLogger.logWarn(logTag, "事件必须往下传递");
					return;
				}
			}
			logState("之前状态=", currentState);
			currentState = state;
			switch (state) {
				case stateNormal:
					if (queuedStart == stateStartPlay) {
						startPlayback();//开始播放
					}
					queuedStart = stateNormal;
					break;
				case stateStartPlay:

					if (playListener != null && !releasedByUser) {
						playListener.onStartPlay();
					}

					drawThread.start();
					if (!TextUtils.isEmpty(aacPath)) {//判断Aac地址是否为空
						startAudio();//开始播放音频
					} else {
						stopAudio();//停止播放音频
					}
					break;
				case stateUpdate:
					if (playListener != null && !releasedByUser) {
						playListener.onProgress(msg.arg1);
					}
					break;
				case stateStop:
					if (playListener != null && !releasedByUser) {
						playListener.onStop();
					}
					// Teardown order: stop the audio, recycle the queued bitmaps, tell the native
					// reader to finish, then advance to stateComplete.
					stopAudio();
					recycleFrames();
					finishNative();
					handler.sendEmptyMessage(stateComplete);
					break;
				case stateComplete:
					// Resets the playing flags and posts stateNormal, which replays a queued
					// start. The listener's idle frame and onComplete are skipped after a config
					// change or a release.
					playingState = 1;
					stopRequested = false;
					handler.sendEmptyMessage(stateNormal);

					if (playListener != null && !configChanged && !releasedByUser) {
						drawFrameFromListener();
						playListener.onComplete();
					}
					break;
			}
		}
	};

	/**
	 * 开始播放音频
	 */
	private void startAudio() {
		// Reuses the player or creates one. Playback begins in the prepared callback, and an
		// IOException from setDataSource leaves audio off.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			mediaPlayer.setDataSource(aacPath);//Aac地址
			mediaPlayer.prepareAsync();//异步准备
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止播放音频
	 */
	private void stopAudio() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// The field is nulled after release so the next startAudio builds a new player.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void setAacPath(String aacPath) {
		this.aacPath = aacPath;
		ConditionalLogger.logDebug(logTag, "setAacPath:" + aacPath);
		// Changing the audio path restarts playback through onConfigChanged.
		onConfigChanged();
	}

	/**
	 * 用于清空帧的数组
	 */
	private void recycleFrames() {
		// Recycles every queued bitmap and empties the list; runs on stateStop after both threads
		// have reported finished.
		for (Bitmap bitmap : frames) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		frames.clear();
	}

	/**
	 * 日志输出方法
	 */
	private void logState(String str, int state) {
		String stateStr = "状态错误";
		switch (state) {
			case stateNormal:
				stateStr = "STATE_NORMAL";
				break;
			case statePrepare:
				stateStr = "STATE_PREPARE";
				break;
			case stateStartPlay:
				stateStr = "STATE_START_PLAY";
				break;
			case stateUpdate:
				stateStr = "STATE_UPDATE";
				break;
			case stateStop:
				stateStr = "STATE_STOP";
				break;
			case stateComplete:
				stateStr = "STATE_COMPLETE";
				break;
		}
		ConditionalLogger.logVerbose(logTag, str + stateStr);
	}

	/**
	 * 适应宽高比重新调整大小
	 */
	public void adjustLayoutSize(int videoWidth, int videoHeight) {
		if (videoWidth == 0 || videoHeight == 0) {
			return;
		}
		// The computed size becomes both the layout size and the rectangle that frames are scaled
		// into.
		VideoSizeBean videoSizeBean = ViewUtils.calcVideoSize(videoWidth, videoHeight);
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = videoSizeBean.getHeight();
		params.width = videoSizeBean.getWidth();
		this.videoWidth = videoSizeBean.getWidth();
		this.videoHeight = videoSizeBean.getHeight();
		// Centers the view in a LinearLayout or RelativeLayout parent; any other parent only gets
		// a log message.
		if (params instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
			linearParams.gravity = Gravity.CENTER_VERTICAL;
		} else if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		} else {
			ConditionalLogger.format(logTag, (Object) "建议使用线性布局、相对布局作为该控件的父布局！！！");
		}
		setLayoutParams(params);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		onSurfaceAvailable();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		ConditionalLogger.logDebug(logTag, "画布释放");
		onSurfaceLost();
		// Returning true lets the system release the SurfaceTexture.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	/**
	 * Resumes playback if the surface was lost during play; otherwise paints the listener's idle
	 * frame.
	 */
	public void onSurfaceAvailable() {
		if (resumeState == 2) {
			startPlayback();
		} else {
			drawFrameFromListener();
		}
		resumeState = 1;
	}

	public void onSurfaceLost() {
		// Records whether playback was running, then stops it, since frames cannot be drawn
		// without a surface.
		resumeState = playingState;
		stopPlayback();
	}

	public void setOnPlayListener(OnPlayListener listener){
		this.playListener = listener;
	}
}
