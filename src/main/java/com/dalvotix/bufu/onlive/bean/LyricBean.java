/*
 * Holds one song's lyric: tag fields that are only ever set, plus a list of timed lines. Only the
 * lines can be read back here; no getter exists for the tags.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.ArrayList;
import java.util.List;

public class LyricBean {

    private String title;
    private String artist;
    private String album;
    private String author;
    private String language;
    private long time;
    /**
     * Starts as an empty list, so getLyrics returns a usable list before any setLyrics call.
     * setLyrics stores whatever list it is given, null included.
     */
    private List<LyricDataBean> lyrics = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<LyricDataBean> getLyrics() {
        return lyrics;
    }

    public void setLyrics(List<LyricDataBean> lyrics) {
        this.lyrics = lyrics;
    }
}
