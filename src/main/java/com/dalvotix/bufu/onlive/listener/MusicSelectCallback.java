/*
 * Reports a selected LiveMusicBean with its position; the argument order is the reverse of
 * MusicChangeCallback.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicSelectCallback {
	void onMusicSelected(LiveMusicBean bean, int position);
}
