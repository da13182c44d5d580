/*
 * Wraps a response whose body is a list of PlayerListBean entries, with a plain getter and setter
 * and no other logic.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.PlayerListBean;

import java.util.List;

public class FightUserListResult extends BaseResultBean {
	private List<PlayerListBean> body;

	public List<PlayerListBean> getBody() {
		return body;
	}

	public void setBody(List<PlayerListBean> body) {
		this.body = body;
	}
}
