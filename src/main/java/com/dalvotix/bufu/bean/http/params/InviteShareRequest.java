/*
 * A request with no fields, whose only member returns the fixed path /221/recomIndex.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class InviteShareRequest extends BaseParamBean {



	@Override
	public String requestModelUrl() {
		return "/221/recomIndex.action";
	}

}
