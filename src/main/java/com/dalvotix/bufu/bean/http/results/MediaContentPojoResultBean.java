/*
 * Wraps a list of MediaContentPojo items as the body of a BaseResult; the list stays null until
 * setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class MediaContentPojoResultBean extends BaseResult {

	private List<MediaContentPojo> body;

	public List<MediaContentPojo> getBody() {
		return body;
	}

	public void setBody(List<MediaContentPojo> body) {
		this.body = body;
	}

	
}
