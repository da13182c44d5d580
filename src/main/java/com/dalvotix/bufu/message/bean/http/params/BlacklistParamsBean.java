/*
 * Request parameters for adding to a blacklist: two user ids, sent to the fixed action path
 * returned by requestModelUrl.
 */
package com.dalvotix.bufu.message.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * 添加到黑名单
 */
public class BlacklistParamsBean extends BaseRequest{
	
	public long auserId;
	public long buserId;

	@Override
	public String requestModelUrl() {
		return "/userBlack/insert_user_black.action";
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

}
