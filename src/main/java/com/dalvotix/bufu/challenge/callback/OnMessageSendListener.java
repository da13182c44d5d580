/*
 * Callback that hands the text a user wants to send to its host.
 */
package com.dalvotix.bufu.challenge.callback;

public interface OnMessageSendListener {
    void onSendMessage(String msg);
}
