/*
 * Reports a selected int position through a single onSelect callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface SelectListener {

    void onSelect(int position);
}
