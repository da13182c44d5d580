/*
 * A single onReset callback, inherited by LiveClickListener along with its other callbacks.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ResetListener {

    void onReset();
}
