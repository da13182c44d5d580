/*
 * Builds the request that updates the follow link from one user to another, carrying both ids and
 * the login token read at construction.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.tools.LoginStateUtil;

public class NotAttentionRequest extends BaseRequest {
	private long auserId;
	private long buserId;
	private String token;

	

	public NotAttentionRequest(long auserId, long buserId) {
		super();
		this.auserId = auserId;
		this.buserId = buserId;
		// The token is read once here; if it changes later, this request keeps the old value
		// unless setToken is called.
		this.token=LoginStateUtil.getToken();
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

	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Includes the token, so logged output contains it.
		return "NotAttentionRequest [auserId=" + auserId + ", buserId="
				+ buserId + ", token=" + token + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/userAttention/update_user_attention_opt.action";
	}

}
