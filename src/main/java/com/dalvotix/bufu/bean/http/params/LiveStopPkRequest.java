/*
 * Request parameters for ending a PK early, carrying only the live session id set in the
 * constructor. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 主动结束PK
 *
 */
public class LiveStopPkRequest extends BaseParamBean {

	private Long live_id;

	public LiveStopPkRequest(Long live_id) {
		this.live_id = live_id;
	}

	public Long getLive_id() {
		return live_id;
	}

	public void setLive_id(Long live_id) {
		this.live_id = live_id;
	}

	@Override
	public String requestModelUrl() {
		return "/ugc/pkFinish.action";
	}

}
