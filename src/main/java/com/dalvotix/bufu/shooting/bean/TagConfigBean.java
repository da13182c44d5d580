/*
 * Holds a list of EditStarBean entries under tags. The list stays null until setTags is called.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class TagConfigBean {
	private List<EditStarBean> tags;

	public List<EditStarBean> getTags() {
		return tags;
	}

	public void setTags(List<EditStarBean> tags) {
		this.tags = tags;
	}

	@Override
	public String toString() {
		return "TagConfigBean [tags=" + tags + "]";
	}
	
}
