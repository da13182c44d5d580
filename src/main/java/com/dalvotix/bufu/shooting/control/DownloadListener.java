package com.dalvotix.bufu.shooting.control;

/**
 * Gives empty bodies to every callback except onFailure, which subclasses must still implement.
 */
public abstract class DownloadListener implements DownloadCallback {
	@Override
	public void onSuccess(String musicPath) { }

	@Override
	public void onStateChanged(int state) { }

	@Override
	public void onProgress(long current, long total) { }

	@Override
	public void onStatus(int status) { }
}
