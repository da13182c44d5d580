/*
 * A single no-argument onRefresh callback, the same signature that ChatUserListener also declares.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RefreshListener {

    void onRefresh();
}
