/*
 * Playback control for list views; ScrollAutoPlayHelper queries canPlay before choosing one.
 */
package com.dalvotix.bufu.tools.autoplay;

public interface Playable {

    void play();

    void pause();

    boolean canPlay();

}
