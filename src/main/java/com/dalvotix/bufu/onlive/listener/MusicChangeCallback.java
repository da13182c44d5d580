/*
 * Reports a music change with its list position and LiveMusicBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicChangeCallback {
	void onMusicChanged(int position, LiveMusicBean bean);
}
