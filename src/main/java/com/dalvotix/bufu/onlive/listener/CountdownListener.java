/*
 * onTick passes a text and a long millis value; onFinish takes no arguments.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CountdownListener {

    void onFinish();

    void onTick(String text, long millis);
}
