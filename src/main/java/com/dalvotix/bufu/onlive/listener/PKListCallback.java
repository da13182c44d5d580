/*
 * Reports a removed PK list bean; LivePKListAdapter calls it from removeItem.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LivePKListBean;

public interface PKListCallback {
	void onPkItemRemoved(LivePKListBean bean);
}
