package com.dalvotix.bufu.bean.http.bean;

import android.graphics.drawable.BitmapDrawable;

public class ChoiceSortBean {

    public boolean isBlurLoaded;
    public BitmapDrawable cacheBitmap;
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
