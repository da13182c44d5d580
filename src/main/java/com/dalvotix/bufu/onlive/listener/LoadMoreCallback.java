/*
 * Single callback requesting that more items be loaded.
 */
package com.dalvotix.bufu.onlive.listener;

public interface LoadMoreCallback {
	void onLoadMore();
}
