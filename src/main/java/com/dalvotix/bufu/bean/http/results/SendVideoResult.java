/*
 * A result whose body, SendVideoBean, pairs a media_id with a uid, both of type long.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class SendVideoResult extends BaseResultBean {

	/**
	 * This is a public field, so callers can read or replace it directly as well as through
	 * getBody and setBody.
	 */
	public SendVideoBean body;

	public SendVideoBean getBody() {
		return body;
	}

	public void setBody(SendVideoBean body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SendVideoResult [body=" + body + "]";
	}

	/**
	 * A static nested class; both ids default to 0 when never set.
	 */
	public static class SendVideoBean {

		private long media_id;

		private long uid;

		public long getMedia_id() {
			return media_id;
		}

		public void setMedia_id(long media_id) {
			this.media_id = media_id;
		}

		public long getUid() {
			return uid;
		}

		public void setUid(long uid) {
			this.uid = uid;
		}

		@Override
		public String toString() {
			return "SendVideoBean [media_id=" + media_id + ", uid=" + uid + "]";
		}

	}
}
