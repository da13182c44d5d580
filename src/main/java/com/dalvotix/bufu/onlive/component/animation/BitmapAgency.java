/*
 * Agency that carries the bitmap AnimationView draws with the agency's matrix and alpha. The view
 * uses the bitmap's size for ALIGN_CENTER and ALIGN_END layout, and may recycle it when the agency
 * ends or the view stops.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.graphics.Bitmap;

import java.util.List;

public class BitmapAgency extends Agency {

    private final Bitmap bitmap;

    public BitmapAgency(List<Transition> transitions, Bitmap bitmap) {
        // Takes the 300 ms default duration.
        super(transitions);
        this.bitmap = bitmap;
    }

    public BitmapAgency(long duration, List<Transition> transitions, Bitmap bitmap) {
        super(duration, transitions);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "BitmapSetValue{" +
                "bitmap=" + bitmap +
                ", " + super.toString() +
                '}';
    }
}
