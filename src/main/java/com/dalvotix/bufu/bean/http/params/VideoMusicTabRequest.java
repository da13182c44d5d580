/*
 * Declares no fields; requestModelUrl returns the fixed path /search/getSongType.action for this
 * request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 音乐分类标签请求参数
 * 
 */

public class VideoMusicTabRequest extends BaseParamBean {


	@Override
	public String requestModelUrl() {
		return "/search/getSongType.action";
	}

}
