/*
 * A result whose body is a PgcEndBean, which holds a long duration and an int visitor_sum.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class PgcEndResult extends BaseResultBean {

	private PgcEndBean body ;

	public PgcEndBean getBody() {
		return body;
	}

	public void setBody(PgcEndBean body) {
		this.body = body;
	}

	/**
	 * Because this is a non-static inner class, each instance is bound to an enclosing
	 * PgcEndResult and can only be created through one. Both fields default to zero.
	 */
	public class PgcEndBean {
		private long duration;
		private int visitor_sum;

		public long getDuration() {
			return duration;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public int getVisitor_sum() {
			return visitor_sum;
		}

		public void setVisitor_sum(int visitor_sum) {
			this.visitor_sum = visitor_sum;
		}
	}
}
