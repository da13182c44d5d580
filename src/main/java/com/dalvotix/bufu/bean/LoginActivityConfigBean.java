/*
 * Wraps a list of LoginActivityBean entries; the list is stored by reference and stays null until
 * setActivitys is called.
 */
package com.dalvotix.bufu.bean;

import java.util.List;

public class LoginActivityConfigBean {
	

	private List<LoginActivityBean> activitys;

	public List<LoginActivityBean> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<LoginActivityBean> activitys) {
		this.activitys = activitys;
	}

	@Override
	public String toString() {
		return "LoginActivityConfigBean [activitys=" + activitys + "]";
	}

}
