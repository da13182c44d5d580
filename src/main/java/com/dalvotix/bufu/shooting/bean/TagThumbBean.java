/*
 * Pairs a thumbnail name, kept as path, with its Bitmap; neither has a setter, so both stay as
 * built.
 */
package com.dalvotix.bufu.shooting.bean;

import android.graphics.Bitmap;

public class TagThumbBean {

    private String path;
    private Bitmap thumb;

    public TagThumbBean() {
    }

    public TagThumbBean(String thumbName, Bitmap bitmap) {
        this.path = thumbName;
        this.thumb = bitmap;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumb() {
        return thumb;
    }
}
