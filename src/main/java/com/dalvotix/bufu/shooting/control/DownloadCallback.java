package com.dalvotix.bufu.shooting.control;

/**
 * Adds progress, state and status reports to the success and failure result.
 */
public interface DownloadCallback extends DownloadResultListener {
	/** 空闲状态 */
	public static final int STATE_IDLE = 0x00;
	/** 下载中状态 */
	public static final int STATE_DOWNLOADING = 0x01;
	
	void onProgress(long current, long total);
	
	void onStateChanged(int state);
	
	void onStatus(int status);
}
