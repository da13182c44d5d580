/*
 * Plays raw YUV frames with PCM audio on a GLSurfaceView, reading both through native ReadFrame
 * calls. A prepare method opens the readers, starts an AudioPlayer and launches two threads that
 * share frameQueue. FrameDecodeThread fills the queue up to 15 frames and wakes the renderer when
 * it is full. FrameRenderThread takes one frame about every 66 ms, hands it to yuvDrawable,
 * requests a render and writes PCM until the audio clock catches up. stop2 takes both locks before
 * closing the readers and posts onPlayEnd; showBitmap draws a still image only while nothing runs.
 */
package com.dalvotix.bufu.widget.yuvplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dalvotix.bufu.jniinterface.ReadFrame;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

public class YuvPlayerView extends GLSurfaceView implements YuvPlayerControl {
	public static final String TAG = "GLVideoPlayer";
	/**
	 * playState is written by both threads: the renderer sets STOPPED or PAUSED when it runs dry,
	 * and the decoder sets PLAYING when the queue refills.
	 */
	public static final int STATE_PLAYING = 0;
	public static final int STATE_PAUSED = 1;
	public static final int STATE_STOPPED = 2;

	/**
	 * frameBytes is 1.5 bytes per pixel, one full plane plus two quarter planes as in YUV 4:2:0:
	 * 480x480 gives 345600.
	 */
	int frameBytes;
	byte[] yuvBuffer;

	PlayerCallback callback;
	YuvDrawable yuvDrawable;
	AudioPlayer audioPlayer;

	/**
	 * Both are in seconds; playedTime is the video clock that audio writing follows.
	 */
	float playedTime;
	float frameDuration;
	boolean eof;
	/**
	 * A Vector, so each add, get and remove made by the two threads is synchronized.
	 */
	Vector<byte[]> frameQueue = new Vector<byte[]>();
	FrameDecodeThread decodeThread = null;
	FrameRenderThread renderThread = null;
	/**
	 * At this size the decoder stops reading and releases a waiting renderer.
	 */
	final int maxQueueSize = 15;

	String outputPath = AppFileUtils.getTempDir() + "/out.aac";
	int sourceMode = 0;

	boolean running = false;
	int playState = STATE_STOPPED;
	Context context;

	ReentrantLock decodeLock = new ReentrantLock();
	ReentrantLock renderLock = new ReentrantLock();

	byte[] pcmBuffer;
	final YuvSurfaceRenderer renderer;
	boolean audioEnabled = false;
	boolean yuvSource = true;

	int showFrameIndex = 0;

	public YuvPlayerView(final Context context) {
		this(context, null);
	}

	public YuvPlayerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 2048 bytes, that is, 1024 mono samples per readPCM call.
		pcmBuffer = new byte[0x800];
		yuvDrawable = new YuvDrawable();
		renderer = new YuvSurfaceRenderer();
		setRenderer(renderer);
		renderer.setDrawable(yuvDrawable);
		// Frames are drawn only when requestRender is called.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * 设置回调
	 * 
	 * @param callback
	 */
	public void setGLPlayerCallback(final PlayerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		stop2();
	}

	@Override
	public synchronized int prepareYuv(final String videoPath, final String audioOriginPath, final String audioMixPath,
			final String metaPath, final int videoWidth, final int videoHeight, final int fps,
			final int recordingFps, final int sourceMode) {
		// A run in progress is never replaced; stop2 must come first.
		if (running) {
			return -1;
		}
		this.yuvSource = true;
		frameBytes = videoWidth * videoHeight * 3 / 2;
		yuvBuffer = new byte[frameBytes];
		yuvDrawable.setSize(videoWidth, videoHeight);
		audioEnabled = true;
		// Seconds of video per rendered frame: fps 30 with recordingFps 15 gives 1/30*15 = 0.5 s.
		frameDuration = 1.0f / fps * recordingFps;
		playedTime = 0;
		eof = false;
		playState = STATE_STOPPED;
		callback.onStart();
		int result = ReadFrame.readYuvPrepare(videoPath, metaPath, videoWidth, videoHeight, fps, recordingFps,
				sourceMode);
		if (result < 0) {
			// Error codes: 1 when the native reader fails to open, 2 when the audio track fails to
			// start, and 4 when the render wait is interrupted during play.
			callback.onError(1);
			return -1;
		}
		audioPlayer = new AudioPlayer();
		if (audioPlayer.start() < 0) {
			callback.onError(2);
			ReadFrame.readYuvFinish();
			return -1;
		}
		if (audioOriginPath != null) {
			Logger.d(TAG, audioOriginPath);
		}
		if (audioMixPath != null) {
			Logger.d(TAG, audioMixPath);
		}
		if (outputPath != null) {
			Logger.d(TAG, outputPath);
		}
		// With no audio paths, or when readPCMPrepare returns nonzero, video plays with no sound.
		if(audioOriginPath!=null || audioMixPath!=null) {
			if (ReadFrame.readPCMPrepare(audioOriginPath, audioMixPath, outputPath) != 0) {
				audioEnabled = false;
			}
		} else {
			audioEnabled = false;
		}
		this.sourceMode=sourceMode;
		// Old threads are only flagged to stop, not joined.
		if (decodeThread != null) {
			decodeThread.terminate();
		}
		if (renderThread != null) {
			renderThread.quit();
		}
		renderThread = new FrameRenderThread();
		decodeThread = new FrameDecodeThread();
		// The renderer starts first. With the queue empty and frameCounter 0, it sets
		// STATE_STOPPED, reports onBuffering and waits until the decoder has filled 15 frames.
		renderThread.start();
		decodeThread.start();
		running = true;
		Logger.d(TAG, "start finish");
		return 0;
	}
	
	public synchronized int prepareShowFrame(final String videoPath, final String audioOriginPath,
			final String audioMixPath, final String metaPath, final int videoWidth, final int videoHeight,
			final int showFrameIndex, final int sourceMode) {
		if (running) {
			return -1;
		}
		this.showFrameIndex = showFrameIndex;
		this.yuvSource = false;
		frameBytes = videoWidth * videoHeight * 3 / 2;
		yuvBuffer = new byte[frameBytes];
		yuvDrawable.setSize(videoWidth, videoHeight);
		audioEnabled = true;
		// Show-frame playback uses a fixed 1/15 s per frame.
		frameDuration = 1.0f / 15;
		playedTime = 0;
		eof = false;
		playState = STATE_STOPPED;
		callback.onStart();
		int result = ReadFrame.readShowFrameInit(showFrameIndex, videoWidth, videoHeight, videoPath, metaPath, sourceMode);
		if (result < 0) {
			callback.onError(1);
			return -1;
		}
		audioPlayer = new AudioPlayer();
		if (audioPlayer.start() < 0) {
			callback.onError(2);
			ReadFrame.readShowFrameFinish();
			return -1;
		}
		if (audioOriginPath != null) {
			Logger.d(TAG, audioOriginPath);
		}
		if (audioMixPath != null) {
			Logger.d(TAG, audioMixPath);
		}
		if (outputPath != null) {
			Logger.d(TAG, outputPath);
		}
		if(audioOriginPath!=null || audioMixPath!=null) {
			if (ReadFrame.readPCMPrepare(audioOriginPath, audioMixPath, outputPath) != 0) {
				audioEnabled = false;
			}
		} else {
			audioEnabled = false;
		}
		if (decodeThread != null) {
			decodeThread.terminate();
		}
		if (renderThread != null) {
			renderThread.quit();
		}
		renderThread = new FrameRenderThread();
		decodeThread = new FrameDecodeThread();
		renderThread.start();
		decodeThread.start();
		running = true;
		Logger.d(TAG, "start finish");
		return 0;
	}

	/**
	 * Runs under decodeLock, so stop2 can't close the native reader mid-read. The buffer is cloned
	 * before queueing so each queued frame keeps its own bytes; the read that hits the end still
	 * queues the buffer.
	 */
	private int decodeFrame() {
		if (running) {
			decodeLock.lock();
			if (yuvSource) {
				if (ReadFrame.readYuv(yuvBuffer) != 0) {
					eof = true;
				}
			} else {
				if (ReadFrame.readShowFrame(showFrameIndex, yuvBuffer) != 0) {
					eof = true;
				}
			}
			final byte[] frame = yuvBuffer.clone();
			frameQueue.add(frame);
			decodeLock.unlock();
		}
		return 0;
	}

	/**
	 * Runs under renderLock. It spins in 1 ms sleeps until a frame exists, shows it and advances
	 * playedTime, then writes 2048-byte PCM chunks while the written audio lags behind. At 1/15 s
	 * per frame (≈0.0667 s) and about 0.0232 s per chunk, three chunks reach 0.0696 s and the loop
	 * stops.
	 */
	private int renderFrame() {
		if (running) {
			renderLock.lock();
			while (frameQueue.isEmpty()) {
				SystemClock.sleep(1);
			}
			final byte[] frame = frameQueue.get(0);
			yuvDrawable.setYuvData(frame);
			frameQueue.remove(0);
			playedTime += frameDuration;
			requestRender();
			// audio
			while (playedTime > audioPlayer.getPlayedSeconds() && audioEnabled) {
				final int size = ReadFrame.readPCM(pcmBuffer);
				if (size <= 0) {
					break;
				}
				audioPlayer.write(pcmBuffer, 0, size);
			}
			renderLock.unlock();
			return 0;
		}
		return 0;
	}

	/**
	 * Returns -1 while a run is going, so a still image never replaces video frames.
	 */
	@Override
	public synchronized int showBitmap(final Bitmap bitmap) {
		if (running) {
			return -1;
		}
		yuvDrawable.setSize(bitmap.getWidth(), bitmap.getHeight());
		yuvDrawable.setBitmap(bitmap);
		requestRender();
		return 0;
	}

	/**
	 * running goes false first so decodeFrame and renderFrame skip their work. Both locks are then
	 * held, so no read or render is in progress while the native readers close.
	 */
	@Override
	public synchronized int stop2() {
		Logger.d(TAG, "stop paly");
		if (running) {
			playState = STATE_STOPPED;
			running = false;
			decodeLock.lock();
			renderLock.lock();
			if (decodeThread != null) {
				decodeThread.terminate();
				decodeThread = null;
			}
			if (renderThread != null) {
				renderThread.quit();
				// interrupt frees a renderer blocked in lock.wait; because its running flag is
				// already false, it exits without reporting an error.
				renderThread.interrupt();
				renderThread = null;
			}
			frameQueue.clear();
			if (yuvSource) {
				ReadFrame.readYuvFinish();
			} else {
				ReadFrame.readShowFrameFinish();
			}
			ReadFrame.readPCMFinish();
			audioPlayer.stop();
			callback.onPlayEnd();
			decodeLock.unlock();
			renderLock.unlock();
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Only stops feeding PCM while video keeps rendering; resume lets the next frames write audio
	 * again.
	 */
	@Override
	public int pause() {
		audioEnabled = false;
		return 0;
	}

	@Override
	public int resume() {
		audioEnabled = true;
		return 0;
	}

	/**
	 * Its own running and frameCount fields shadow the view's; terminate clears only this thread's
	 * flag.
	 */
	private class FrameDecodeThread extends Thread {
		boolean running = true;
		int frameCount = 0;

		@Override
		public void run() {
			while (running) {
				// When the queue is full, a stopped state switches to playing, wakes the
				// renderer and reports onAudioPaused; a paused state does the same but reports
				// onAudioResumed. Otherwise the thread polls every 10 ms.
				if (frameQueue.size() >= maxQueueSize) {
					// The state is set before the wake: set after it, it could overwrite the
					// PAUSED of a renderer that had already found the queue empty again and gone
					// back to waiting, which then was never woken.
					if (playState == STATE_STOPPED && renderThread != null) {
						playState = STATE_PLAYING;
						renderThread.wake();
						callback.onAudioPaused();
					} else if (playState == STATE_PAUSED && renderThread != null) {
						playState = STATE_PLAYING;
						renderThread.wake();
						callback.onAudioResumed();
					}
					try {
						sleep(10);
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				} else if (isEof()) {
					final FrameRenderThread render = renderThread;
					if (render != null) {
						render.wake();
					}
					terminate();
				} else {
					decodeFrame();
					frameCount++;
				}
			}
		}

		boolean isEof() {
			return eof;
		}

		void terminate() {
			running = false;
		}
	}

	/**
	 * Paces frames to about 66 ms each and carries any overshoot into the next wait. It holds lock
	 * for its whole loop except inside wait.
	 */
	private class FrameRenderThread extends Thread {
		private long startTime = -1;
		private long frameIntervalMillis = 66L;
		private long lastFrameTime;
		boolean running = true;
		int frameCounter = 0;
		final Object lock = new Object();

		@Override
		public void run() {
			synchronized (lock) {
				while (running) {
					// Reported on every pass, also before a wait, so the same index can be sent
					// more than once.
					callback.onFrameRendered(frameCounter);
					if (frameQueue.size() == 0) {
						if (running && !decodeThread.isEof()) {
							// frameCounter 0 means the first fill (STOPPED); otherwise it is an
							// underrun (PAUSED). The decoder picks onAudioPaused or onAudioResumed
							// from this state.
							if(frameCounter==0){
								playState = STATE_STOPPED;
							}else{
								playState = STATE_PAUSED;
							}
							callback.onBuffering();
							try {
								lock.wait();
							} catch (final InterruptedException e) {
								if (running) {
									e.printStackTrace();
									callback.onError(4);
								}
							}
						} else {
							// With the queue empty and the data at its end, the thread quits, and
							// if the view still runs, stop2 closes everything and posts onPlayEnd.
							Logger.d(TAG, "use stop()");
							playState = STATE_STOPPED;
							if (YuvPlayerView.this.running) {
								quit();
								stop2();
							}
						}
					} else {
						if (startTime == -1) {
							startTime = System.currentTimeMillis();
						}
						// Example: the first wait ends at 67 ms, so lastFrameTime becomes 1 and
						// the next frame waits only until 65 ms, after which lastFrameTime returns
						// to 0.
						long now = elapsedMillis();
						while (now < frameIntervalMillis - lastFrameTime) {
							SystemClock.sleep(1);
							now = elapsedMillis();
						}
						lastFrameTime = now + lastFrameTime - frameIntervalMillis;
						startTime = System.currentTimeMillis();
						renderFrame();
						frameCounter++;
					}
				}
			}
		}

		long elapsedMillis() {
			return System.currentTimeMillis() - startTime;
		}

		void quit() {
			running = false;
		}

		/**
		 * Because run holds lock except inside wait, this call blocks until the renderer is
		 * waiting or has left run, so the notify is never sent while the renderer is between its
		 * checks.
		 */
		void wake() {
			synchronized (lock) {
				lock.notify();
			}
		}
	}

}
