package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

import java.util.List;

/**
 * Searches in a music list kept sorted by size ascending, as LiveMusicManager keeps its own list.
 */
public final class MusicListHelper {

    private MusicListHelper() {
    }

    /**
     * The index where music goes to keep the list sorted by size; -1 means before the first entry.
     */
    public static int binarySearchBySize(List<LiveMusicBean> musicList, LiveMusicBean music) {
        return LiveMusicManager.findInsertIndex(musicList, music);
    }

    /**
     * Index of the entry with the same size and zip name, or -1.
     */
    public static int indexOfMusic(List<LiveMusicBean> musicList, LiveMusicBean music) {
        return LiveMusicManager.indexOfMusic(musicList, music);
    }
}
