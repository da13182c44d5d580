/*
 * Adapts MusicChangeCallback to LiveMusicFragment: each changed position and bean are passed, in
 * that order, to the fragment's onMusicAction.
 */
package com.dalvotix.bufu.onlive.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicChangeCallback;

/**
 * Forwards a changed {@link LiveMusicBean} to {@link LiveMusicFragment}.
 */
final class MusicPositionActionListener implements MusicChangeCallback {
    private final LiveMusicFragment fragment;

    private MusicPositionActionListener(final LiveMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener bound to the given fragment, and the fragment is fixed for
     * that listener's lifetime.
     */
    public static MusicChangeCallback create(final LiveMusicFragment fragment) {
        return new MusicPositionActionListener(fragment);
    }

    @Override
    public void onMusicChanged(final int position, final LiveMusicBean musicBean) {
        fragment.onMusicAction(position, musicBean);
    }
}
