/*
 * Holds body as a list of ChallengeInfoBean entries, with only a getter and setter; body is null
 * until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.ChallengeInfoBean;

import java.util.List;

/**
 * 首页挑战入口
 * 
 */

public class ChallengeGetInfoResult extends BaseResultBean {

	private List<ChallengeInfoBean> body;

	public List<ChallengeInfoBean> getBody() {
		return body;
	}

	public void setBody(List<ChallengeInfoBean> body) {
		this.body = body;
	}

}
