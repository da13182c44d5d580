/*
 * Holds a list of PlayactFileBean entries under playacts. One constructor stores the given list
 * reference itself. The other leaves the field null for setPlayacts or a parser to fill.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class PlayactFileConfigBean {
	private List<PlayactFileBean> playacts;
	
	public PlayactFileConfigBean() {
		super();
	}

	public PlayactFileConfigBean(List<PlayactFileBean> playacts) {
		super();
		this.playacts = playacts;
	}

	public List<PlayactFileBean> getPlayacts() {
		return playacts;
	}

	public void setPlayacts(List<PlayactFileBean> playacts) {
		this.playacts = playacts;
	}

	@Override
	public String toString() {
		return "PlayactFileConfigBean [playacts=" + playacts + "]";
	}
}
