/*
 * Defers a success callback: when run, it passes the stored SHARE_MEDIA to onResult of the
 * listener held by the builder behind the given ShareBuilderListener.
 */
package com.dalvotix.bufu.component.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ResultRunnable implements Runnable {

	private final ShareBuilderListener listener;
	private final SHARE_MEDIA media;

	private ResultRunnable(ShareBuilderListener listener, SHARE_MEDIA media) {
		this.listener = listener;
		this.media = media;
	}

	public static Runnable create(ShareBuilderListener listener, SHARE_MEDIA media) {
		return new ResultRunnable(listener, media);
	}

	@Override
	public void run() {
		listener.builder.listener.onResult(media);
	}
}
