/*
 * Contract for audio recorders: setup, start, stop, amplitude, path and file deletion.
 */
package com.dalvotix.bufu.message.voice;

public interface Recorder {

    void setup();

    void start();

    void stop();

    void deleteFile();

    double getAmplitude();

    String getPath();
}
