/*
 * Has no fields of its own; requestModelUrl returns the fixed path /mediaTypeChoose.action and
 * nothing else.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 发现不同模式请求
 * 
 */

public class UserSelectPatternRequest extends BaseParamBean {

	@Override
	public String requestModelUrl() {
		return "/mediaTypeChoose.action";
	}

}
