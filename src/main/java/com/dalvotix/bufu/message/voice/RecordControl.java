/*
 * A start and stop pair shared by recording controls.
 */
package com.dalvotix.bufu.message.voice;

public interface RecordControl {

    public void start();

    public void stop();
}
