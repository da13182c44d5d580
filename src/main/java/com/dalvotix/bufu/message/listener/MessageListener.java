/*
 * Callback contract receiving one io.rong.imlib Message per call.
 */
package com.dalvotix.bufu.message.listener;

import io.rong.imlib.model.Message;

public interface MessageListener {
    void onMessage(Message message);
}
