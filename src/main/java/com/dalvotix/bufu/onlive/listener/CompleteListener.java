/*
 * A single no-argument onComplete callback that passes no result.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CompleteListener {

    void onComplete();
}
