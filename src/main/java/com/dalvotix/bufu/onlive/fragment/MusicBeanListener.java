/*
 * Forwards each onMusicPlay call, with its music and position unchanged, to the LiveMusicFragment
 * it was created with. Instances come only from create, since the constructor is private.
 */
package com.dalvotix.bufu.onlive.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicPlayListener;

/*package*/ final class MusicBeanListener implements MusicPlayListener {
    private final LiveMusicFragment fragment;
    private MusicBeanListener(LiveMusicFragment fragment) {
        this.fragment = fragment;
    }
    public static MusicPlayListener create(LiveMusicFragment fragment) {
        return new MusicBeanListener(fragment);
    }
    @Override public void onMusicPlay(LiveMusicBean music, int position) {
        fragment.onMusicPlay(music, position);
    }
}
