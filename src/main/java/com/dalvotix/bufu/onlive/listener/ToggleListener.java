/*
 * Reports a toggle as the boolean isOpen in a single callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ToggleListener {

    void onToggle(boolean isOpen);
}
