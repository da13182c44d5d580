/*
 * Forwards each position change, with the new position and the next music item, to the
 * LiveMusicFragment it was created with. create is the only way to build one, and each call
 * returns a new instance.
 */
package com.dalvotix.bufu.onlive.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicPositionListener;

/*package*/ final class MusicPositionCallback implements MusicPositionListener {
    private final LiveMusicFragment fragment;
    private MusicPositionCallback(LiveMusicFragment fragment) {
        this.fragment = fragment;
    }
    public static MusicPositionListener create(
            LiveMusicFragment fragment) {
        return new MusicPositionCallback(fragment);
    }
    @Override public void onMusicPositionChanged(int position, LiveMusicBean nextMusic) {
        fragment.onMusicPositionChanged(position, nextMusic);
    }
}
