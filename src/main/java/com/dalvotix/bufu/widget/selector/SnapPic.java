/*
 * Pairs a thumbnail Bitmap with a label: VideoSnapSelector draws the bitmap in a strip slot and
 * passes the label to its OnSelectChangeListener when that slot becomes selected, and recycle
 * frees the bitmap through ImageUtils.
 */
package com.dalvotix.bufu.widget.selector;

import android.graphics.Bitmap;

import com.dalvotix.bufu.tools.ImageUtils;

public class SnapPic {
    private Bitmap bitmap;
    private String label;

    public SnapPic(Bitmap bitmap, String label) {
        this.bitmap = bitmap;
        this.label = label;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void recycle(){
        ImageUtils.recycleBitmap(bitmap);
    }
}
