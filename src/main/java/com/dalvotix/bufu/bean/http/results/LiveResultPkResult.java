/*
 * Response bean that adds a LiveResultPkBody body to BaseResultBean.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveResultPkBody;

public class LiveResultPkResult extends BaseResultBean {

	private LiveResultPkBody body;

	public LiveResultPkBody getBody() {
		return body;
	}

	public void setBody(LiveResultPkBody body) {
		this.body = body;
	}

	/**
	 * Unlike LivePKListResult.toString, this appends super.toString(), so the BaseResultBean text
	 * follows the body in the output.
	 */
	@Override
	public String toString() {
		return "LiveResultPkResult{" +
				"body=" + body +
				"} " + super.toString();
	}
}
