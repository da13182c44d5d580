/*
 * A SetValue whose content is an in-memory Bitmap, paired with its own Matrix. Every constructor
 * funnels into the list-based one, which passes offset, frame range and deputy values to SetValue,
 * where the deputy list is sorted by inFrame, before storing the bitmap and creating the matrix.
 */
package com.dalvotix.bufu.onlive.component.playPng;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dalvotix.bufu.tools.ImageUtils;

import java.util.Arrays;
import java.util.List;

public class BitmapSetValue extends SetValue {

    private final Bitmap bitmap;
    private final Matrix matrix;

    /**
     * Copies offset and frames from another SetValue and reuses that instance's deputy list object
     * itself, so the two instances share and both sort one list.
     */
    public BitmapSetValue(final Bitmap bitmap, final SetValue setValue) {
        this(setValue.getDx(), setValue.getDy(), setValue.getInFrame(), setValue.getOutFrame(),
                bitmap, setValue.getDeputyValues());
    }

    /**
     * Places the image without offset.
     */
    public BitmapSetValue(int inFrame, int outFrame, Bitmap bitmap, DeputyValue... deputyValues) {
        this(0, 0, inFrame, outFrame, bitmap, Arrays.asList(deputyValues));
    }

    public BitmapSetValue(int dx, int dy, int inFrame, int outFrame, Bitmap bitmap,
                          DeputyValue... deputyValues) {
        this(dx, dy, inFrame, outFrame, bitmap, Arrays.asList(deputyValues));
    }

    public BitmapSetValue(int dx, int dy, int inFrame, int outFrame, Bitmap bitmap, List<DeputyValue> deputyValues) {
        super(dx, dy, inFrame, outFrame, deputyValues);
        this.bitmap = bitmap;
        // Each instance starts with a fresh Matrix, and getMatrix returns that same object, so
        // callers change it in place.
        this.matrix = new Matrix();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void recycle() {
        // Hands the bitmap to ImageUtils.recycleBitmap; getBitmap still returns the same reference
        // afterward.
        ImageUtils.recycleBitmap(bitmap);
    }

    @Override
    public String toString() {
        return "BitmapSetValue{bitmap=" + bitmap +
                ", " + super.toString() + '}';
    }
}
