/*
 * Holds a list of LiveMixBean entries behind a plain getter and setter.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

/**
 * @des 混音专辑
 */
public class LiveMixConfigBean {

	/**
	 * Null until setMixs is called; the setter keeps the given list reference as-is.
	 */
	private List<LiveMixBean> mixs;

	public List<LiveMixBean> getMixs() {
		return mixs;
	}

	public void setMixs(List<LiveMixBean> mixs) {
		this.mixs = mixs;
	}

	@Override
	public String toString() {
		return "LiveMixConfigBean{" +
				"mixs=" + mixs +
				'}';
	}
}
