/*
 * Pairs the acting user id with the id of the user to be blocked, both stored exactly as passed,
 * for the insert user black action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PullBlackRequest extends BaseRequest {
	
	private long auserId;// 操作人id
	private long buserId;// 被屏蔽人id

	
	public PullBlackRequest(long auserId, long buserId) {
		super();
		this.auserId = auserId;
		this.buserId = buserId;
	}

	public long getAuserId() {
		return auserId;
	}

	public void setAuserId(long auserId) {
		this.auserId = auserId;
	}

	public long getBuserId() {
		return buserId;
	}

	public void setBuserId(long buserId) {
		this.buserId = buserId;
	}

	@Override
	public String requestModelUrl() {
		return "/userBlack/insert_user_black.action";
	}

}
