/*
 * Callback contract with two no-argument hooks, one for refresh and one for loading more.
 */
package com.dalvotix.bufu.interfaces;

public interface ActionListener {
    void onRefresh();

    void onLoadMore();
}
