/*
 * Declares no fields of its own; requestModelUrl only supplies the fixed path /pubMedia.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 发送视频
 * 
 */

public class UseSendVideoRequest  extends BaseParamBean{

	
	@Override
	public String requestModelUrl() {
		return "/pubMedia.action";
	}

}
