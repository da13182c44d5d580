/*
 * Callback contract receiving one io.rong TextMessage per call.
 */
package com.dalvotix.bufu.message.listener;

import io.rong.message.TextMessage;

public interface TextMessageListener {
    void onMessage(TextMessage message);
}
