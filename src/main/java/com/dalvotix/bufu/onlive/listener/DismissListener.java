/*
 * One no-argument onDismiss callback; implementers receive no dismissed object.
 */
package com.dalvotix.bufu.onlive.listener;

public interface DismissListener {

    void onDismiss();
}
