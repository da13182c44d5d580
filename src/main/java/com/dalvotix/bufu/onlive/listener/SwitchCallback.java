/*
 * Reports a switch together with its LiveSwitchBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveSwitchBean;

public interface SwitchCallback {
	void onSwitch(LiveSwitchBean bean);
}
