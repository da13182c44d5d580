/*
 * Holds a list of MorePlayactBean.PlayactUserBean entries under actors. With only the implicit
 * constructor, the list stays null until setActors is called.
 */
package com.dalvotix.bufu.shooting.bean;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;

import java.util.List;

public class PlayactActorConfigBean {
	private List<MorePlayactBean.PlayactUserBean> actors;

	public List<MorePlayactBean.PlayactUserBean> getActors() {
		return actors;
	}

	public void setActors(List<MorePlayactBean.PlayactUserBean> actors) {
		this.actors = actors;
	}

	@Override
	public String toString() {
		return "PlayactActorConfigBean [actors=" + actors + "]";
	}
}
