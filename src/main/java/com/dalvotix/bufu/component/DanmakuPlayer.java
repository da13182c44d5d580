/*
 * Connects a DanmakuLoader to the DanmakuControl base: each load start clears the queue, each
 * loaded batch is enqueued, and PositionCheckListener asks for more pages as sends happen.
 */
package com.dalvotix.bufu.component;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuPlayer extends DanmakuControl {

	DanmakuLoader loader;

	long position;

	public DanmakuPlayer(DanmakuView view, String mediaKey) {
		super(view);

		loader = new DanmakuLoader(mediaKey);
		loader.setListener(new DanmakuLoader.DanmakuListener() {
			@Override
			public void onDanmakuLoaded(List<String> danmakus) {
				enqueueAll(danmakus);
			}

			@Override
			public void onLoadStart() {
				clearQueue();
			}
		});

		setSendListener(PositionCheckListener.create(this));
	}

	public void seekTo(long position) {
		this.position = position;
		// The position is used as the loader's page key, and a non-zero value lets
		// PositionCheckListener fetch more.
		loader.selectMedia(position);
	}

	@Override
	public void release() {
		super.release();
		loader.release();
	}
}
