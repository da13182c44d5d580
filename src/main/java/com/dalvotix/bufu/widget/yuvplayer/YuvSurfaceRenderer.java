/*
 * Keeps the surface size from onSurfaceChanged and, on each frame, clears to black and sets a
 * viewport with the drawable's aspect ratio inside that surface before the drawable draws.
 */
package com.dalvotix.bufu.widget.yuvplayer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * YuvPlayerView的Renderer：按画面比例居中画出YuvDrawable，其余部分为黑色
 */
public class YuvSurfaceRenderer implements GLSurfaceView.Renderer {

    private YuvDrawable drawable;
    private int surfaceWidth;
    private int surfaceHeight;

    public void setDrawable(YuvDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        if (drawable != null) {
            // init runs only here, on the GL thread with the new context, so it covers a drawable
            // set before the surface is created.
            drawable.init();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // This full-surface viewport stays in use when the drawable reports no size.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (drawable == null) {
            return;
        }
        int width = drawable.getWidth();
        int height = drawable.getHeight();
        if (width > 0 && height > 0) {
            // 保持画面比例，留下的边为黑色
            int viewWidth = surfaceWidth;
            // Fits to the width first: a 640x480 picture on a 1080x1920 surface gives 810 high,
            // placed at y 555. The long keeps the product from overflowing int.
            int viewHeight = (int) ((long) surfaceWidth * height / width);
            // If that is too tall, it fits to the height instead, so 480x640 on 1920x1080 becomes
            // 810x1080 at x 555.
            if (viewHeight > surfaceHeight) {
                viewHeight = surfaceHeight;
                viewWidth = (int) ((long) surfaceHeight * width / height);
            }
            GLES20.glViewport((surfaceWidth - viewWidth) / 2, (surfaceHeight - viewHeight) / 2, viewWidth, viewHeight);
        }
        drawable.draw();
    }
}
