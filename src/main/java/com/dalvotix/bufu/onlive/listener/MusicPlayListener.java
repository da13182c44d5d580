/*
 * Passes a LiveMusicBean to play together with an int position.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

public interface MusicPlayListener {

    void onMusicPlay(LiveMusicBean liveMusicBean, int position);
}
