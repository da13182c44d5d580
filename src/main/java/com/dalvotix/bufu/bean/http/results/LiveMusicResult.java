/*
 * Result whose body is a list of LiveMusicBody entries, each describing one song bundle: a zip
 * name, song and singer names, the song and lyric file names, a path and a size. The qualified
 * name LiveMusicResult.LiveMusicBody in the body type is the same nested class. getBody() returns
 * null until set, and the list is not copied.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.List;

public class LiveMusicResult extends BaseResult {

    private List<LiveMusicResult.LiveMusicBody> body;

    public List<LiveMusicResult.LiveMusicBody> getBody() {
        return body;
    }

    public void setBody(List<LiveMusicResult.LiveMusicBody> body) {
        this.body = body;
    }

    public static class LiveMusicBody {

        /**
         * zip_name, song_file_name and lyric_file_name are separate Strings, and nothing here
         * checks that the file names match the zip's contents.
         */
        private String zip_name;
        private String song_name;
        private String singer_name;
        private String song_file_name;
        private String lyric_file_name;
        private String path;
        /**
         * size is an int, so it reads 0 when unset and cannot exceed 2147483647; its unit is not
         * stated in this class.
         */
        private int size;

        public String getZip_name() {
            return zip_name;
        }

        public void setZip_name(String zip_name) {
            this.zip_name = zip_name;
        }

        public String getSong_name() {
            return song_name;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }

        public String getSong_file_name() {
            return song_file_name;
        }

        public void setSong_file_name(String song_file_name) {
            this.song_file_name = song_file_name;
        }

        public String getLyric_file_name() {
            return lyric_file_name;
        }

        public void setLyric_file_name(String lyric_file_name) {
            this.lyric_file_name = lyric_file_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
