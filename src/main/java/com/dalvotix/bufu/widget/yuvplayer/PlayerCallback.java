package com.dalvotix.bufu.widget.yuvplayer;

/**
 * May be called on the decode or render worker threads; GLVideoPlayer reposts each call through a
 * Handler.
 */
public interface PlayerCallback {

	public void onStart();

	/**
	 * 当YUV数据渲染一帧时的回调
	 * 
	 * @param index
	 *            当前帧索引，从0开始
	 */
	public void onFrameRendered(final int index);

	/**
	 * 播放结束
	 */
	public void onPlayEnd();

	/**
	 * 缓冲完成，开始播放
	 */
	public void onAudioPaused();

	/**
	 * 音频恢复播放
	 */
	public void onAudioResumed();

	/**
	 * 正在缓冲
	 */
	public void onBuffering();

	/**
	 * 播放器出错
	 */
	public void onError(final int playerError);

}
