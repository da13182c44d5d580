package com.dalvotix.bufu.onlive.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface the live stream is rendered into (preview of the host, or the played stream).
 * setVideoSize fixes the measured size, so the room can fit a landscape video to the screen width
 * and animate between that and full screen.
 */
public class LiveVideoView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fixes the view to width x height pixels; 0 for either falls back to the layout's size. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
