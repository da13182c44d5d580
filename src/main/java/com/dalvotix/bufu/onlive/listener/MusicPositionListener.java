/*
 * Reports a new int position first, followed by the related LiveMusicBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicPositionListener {

    void onMusicPositionChanged(int position, LiveMusicBean liveMusicBean);
}
