/*
 * Plain holder for a recorded audio piece: time, audio path, audio size and type.
 */
package com.dalvotix.bufu.shooting.bean;

public class RecordAudioInfo {

    private long time;
    private String audio;
    private long audioSize;
    private int type;

    public RecordAudioInfo() {
    }

    /**
     * The only constructor that sets type, to 1; the other two leave it 0.
     */
    public RecordAudioInfo(long time) {
        this.time = time;
        this.type = 1;
    }

    /**
     * Audio comes first, then time; audioSize stays 0.
     */
    public RecordAudioInfo(String audio, long time) {
        this.audio = audio;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
