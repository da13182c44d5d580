/*
 * A request with no fields, whose only member returns the fixed path /flashPage.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

//启动页图片
public class FlashUrlRequest extends BaseParamBean {


	@Override
	public String requestModelUrl() {
		return "/flashPage.action";
	}
}
