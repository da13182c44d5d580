/*
 * Each time the DanmakuControl sends, asks the player's loader for another page once play time
 * passes the page index times 20000, e.g. page index 3 needs a play time above 60000.
 */
package com.dalvotix.bufu.component;

final class PositionCheckListener implements DanmakuControl.OnDanmakuSendListener {

	public static DanmakuControl.OnDanmakuSendListener create(DanmakuPlayer player) {
		return new PositionCheckListener(player);
	}
	private final DanmakuPlayer player;

	private PositionCheckListener(DanmakuPlayer player) {
		this.player = player;
	}

	@Override
	public void onSend(String danmaku) {
		// 检测当前播放的位置
		if (player.position != 0L) {
			// A non-zero position means seekTo has already run selectMedia, so the loader's
			// current index is set before getPageIndex and isNoData read it.
			if (player.getPlayTime() > player.loader.getPageIndex() * 20000) {
				if (!player.loader.isNoData()) {
					player.loader.loadMore();
				}
			}
		}
	}

}
