/*
 * Parameter bean holding one live_id, with requestModelUrl fixed to /ugc/getLiveGifter.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取直播间内土豪榜
 *
 */
public class LiveGifterRequest  extends BaseParamBean{

	/**
	 * Primitive long, so it reads 0 until setLive_id is called.
	 */
	private long live_id;

	public long getLive_id() {
		return live_id;
	}

	public void setLive_id(long live_id) {
		this.live_id = live_id;
	}

	@Override
	public String requestModelUrl() {
		return "/ugc/getLiveGifter.action";
	}
}
