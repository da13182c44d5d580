/*
 * Adapts MusicSelectCallback to LiveMusicFragment: each selected bean and its position are passed
 * unchanged to the fragment's onMusicAdded.
 */
package com.dalvotix.bufu.onlive.fragment;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.listener.MusicSelectCallback;

/**
 * Forwards a selected {@link LiveMusicBean} to {@link LiveMusicFragment}.
 */
final class MusicBeanActionListener implements MusicSelectCallback {
    private final LiveMusicFragment fragment;

    private MusicBeanActionListener(final LiveMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener bound to the given fragment, and the fragment is fixed for
     * that listener's lifetime.
     */
    public static MusicSelectCallback create(final LiveMusicFragment fragment) {
        return new MusicBeanActionListener(fragment);
    }

    @Override
    public void onMusicSelected(final LiveMusicBean musicBean, final int position) {
        fragment.onMusicAdded(musicBean, position);
    }
}
