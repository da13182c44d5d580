package com.dalvotix.bufu.shooting.control;

/**
 * What DownloadManager reports for a download: its state, the number of files, the byte progress,
 * and the end (finished or error).
 */
public interface DownloadCallback {
	/** 空闲状态 */
	public static final int STATE_IDLE = 0x00;
	/** 下载中状态 */
	public static final int STATE_DOWNLOADING = 0x01;

	void onState(int state);

	void onTotal(int total);

	void onProgress(long total, long current);

	void onFinished();

	void onError(String msg);
}
