/*
 * Reports a chosen track as a LiveMusicBean, whereas OnMusicSelectListener passes only a path.
 */
package com.dalvotix.bufu.shooting.control;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicSelectListener {
	void onMusicSelected(LiveMusicBean musicBean);
}
