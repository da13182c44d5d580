package com.dalvotix.bufu.bean.http.bean;

import android.graphics.drawable.BitmapDrawable;

/**
 * Pairs a location number with a cached BitmapDrawable and a flag for whether its blurred image
 * has loaded.
 */
public class ChoiceSortBean {

    public boolean isBlurLoaded;
    /**
     * The drawable is null until assigned.
     */
    public BitmapDrawable cacheBitmap;
    private int location;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
