package com.dalvotix.bufu.widget.yuvplayer;

import android.graphics.Bitmap;

/**
 * YuvPlayerView returns 0 on success and -1 when it refuses, e.g. prepareYuv while running,
 * showBitmap while playing or stop2 when idle.
 */
public interface YuvPlayerControl {

	/**
	 * 加载YUV视频并开始播放
	 * 
	 * @param yuvFilePath
	 * @param audioOriginPath
	 * @param audioMixPath
	 * @param metaFilePath
	 * @param screenWidth
	 * @param screenHeight
	 * @param ori_fps
	 * @param target_fps
	 * @param source_mode
	 */
	int prepareYuv(final String yuvFilePath, final String audioOriginPath,
			final String audioMixPath, final String metaFilePath,
			final int screenWidth, final int screenHeight, final int ori_fps,
			final int target_fps, final int source_mode);

	/**
	 * 显示bitmap
	 * 
	 * @param bitmap
	 */
	int showBitmap(final Bitmap bitmap);

	/**
	 * 停止播放
	 */
	int stop2();

	/**
	 * 关闭音频输出
	 */
	int pause();

	/**
	 * 开启音频输出
	 */
	int resume();

}
