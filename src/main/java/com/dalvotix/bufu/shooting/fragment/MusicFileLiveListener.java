/*
 * Relays MusicSelectCallback selections to MusicFileFragment.onMusicSelectedEvent in the same
 * music-then-position argument order. It holds nothing but the fragment reference.
 */
package com.dalvotix.bufu.shooting.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicSelectCallback;

final class MusicFileLiveListener implements MusicSelectCallback {

    private final MusicFileFragment fragment;

    private MusicFileLiveListener(MusicFileFragment fragment) {
        this.fragment = fragment;
    }

    public static MusicSelectCallback create(MusicFileFragment fragment) {
        return new MusicFileLiveListener(fragment);
    }

    @Override
    public void onMusicSelected(LiveMusicBean music, int position) {
        fragment.onMusicSelectedEvent(music, position);
    }
}
