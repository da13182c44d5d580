/*
 * Carries a live id as text together with two Long user ids, uid and buid, and names
 * /300/getUserObj.action as its path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 打开个人信息请求参数
 * 
 */

public class UserCardInfoRequest extends BaseParamBean {
	
	
	private String live_id;
	private Long uid;
	private Long buid;
	
	
	/**
	 * live_id is a String here, unlike the Long live_id in SuspendLiveSimplePkRoomRequest, so
	 * callers pass it as text; uid and buid share a type, so swapping them compiles silently.
	 */
	public UserCardInfoRequest(String live_id, Long uid, Long buid) {
		super();
		this.live_id = live_id;
		this.uid = uid;
		this.buid = buid;
	}


	public String getLive_id() {
		return live_id;
	}


	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}


	public Long getUid() {
		return uid;
	}


	public void setUid(Long uid) {
		this.uid = uid;
	}


	public Long getBuid() {
		return buid;
	}


	public void setBuid(Long buid) {
		this.buid = buid;
	}


	@Override
	public String requestModelUrl() {
		return "/300/getUserObj.action";
	}

}
