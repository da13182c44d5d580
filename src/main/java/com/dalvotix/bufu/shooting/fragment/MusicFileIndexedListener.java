/*
 * Relays MusicChangeCallback notifications to MusicFileFragment.onMusicIndexedEvent and keeps the
 * callback's position-then-music argument order. The fragment reference is the only state it
 * holds.
 */
package com.dalvotix.bufu.shooting.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicChangeCallback;

final class MusicFileIndexedListener implements MusicChangeCallback {

    private final MusicFileFragment fragment;

    private MusicFileIndexedListener(MusicFileFragment fragment) {
        this.fragment = fragment;
    }

    public static MusicChangeCallback create(MusicFileFragment fragment) {
        return new MusicFileIndexedListener(fragment);
    }

    @Override
    public void onMusicChanged(int position, LiveMusicBean music) {
        fragment.onMusicIndexedEvent(position, music);
    }
}
