/*
 * A request with no fields, whose only member returns the fixed path /androidUpdate.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

//增量更新
public class HotfixRequest extends BaseParamBean {


	@Override
	public String requestModelUrl() {
		return "/androidUpdate.action";
	}
}
