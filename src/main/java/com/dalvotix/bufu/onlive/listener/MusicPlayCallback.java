/*
 * Single callback asking to play the given LiveMusicBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicPlayCallback {
	void onMusicPlay(LiveMusicBean bean);
}
