/*
 * Pairs a media id with an isMake flag for the media update is make action; the constructor sets
 * both and stores them unchanged.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * 隐藏或者显示私密视频
 */
public class VideoMakeRequest extends BaseRequest {

	private long id;
	private int isMake;

	public VideoMakeRequest(long id, int isMake) {
		super();
		this.id = id;
		this.isMake = isMake;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIsMake() {
		return isMake;
	}

	public void setIsMake(int isMake) {
		this.isMake = isMake;
	}

	@Override
	public String requestModelUrl() {
		return "/media/media_update_is_make.action";
	}

}
