package com.dalvotix.bufu.shooting.control;

/**
 * Gives empty bodies to every callback, so a listener overrides only the events it needs.
 */
public abstract class DownloadListener implements DownloadCallback {
	@Override
	public void onState(int state) { }

	@Override
	public void onTotal(int total) { }

	@Override
	public void onProgress(long total, long current) { }

	@Override
	public void onFinished() { }

	@Override
	public void onError(String msg) { }
}
