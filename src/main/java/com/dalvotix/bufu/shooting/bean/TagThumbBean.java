package com.dalvotix.bufu.shooting.bean;

import android.graphics.Bitmap;

public class TagThumbBean {

    private String path;
    private Bitmap thumb;
    private String thumbName;
    private Bitmap bitmap;

    public TagThumbBean() {
    }

    public TagThumbBean(String thumbName, Bitmap bitmap) {
        this.thumbName = thumbName;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
