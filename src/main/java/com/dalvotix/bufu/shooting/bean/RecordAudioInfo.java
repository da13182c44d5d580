package com.dalvotix.bufu.shooting.bean;

public class RecordAudioInfo {

    private long time;
    private String audio;
    private long audioSize;
    private long audioTime;
    private String aac;
    private int type;

    public RecordAudioInfo() {
    }

    public RecordAudioInfo(long audioTime) {
        this.audioTime = audioTime;
    }

    public RecordAudioInfo(String aac, long audioTime) {
        this.aac = aac;
        this.audioTime = audioTime;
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

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public String getAac() {
        return aac;
    }

    public void setAac(String aac) {
        this.aac = aac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
