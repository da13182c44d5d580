/*
 * Paired no-argument callbacks for an open event and a close event.
 */
package com.dalvotix.bufu.onlive.listener;

public interface OpenCloseListener {

    void onOpen();

    void onClose();
}
