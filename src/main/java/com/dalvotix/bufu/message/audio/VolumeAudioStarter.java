/*
 * Adds playing a given file path at a chosen volume.
 */
package com.dalvotix.bufu.message.audio;

public interface VolumeAudioStarter extends AudioStarter {
    public void startWithVolume(String path, float volume);
}
