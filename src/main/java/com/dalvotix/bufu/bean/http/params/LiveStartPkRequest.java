/*
 * Request parameters for accepting a PK between two users in one live session. The constructor
 * sets both user ids and the live id, and requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 接受PK
 *
 */
public class LiveStartPkRequest extends BaseParamBean {

	/**
	 * The constructor is written above the field declarations, which Java allows; it still assigns
	 * all three fields.
	 */
	public LiveStartPkRequest(Long auid, Long buid, Long live_id) {
		this.auid = auid;
		this.buid = buid;
		this.live_id = live_id;
	}

	/**
	 * auid and buid are the two sides of the PK, in the order the caller passes them.
	 */
	private Long auid;

	private Long buid;

	private Long live_id;

	public Long getAuid() {
		return auid;
	}

	public void setAuid(Long auid) {
		this.auid = auid;
	}

	public Long getBuid() {
		return buid;
	}

	public void setBuid(Long buid) {
		this.buid = buid;
	}

	public Long getLive_id() {
		return live_id;
	}

	public void setLive_id(Long live_id) {
		this.live_id = live_id;
	}

	@Override
	public String requestModelUrl() {
		return "/ugc/acceptPK.action";
	}

}
