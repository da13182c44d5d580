/*
 * Response bean whose body pairs a list of LiveMatchBean matches with a list of LivePkBean live
 * entries. The two lists are set and read independently, and either may be null.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;
import com.dalvotix.bufu.bean.http.bean.LivePkBean;

import java.util.List;

public class LivePKListResult extends BaseResultBean {



	private LivePKListBean body;
	
	public LivePKListBean getBody() {
		return body;
	}

	public void setBody(LivePKListBean body) {
		this.body = body;
	}

	/**
	 * Prints only body, which hands off to LivePKListBean.toString and, from there, to the list
	 * elements' own toString methods.
	 */
	@Override
	public String toString() {
		return "LivePKListResult{" +
				"body=" + body +
				'}';
	}

	/**
	 * Both lists start null and toString prints null for any unset list, so callers must check
	 * each list before iterating.
	 */
	public static class LivePKListBean {

		private List<LiveMatchBean> match;
		private List<LivePkBean> live;

		public List<LiveMatchBean> getMatch() {
			return match;
		}

		public void setMatch(List<LiveMatchBean> match) {
			this.match = match;
		}

		public List<LivePkBean> getLive() {
			return live;
		}

		public void setLive(List<LivePkBean> live) {
			this.live = live;
		}

		@Override
		public String toString() {
			return "LivePKListBean{" +
					"match=" + match +
					", live=" + live +
					'}';
		}


	}
	
	
	
	
	
}
