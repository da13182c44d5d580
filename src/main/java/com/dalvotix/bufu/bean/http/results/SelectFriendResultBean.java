/*
 * Adds to BaseResult a body list of SelectFriendBean entries, kept by reference through a plain
 * getter and setter and null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;

import java.util.List;

public class SelectFriendResultBean extends BaseResult {
	private List<SelectFriendBean> body;

	public List<SelectFriendBean> getBody() {
		return body;
	}

	public void setBody(List<SelectFriendBean> body) {
		this.body = body;
	}

}
