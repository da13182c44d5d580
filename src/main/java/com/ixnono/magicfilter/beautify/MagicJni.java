/*
 * Loads the MagicBeautify native library when the class is first used and exposes two native GL
 * pixel-read calls.
 */
package com.ixnono.magicfilter.beautify;

public class MagicJni {
	static {
		System.loadLibrary("MagicBeautify");
	}

	public static native String glRead();

	public static native void glReadPixels
			(int x, int y, int width, int height, int format, int type);

}
