/*
 * A request with no fields, whose only member returns the fixed path /220/indexMenu.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class IndexMenuRequest extends BaseParamBean {


	@Override
	public String requestModelUrl() {
		return "/220/indexMenu.action";
	}
}
