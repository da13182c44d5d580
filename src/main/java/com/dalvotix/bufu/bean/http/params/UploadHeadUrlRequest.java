/*
 * Request parameters for updating a user's background image: the image value and the logged-in
 * user id, filled through setters after the no-argument constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * <br>功能简述:上传背景图数据
 */
public class UploadHeadUrlRequest extends BaseRequest {

	/**背景图*/
	private String bg;
	
	/**登录用户uid*/
	private long uid;

	public UploadHeadUrlRequest() {
		super();
	}

	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	/**
	 * uid is a primitive long, so it reads 0 until setUid is called.
	 */
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "UploadHeadUrlRequestBean [bg=" + bg + ", uid=" + uid + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/updateUserBg.action";
	}

}
