/*
 * Adds to BaseResult a body list of TagInfoBean entries, which stays null until setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class TagInfoResultBean extends BaseResult{

	private List<TagInfoBean> body;

	public List<TagInfoBean> getBody() {
		return body;
	}

	public void setBody(List<TagInfoBean> body) {
		this.body = body;
	}

	
}
