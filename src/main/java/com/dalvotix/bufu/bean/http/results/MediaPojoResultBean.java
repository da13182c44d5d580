/*
 * Wraps a list of MediaPojo items as a BaseResult body, which stays null until setBody runs.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class MediaPojoResultBean extends BaseResult {

	private List<MediaPojo> body;

	public List<MediaPojo> getBody() {
		return body;
	}

	public void setBody(List<MediaPojo> body) {
		this.body = body;
	}

	
}
