/*
 * A single no-argument click callback, with no view or position passed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ClickListener {

    void onClick();
}
