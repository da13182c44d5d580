package com.dalvotix.bufu.shooting.component;

import com.dalvotix.bufu.shooting.audio.LiveMusicManager;
import com.dalvotix.bufu.shooting.bean.MusicBean;
import com.dalvotix.bufu.shooting.bean.MusicFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The music lists of the older music screen (MusicActivity): the native list, whose first entry is
 * "no music" (no path), and the music files found in the music folder. Paths are relative to
 * BASE_PATH. A file music added later is handed to the callback, the native tab's list.
 */
public class MusicManager {
    public static final String BASE_PATH = LiveMusicManager.MUSIC_DIR;

    private final List<MusicBean> nativeMusics = new ArrayList<MusicBean>();
    private final List<MusicFileBean> fileMusics = new ArrayList<MusicFileBean>();
    private OnFileMusicListener callback;

    /**
     * Reads the lists again: "no music", then the files of BASE_PATH in name order.
     */
    public void scan() {
        nativeMusics.clear();
        fileMusics.clear();
        nativeMusics.add(new MusicBean());
        String[] names = new File(BASE_PATH).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".mp3") || name.endsWith(".aac") || name.endsWith(".m4a")) {
                    MusicFileBean music = new MusicFileBean();
                    music.setPath(name);
                    fileMusics.add(music);
                }
            }
        }
    }

    public List<MusicBean> getNativeMusics() {
        return nativeMusics;
    }

    public List<MusicFileBean> getFileMusics() {
        return fileMusics;
    }

    /**
     * A music file picked on the file tab joins the list and is handed to the callback.
     */
    public void addFileMusic(MusicFileBean music) {
        fileMusics.add(music);
        if (callback != null) {
            callback.onFileMusicAdded(music);
        }
    }

    public void setCallback(OnFileMusicListener callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
    }

    public interface OnFileMusicListener {
        void onFileMusicAdded(MusicFileBean music);
    }
}
