/*
 * Adds to BaseResult a body list of SupportListBean entries, held by reference and null until
 * setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class SupportListResultBean extends BaseResult{
	private List<SupportListBean> body;

	public List<SupportListBean> getBody() {
		return body;
	}

	public void setBody(List<SupportListBean> body) {
		this.body = body;
	}
}
