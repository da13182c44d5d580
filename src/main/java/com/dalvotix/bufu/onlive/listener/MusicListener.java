/*
 * Hands a selected LiveMusicBean to the implementer in one callback.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

/**
 * 音乐信息监听
 *
 */
public interface MusicListener {

    void onMusicSelected(LiveMusicBean musicBean);
}
