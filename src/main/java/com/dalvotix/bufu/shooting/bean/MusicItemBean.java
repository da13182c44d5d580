package com.dalvotix.bufu.shooting.bean;

public class MusicItemBean {

    private int iconRes;
    public boolean enabled;
    private int video_music_1_selector;
    private int video_music_2_selector;
    private int video_music_3_selector;
    public int selector;
    private String name;
    private int resId;

    public MusicItemBean() {
    }

    public MusicItemBean(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getVideo_music_1_selector() {
        return video_music_1_selector;
    }

    public void setVideo_music_1_selector(int video_music_1_selector) {
        this.video_music_1_selector = video_music_1_selector;
    }

    public int getVideo_music_2_selector() {
        return video_music_2_selector;
    }

    public void setVideo_music_2_selector(int video_music_2_selector) {
        this.video_music_2_selector = video_music_2_selector;
    }

    public int getVideo_music_3_selector() {
        return video_music_3_selector;
    }

    public void setVideo_music_3_selector(int video_music_3_selector) {
        this.video_music_3_selector = video_music_3_selector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
