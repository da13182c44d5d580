/*
 * Holds a list of FriendListBean entries as its body. Its toString prints that list, then a space,
 * then the parent class's toString output.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FriendListBean;

import java.util.List;

/**
 * 我的好友列表返回
 */
public class MyFriendListResult extends BaseResultBean {

	private List<FriendListBean> body;

	public List<FriendListBean> getBody() {
		return body;
	}

	public void setBody(List<FriendListBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "MyFriendListResult{" +
				"body=" + body +
				"} " + super.toString();
	}
}
