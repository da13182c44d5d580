/*
 * Adds no fields to BaseParamBean and only returns the fixed path /bannerClick.action from
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 点击banner请求参数
 * 
 */

public class UserBannerRequest extends BaseParamBean {
	

	@Override
	public String requestModelUrl() {
		return "/bannerClick.action";
	}

}
