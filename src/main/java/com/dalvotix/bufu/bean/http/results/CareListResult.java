/*
 * Holds body as a list of MediaInfoBean entries, with only a getter and setter; body stays null
 * until it is set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;

import java.util.List;

/**
 * 关注列表
 * 
 */

public class CareListResult extends BaseResultBean {
	
	private List<MediaInfoBean> body;

	public List<MediaInfoBean> getBody() {
		return body;
	}

	public void setBody(List<MediaInfoBean> body) {
		this.body = body;
	}
	
	

}
