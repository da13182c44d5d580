/*
 * Stand-in for the app's native libraries (the device's video encoder, ffmpeg, lame, bsdiff, beauty
 * filter and SDL player libraries, which are not in the sources): scripts/android-build.sh builds this
 * empty file as lib<name>.so for each name the app's classes pass to System.loadLibrary, so that those
 * classes load under Robolectric. No native method is implemented here.
 */
