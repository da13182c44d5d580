/*
 * A request with no fields, whose only member returns the fixed path /sysconfig.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class BasicInfoRequest extends BaseParamBean{

	@Override
	public String requestModelUrl() {
		return "/sysconfig.action";
	}
	
}
