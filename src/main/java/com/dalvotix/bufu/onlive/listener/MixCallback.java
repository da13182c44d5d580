/*
 * Reports a changed mix setting as a LiveMixBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveMixBean;

public interface MixCallback {
	void onMixChanged(LiveMixBean bean);
}
