/*
 * Declares static native entry points that start an encoder writing to a path, feed it frames as
 * image or pixel bytes, and stop it.
 */
package com.dalvotix.bufu.jniinterface;

public class EncoderUtil {
    public static native int encoderFrameImage(byte[] bytes, int w, int h, boolean isGLSur, int orientation);

    public static native int encoderFramePixel(byte[] bytes, int w, int h, boolean isGLSur);

    public static native int startEncoder(String path, int w, int h, int speed, boolean isGLSur);

    public static native int stopEncoder();
}
