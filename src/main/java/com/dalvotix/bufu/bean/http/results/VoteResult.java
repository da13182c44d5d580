/*
 * A result whose body, Vote, holds one long media_id.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class VoteResult extends BaseResultBean {

	private Vote body;

	public Vote getBody() {
		return body;
	}

	public void setBody(Vote body) {
		this.body = body;
	}

	/**
	 * Appends body through string concatenation, so an unset body prints as null.
	 */
	@Override
	public String toString() {
		return "VoteResult [body=" + body + "]";
	}

	/**
	 * A non-static inner class, so each Vote is tied to an enclosing VoteResult; media_id defaults
	 * to 0.
	 */
	public class Vote {
		private long media_id;

		public long getMedia_id() {
			return media_id;
		}

		public void setMedia_id(long media_id) {
			this.media_id = media_id;
		}

		@Override
		public String toString() {
			// Combined with the outer toString, this gives output such as VoteResult [body=Vote
			// [media_id=7]].
			return "Vote [media_id=" + media_id + "]";
		}
	}

}
