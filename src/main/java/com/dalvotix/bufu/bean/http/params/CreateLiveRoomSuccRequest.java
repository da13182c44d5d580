/*
 * Request for /ugc/createOk.action carrying a live_id, an hls value and an err_msg. The
 * constructor takes all three as strings, and each can be changed later through its setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class CreateLiveRoomSuccRequest extends BaseParamBean {
	private String live_id;
	private String hls;
	private String err_msg;
	
	/**
	 * None of the three arguments is checked; a null is stored as is and returned by its getter.
	 */
	public CreateLiveRoomSuccRequest(String live_id, String hls, String err_msg) {
		this.live_id = live_id;
		this.hls = hls;
		this.err_msg = err_msg;
	}

	public String getLive_id() {
		return live_id;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	@Override
	public String requestModelUrl() {
		return "/ugc/createOk.action";
	}
	
}
