/*
 * Body is a LiveReplayBean holding ring_content and online_users, both as strings.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 直播间直播回放返回
 */

public class LiveReplayResult extends BaseResultBean {

	private LiveReplayBean body;

	public LiveReplayBean getBody() {
		return body;
	}

	public void setBody(LiveReplayBean body) {
		this.body = body;
	}


	/**
	 * Inner (non-static) class, so creating one with new needs an enclosing LiveReplayResult
	 * instance.
	 */
	public class LiveReplayBean {

		//直播回放视频id
		private String ring_content;
		//直播观看人数
		private String online_users;

		/**
		 * online_users is held as a String here, not as a number.
		 */
		public String getOnline_users() {
			return online_users;
		}

		public void setOnline_users(String online_users) {
			this.online_users = online_users;
		}

		public String getRing_content() {
			return ring_content;
		}

		public void setRing_content(String ring_content) {
			this.ring_content = ring_content;
		}
	}

}
