/*
 * Delivers a changed LiveSwitchBean to the implementer in one callback.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveSwitchBean;

public interface SwitchListener {

    void onSwitchChanged(LiveSwitchBean liveSwitchBean);
}
