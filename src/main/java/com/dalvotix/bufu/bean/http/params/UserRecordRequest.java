/*
 * Has no fields of its own and only returns the fixed path /mediaCommon.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class UserRecordRequest extends BaseParamBean {

	@Override
	public String requestModelUrl() {
		return "/mediaCommon.action";
	}

}
