/*
 * A result whose body, SelectFriend, splits entries into a nearest list and a rest list. Both
 * lists hold SelectFriendBean or its subclass.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;

import java.util.List;

/**
 * 常用好友列表
 */
public class SelectFriendResult extends BaseResultBean {

	private SelectFriend body;

	public SelectFriend getBody() {
		return body;
	}

	public void setBody(SelectFriend body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SelectFriendResult [body=" + body + "]";
	}

	/**
	 * A static nested holder. nearest and rest are set separately, and nothing here checks for
	 * overlap or ordering between them.
	 */
	public static class SelectFriend {

		private List<SelectFriendNearestBean> nearest;
		private List<SelectFriendBean> rest;

		public List<SelectFriendNearestBean> getNearest() {
			return nearest;
		}

		public void setNearest(List<SelectFriendNearestBean> nearest) {
			this.nearest = nearest;
		}

		public List<SelectFriendBean> getRest() {
			return rest;
		}

		public void setRest(List<SelectFriendBean> rest) {
			this.rest = rest;
		}

		/**
		 * A null nearest or rest prints as "null".
		 */
		@Override
		public String toString() {
			return "SelectFriendResult [nearest=" + nearest + ", rest=" + rest + "]";
		}

		/**
		 * Adds no members, so it carries exactly the SelectFriendBean fields while giving the
		 * nearest list its own element type.
		 */
		public static class SelectFriendNearestBean extends SelectFriendBean {
		}
	}
}
