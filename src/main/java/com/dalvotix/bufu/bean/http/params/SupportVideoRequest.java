/*
 * Describes a support operation by one user on another user's video, for the media user support
 * action. The constructor also captures the current login token.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.tools.LoginStateUtil;

public class SupportVideoRequest extends BaseRequest {

	/**
	 * 视频的id
	 */
	private long mediaId;
	/**
	 * 操作用户的id
	 */
	private long auserId;
	/**
	 * 被操作用户的id
	 */
	private long buserId;

	private String token;
	
	public SupportVideoRequest(long mediaId, long auserId, long buserId) {
		super();
		this.mediaId = mediaId;
		this.auserId = auserId;
		this.buserId = buserId;
		// The token is copied from LoginStateUtil only at construction; if the stored login token
		// changes afterwards, this request keeps the old one unless setToken is called.
		this.token = LoginStateUtil.getToken();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}



	public long getMediaId() {
		return mediaId;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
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
		return "/media/media_user_support_opt.action";
	}

}
