/*
 * A request with no fields, whose only member returns the fixed path /bfList.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class ChallengeGetInfoRequest extends BaseParamBean {

	@Override
	public String requestModelUrl() {
		return "/bfList.action";
	}
}
