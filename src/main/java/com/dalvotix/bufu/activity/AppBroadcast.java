/*
 * Receives broadcasts and only writes an "onReceive" log entry under the tag "AppBroadcast"; the
 * context and intent it is given are not read.
 */
package com.dalvotix.bufu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.tools.LogUtil;

public class AppBroadcast extends BroadcastReceiver {
	private final String tag = "AppBroadcast";

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log(tag, "onReceive");
	}
}
