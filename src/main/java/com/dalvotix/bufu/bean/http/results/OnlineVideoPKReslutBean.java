/*
 * Wraps an OnlineVideoPK, which holds a single pk id, as a BaseResult body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class OnlineVideoPKReslutBean extends BaseResult {

	private OnlineVideoPK body;

	public OnlineVideoPK getBody() {
		return body;
	}

	public void setBody(OnlineVideoPK body) {
		this.body = body;
	}



	/**
	 * OnlineVideoPK is a non-static inner class, so each instance needs an enclosing
	 * OnlineVideoPKReslutBean instance to be created.
	 */
	public class OnlineVideoPK {
		private long pkId;

		public long getPkId() {
			return pkId;
		}

		public void setPkId(long pkId) {
			this.pkId = pkId;
		}
		
	}

}
