/*
 * Plain holder for one recorded segment: duration, thumb, audio and video paths, an originalMusic
 * flag and an index, all through accessors.
 */
package com.dalvotix.bufu.shooting.bean;

public class RecordDataBean {

    private int duration;
    private String thumbPath;
    private String audioPath;
    /**
     * False until setOriginalMusic(true); it is read through isOriginalMusic, the boolean getter
     * style.
     */
    private boolean originalMusic;
    private String videoPath;
    /**
     * 0 until set, so an unset segment and the first index look the same.
     */
    private int index;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isOriginalMusic() {
        return originalMusic;
    }

    public void setOriginalMusic(boolean originalMusic) {
        this.originalMusic = originalMusic;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
