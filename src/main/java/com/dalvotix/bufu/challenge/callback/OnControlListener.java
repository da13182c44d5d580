/*
 * Callback by which a control view reports a numbered action to its host.
 */
package com.dalvotix.bufu.challenge.callback;

public interface OnControlListener {

    void onAction(int action);
}
