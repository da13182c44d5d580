/*
 * Request for /media/delete.action naming a uid and a media_id. Both are passed to the constructor
 * as Long and can be changed later through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class DeleteVideoRequest extends BaseParamBean {

	private Long uid;
    private Long media_id;

    /**
     * Neither argument is checked, so nulls are stored as given.
     */
    public DeleteVideoRequest(Long uid, Long media_id) {
		this.uid = uid;
		this.media_id = media_id;
	}

	@Override
	public String requestModelUrl() {
		return "/media/delete.action";
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getMedia_id() {
		return media_id;
	}

	public void setMedia_id(Long media_id) {
		this.media_id = media_id;
	}
}
