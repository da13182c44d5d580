/*
 * Holds a list of PlayactBean entries under playacts. The list is null until setPlayacts is
 * called, and toString prints it.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class PlayactConfigBean {
	private List<PlayactBean> playacts;

	public List<PlayactBean> getPlayacts() {
		return playacts;
	}

	public void setPlayacts(List<PlayactBean> playacts) {
		this.playacts = playacts;
	}

	@Override
	public String toString() {
		return "PlayactConfigBean [playacts=" + playacts + "]";
	}
}
