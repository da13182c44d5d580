/*
 * Setting-list entry that hands 2 and its title to SettingBaseBean and pairs them with the
 * Activity class to open and whether a right arrow is shown.
 */
package com.dalvotix.bufu.myspace.bean;

import android.app.Activity;

public class SettingArrowItem extends SettingBaseBean {
	/** 启动的Activity */
	private Class<? extends Activity> activity;
	/** 是否显示向右箭头 */
	private boolean showRight;

	public SettingArrowItem(Class<? extends Activity> activity, String title) {
		super(2, title);
		this.activity = activity;
		// The two-argument form shows the arrow by default.
		this.showRight = true;
	}

	public SettingArrowItem(Class<? extends Activity> activity, String title,
			boolean showRight) {
		super(2, title);
		this.activity = activity;
		this.showRight = showRight;
	}

	public Class<? extends Activity> getActivity() {
		return activity;
	}

	public void setActivity(Class<? extends Activity> activity) {
		this.activity = activity;
	}

	public boolean isShowRight() {
		return showRight;
	}

	public void setShowRight(boolean showRight) {
		this.showRight = showRight;
	}

}
