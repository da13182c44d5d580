/*
 * Extends YuvPlayerView with source and audio selection, and delivers player events to one
 * OnGLPlayerListener. setSource and the audio setters only store paths and sizes. startPlayback
 * then picks the audio files, puts the longer one first and hands everything to prepareYuv, while
 * startWithMode goes through prepareShowFrame instead. Callbacks raised on the decode and render
 * threads are posted to messageHandler, which calls the listener on the handler's thread. A start
 * requested while a run is still going is held in startPending and replayed when MSG_PLAY_END
 * arrives, and refreshFrame keeps recent still frames in a three-slot ring.
 */
package com.dalvotix.bufu.widget.yuvplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalvotix.bufu.exceptions.ReadAudioDurationException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;

public class GLVideoPlayer extends YuvPlayerView {

	/**
	 * Each code maps to one PlayerCallback method in handleMessage; only MSG_FRAME_INDEX and
	 * MSG_ERROR use arg1, for the frame index and the error code.
	 */
	public static final int MSG_FRAME_INDEX = 0;
	public static final int MSG_PLAY_END = 1;
	public static final int MSG_AUDIO_PAUSED = 2;
	public static final int MSG_AUDIO_RESUMED = 3;
	public static final int MSG_BUFFERING = 4;
	public static final int MSG_START = 5;
	public static final int MSG_ERROR = 6;

	/**
	 * getFrameBitmap supplies the still frame that refreshFrame shows; a null return shows
	 * nothing.
	 */
	public static interface OnGLPlayerListener extends PlayerCallback {

		public abstract Bitmap getFrameBitmap();

	}

	/**
	 * Used only by onMeasure for the aspect ratio; the 480x480 default measures as a square.
	 */
	private int videoWidth = 480;
	private int videoHeight = 480;
	private String videoPath;
	private String audioPath;
	private String customAudioPath;
	private String mixAudioPath;
	private String[] insertAudioPaths;
	private String configPath;

	/**
	 * Passed to prepareYuv as its last three int arguments in the order frameMillChild,
	 * frameMillParent, frameCount, that is, as fps, recordingFps and sourceMode.
	 */
	private int frameCount;
	private int frameMillChild;
	private int frameMillParent;
	private int width;
	private int height;

	private OnGLPlayerListener listener;

	private int ringIndex = 0;

	/**
	 * false from a startPlayback that passes the gate until MSG_PLAY_END is handled, or until
	 * reading durations fails.
	 */
	private boolean ready = true;
	private boolean startPending = false;

	/**
	 * 1 after a stop or the end of a run; 2 once startPlayback passes its gate or startWithMode
	 * runs. It does not follow the base class playState.
	 */
	private int realState = 1;

	/**
	 * Nothing resets it, so from then on handled messages and refreshFrame calls are dropped.
	 */
	private boolean released = false;

	private boolean muted = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that built the view, so listener
	 * methods run there rather than on the decode or render thread.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(final android.os.Message msg) {
			super.handleMessage(msg);
			// A message handled while no listener is set is dropped, and that includes the replay
			// of a pending start.
			if (listener == null || released) {
				return;
			}
			switch (msg.what) {
			case MSG_FRAME_INDEX:
				listener.onFrameRendered(msg.arg1);
				break;
			case MSG_PLAY_END:
				// A run that has ended is stopped, as after stopPlayback.
				realState = 1;
				listener.onPlayEnd();
				// A startPlayback call made before the previous run ended only set startPending, so
				// it is replayed here.
				ready = true;
				if (startPending) {
					startPlayback();
					startPending = false;
				}
				break;
			case MSG_AUDIO_PAUSED:
				listener.onAudioPaused();
				break;
			case MSG_AUDIO_RESUMED:
				listener.onAudioResumed();
				break;
			case MSG_BUFFERING:
				listener.onBuffering();
				break;
			case MSG_START:
				listener.onStart();
				break;
			case MSG_ERROR:
				listener.onError(msg.arg1);
				break;
			}
		}
	};

	/**
	 * Three slots: each refreshFrame recycles the slot it will write next, so only the current and
	 * the previous bitmap stay usable.
	 */
	private Bitmap[] frameCache = new Bitmap[3];

	public GLVideoPlayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// In the constructor the listener is still null, so this call returns at once.
		refreshFrame();
	}

	public GLVideoPlayer(final Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Only the sizes of the specs are used, not their modes. Landscape or square video fills
		// the width: a 640x480 video in 720 px measures 720x540. Portrait video fills the height:
		// 480x640 with 800 px gives 600x800.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = maxWidth * videoHeight / videoWidth;

		if (videoWidth < videoHeight) {
			maxHeight = MeasureSpec.getSize(heightMeasureSpec);
			maxWidth = maxHeight * videoWidth / videoHeight;
		}
		setMeasuredDimension(maxWidth, maxHeight);
	}

	/**
	 * No new layout is requested here, so the size takes effect at the next measure pass.
	 */
	public void setVideoSize(final int videoWidth, final int videoHeight) {
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
	}

	public void setSource(final String videoPath, final String audioPath, final String configPath, final int frameCount,
			final int frameMillChild, final int frameMillParent, final int width, final int height) {
		Logger.d(TAG,
				"videoPath = %s\r\naudioPath = %s\r\nconfigPath = %s\r\nframeCount = %d\r\nframeMillChild = %d\r\nframeMillParent = %d\r\nwidth = %d\r\nheight = %d",
				videoPath, audioPath, configPath, frameCount, frameMillChild, frameMillParent, width, height);
		this.videoPath = videoPath;
		this.audioPath = audioPath;
		this.configPath = configPath;
		this.frameCount = frameCount;
		this.frameMillChild = frameMillChild;
		this.frameMillParent = frameMillParent;
		this.width = width;
		this.height = height;
	}

	/**
	 * An empty string is stored as null, so hasMixAudio and the start methods treat it as absent.
	 */
	public void setMixAudio(String mixAudio) {
		if (TextUtils.isEmpty(mixAudio)) {
			mixAudio = null;
		}
		this.mixAudioPath = mixAudio;
	}

	public void setAudio(final String audio) {
		this.customAudioPath = !TextUtils.isEmpty(audio) ? audio : null;
	}

	/**
	 * When called with no arguments, as clearAudio does, it clears the list.
	 */
	public void setInsertAudio(final String... audioPaths) {
		if (audioPaths == null || audioPaths.length == 0) {
			this.insertAudioPaths = null;
		} else {
			this.insertAudioPaths = audioPaths;
		}
	}

	public void startPlayback() {
		if (!ready) {
			startPending = true;
			return;
		}
		ready = false;
		realState = 2;
		String mixAudioPath;
		// Order of choice: a custom audio wins over the source audio, insert paths are spliced
		// around it, muting then drops it, and the mix takes its place when nothing is left.
		String audioPath = customAudioPath == null ? this.audioPath : customAudioPath;
		if (insertAudioPaths != null) {
			audioPath = insertAudioPath(audioPath, insertAudioPaths);
		}
		mixAudioPath = this.mixAudioPath;
		if (muted) {
			audioPath = null;
		}
		// A muted player that has a mix therefore still plays the mix, now as the main track.
		if (audioPath == null) {
			audioPath = mixAudioPath;
			mixAudioPath = null;
		}
		if (audioPath != null) {
			try {
				final long audioDuration = readAudioDuration(audioPath);
				// With no mix its duration counts as 0, so no swap happens; equal durations also
				// keep their order.
				final long mixAudioDuration = mixAudioPath != null ? readAudioDuration(mixAudioPath) : 0;
				// 时长较长的音频放在前面
				if (audioDuration < mixAudioDuration) {
					final String temp = audioPath;
					audioPath = mixAudioPath;
					mixAudioPath = temp;
				}
			} catch (final ReadAudioDurationException e) {
				e.printStackTrace();
				ToastHelper.showShort(e.getMessage() + "，请重试！");
				ready = true;
				realState = 1;
				return;
			}
		}
		// From here, ready becomes true again only through MSG_PLAY_END, which the base class
		// posts through onPlayEnd when playback stops.
		prepareYuv(videoPath, audioPath, mixAudioPath, configPath, width, height, frameMillChild, frameMillParent,
				frameCount);
	}

	/**
	 * Unlike startPlayback, this skips the ready/startPending gate and the duration swap, and plays
	 * from index through the show-frame path.
	 */
	public void startWithMode(final int sourceMode, final int index) {
		// Same audio choice as startPlayback, but without the duration order and without touching
		// ready.
		String audioPath = customAudioPath == null ? this.audioPath : customAudioPath;
		if (insertAudioPaths != null) {
			audioPath = insertAudioPath(audioPath, insertAudioPaths);
		}
		if (muted) {
			audioPath = null;
		}
		String mixAudioPath = this.mixAudioPath;
		if(audioPath==null){
			audioPath = mixAudioPath;
			mixAudioPath = null;
		}
		realState = 2;
		EncodeH264.setAudioMode(sourceMode, index);
		prepareShowFrame(videoPath, audioPath, mixAudioPath, configPath, width, height, sourceMode, index);
	}

	/**
	 * Splits the comma list and delegates to the array form.
	 */
	public static String insertAudioPath(final String audioPath, final String audioPaths) {
		return insertAudioPath(audioPath, audioPaths.split(","));
	}

	/**
	 * Puts audioPath right after the first insert path: ["a","b"] with "m" gives "a,m,b", and
	 * ["a"] gives "a,m". An empty array gives "" and drops audioPath; a null audioPath is appended
	 * as the text "null".
	 */
	public static String insertAudioPath(final String audioPath, final String[] audioPaths) {
		final StringBuilder builder = new StringBuilder();
		for (int index = 0; index < audioPaths.length; index++) {
			builder.append(audioPaths[index]);
			if (index == 0) {
				builder.append(",").append(audioPath);
			}
			if (index < audioPaths.length - 1) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

	/**
	 * Comma-joins the paths with no trailing comma; an empty array gives "".
	 */
	public static String joinAudioPaths(final String[] audioPaths) {
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < audioPaths.length; i++) {
			builder.append(audioPaths[i]);
			if (i < audioPaths.length - 1) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

	/**
	 * Returns milliseconds; a comma-joined list gives the sum of its parts. Any failure, including
	 * a missing duration key, becomes ReadAudioDurationException.
	 */
	public static long readAudioDuration(final String audioPath) throws ReadAudioDurationException {
		Logger.d(TAG, "获取音频时间 [" + audioPath + "]");
		try {
			long result = 0;
			for (final String path : audioPath.split(",")) {
				// A new retriever is made for each path and released in finally, even when reading
				// fails; a failing release is only printed. "a,b" lasting 3000 and 2000 ms gives
				// 5000.
				final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(path);
					result += Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				} finally {
					try {
						retriever.release();
					} catch (final Exception releaseError) {
						releaseError.printStackTrace();
					}
				}
			}
			return result;
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ReadAudioDurationException("读取音频时间失败");
		}
	}

	/**
	 * Stops playback and sets realState to 1 (as the end of a run does); startPlayback and
	 * startWithMode set it to 2.
	 */
	public void stopPlayback() {
		// stop2 returns -1 when nothing is running, yet realState is still set to 1.
		stop2();
		realState = 1;
		Logger.d(TAG, "stop");
	}

	/**
	 * mute and unmute both restart, so the new audio choice takes effect at once; when the player
	 * is idle, restart simply starts playback.
	 */
	public void mute() {
		muted = true;
		restart();
	}

	public void unmute() {
		muted = false;
		restart();
	}

	/**
	 * The source audio from setSource stays, so a later start still plays it unless the player is
	 * muted.
	 */
	public void clearAudio() {
		setAudio(null);
		setMixAudio(null);
		setInsertAudio();
	}

	public void refreshFrame() {
		// A null bitmap is still stored, which clears its slot. Trace from ringIndex 0: the frame
		// goes to slot 0, ringIndex becomes 1 and slot 1 is recycled.
		if (listener == null || released) {
			return;
		}
		final Bitmap bitmap = listener.getFrameBitmap();
		if (bitmap != null) {
			showBitmap(bitmap);
		}
		frameCache[ringIndex] = bitmap;
		ringIndex++;
		if (ringIndex >= frameCache.length) {
			ringIndex = 0;
		}
		ImageUtils.recycleBitmap(frameCache[ringIndex]);
	}

	public void restart() {
		// After a startPlayback, ready is still false here, because the MSG_PLAY_END that stop2
		// posts has not been handled yet. startPlayback therefore only sets startPending, and the
		// handler starts the run when it gets that message.
		stopPlayback();
		startPlayback();
	}

	public void release() {
		// released is set first, so the MSG_PLAY_END posted by stopPlayback is dropped and no
		// pending start is replayed.
		released = true;
		stopPlayback();
		for (final Bitmap bitmap : frameCache) {
			ImageUtils.recycleBitmap(bitmap);
		}
	}

	public int getState() {
		// The base class playState (STATE_PLAYING, STATE_PAUSED or STATE_STOPPED), not realState.
		return playState;
	}

	public int getRealState() {
		return realState;
	}

	public boolean isMuted() {
		return muted;
	}

	public boolean hasMixAudio() {
		return !TextUtils.isEmpty(mixAudioPath);
	}

	public String getMixAudioPath() {
		return mixAudioPath;
	}

	/**
	 * Must be set before startPlayback or startWithMode, because a prepare calls the callback
	 * without a null check.
	 */
	public void setOnGLPlayerListener(final OnGLPlayerListener listener) {
		this.listener = listener;
		// Each callback only posts a message, so the worker threads never call the listener
		// themselves.
		this.setGLPlayerCallback(new PlayerCallback() {

			@Override
			public void onStart() {
				GLVideoPlayer.this.messageHandler.sendEmptyMessage(MSG_START);
			}

			@Override
			public void onFrameRendered(final int index) {
				Logger.d(TAG, "index  = " + index);
				final android.os.Message message = GLVideoPlayer.this.messageHandler.obtainMessage();
				message.what = MSG_FRAME_INDEX;
				message.arg1 = index;
				GLVideoPlayer.this.messageHandler.sendMessage(message);
			}

			@Override
			public void onPlayEnd() {
				GLVideoPlayer.this.messageHandler.sendEmptyMessage(MSG_PLAY_END);
			}

			@Override
			public void onAudioPaused() {
				GLVideoPlayer.this.messageHandler.sendEmptyMessage(MSG_AUDIO_PAUSED);
			}

			@Override
			public void onAudioResumed() {
				GLVideoPlayer.this.messageHandler.sendEmptyMessage(MSG_AUDIO_RESUMED);
			}

			@Override
			public void onBuffering() {
				GLVideoPlayer.this.messageHandler.sendEmptyMessage(MSG_BUFFERING);
			}

			@Override
			public void onError(final int playerError) {
				final android.os.Message message = GLVideoPlayer.this.messageHandler.obtainMessage();
				message.what = MSG_ERROR;
				message.arg1 = playerError;
				GLVideoPlayer.this.messageHandler.sendMessage(message);
			}

		});
	}

}
