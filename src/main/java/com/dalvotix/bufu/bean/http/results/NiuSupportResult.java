/*
 * Body is an inner NiuBean holding one int vote_num.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class NiuSupportResult  extends BaseResultBean{
	
	private NiuBean body;

	public NiuBean getBody() {
		return body;
	}

	public void setBody(NiuBean body) {
		this.body = body;
	}
	
	public class NiuBean{

		/**
		 * Primitive int, so an unset count reads as 0.
		 */
		private int vote_num;

		public int getVote_num() {
			return vote_num;
		}

		public void setVote_num(int vote_num) {
			this.vote_num = vote_num;
		}

	}

}
