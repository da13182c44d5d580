package com.dalvotix.bufu.onlive.listener;

/**
 * The room close (back) click; LiveClickListener inherits it together with
 * the panel and message callbacks.
 */
public interface LiveCloseListener {

    void onBackClick();
}
