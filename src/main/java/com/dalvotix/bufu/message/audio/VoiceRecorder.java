/*
 * The recording contract: setup, start, stop, then read or delete the file.
 */
package com.dalvotix.bufu.message.audio;

public interface VoiceRecorder {
    void setup();

    void start();

    void stop();

    void deleteFile();

    double getAmplitude();

    String getFilePath();
}
