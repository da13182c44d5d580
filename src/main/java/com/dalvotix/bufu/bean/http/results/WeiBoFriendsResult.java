/*
 * A result whose body, WeiBoFriendList, wraps a single list of WeiBoFriend entries held in
 * wb_f_in_app.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 微博好友检测/拉取好友数据返回
 */
public class WeiBoFriendsResult extends BaseResultBean {

	private WeiBoFriendList body;

	public WeiBoFriendList getBody() {
		return body;
	}

	public void setBody(WeiBoFriendList body) {
		this.body = body;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing WeiBoFriendsResult.
	 */
	public class WeiBoFriendList {

		/**
		 * Package-private, so code in this package can read the list without the getter.
		 */
		List<WeiBoFriend> wb_f_in_app;

		public List<WeiBoFriend> getWb_f_in_app() {
			return wb_f_in_app;
		}

		public void setWb_f_in_app(List<WeiBoFriend> wb_f_in_app) {
			this.wb_f_in_app = wb_f_in_app;
		}
	}

}
