/*
 * Adds to BaseResult a body holding a list of ReportInfoBean entries, which stays null until
 * setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class ReportInfoResultBean extends BaseResult{

	private List<ReportInfoBean> body;

	public List<ReportInfoBean> getBody() {
		return body;
	}

	public void setBody(List<ReportInfoBean> body) {
		this.body = body;
	}

	
}
