/*
 * Parameter bean holding one live_id, with requestModelUrl fixed to /ugc/getLiveOnliner.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 查询当前直播间直播人数
 *
 */
public class LiveOnlinerRequest  extends BaseParamBean{

	/**
	 * Primitive long, so an id that was never set reads as 0.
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
		return  "/ugc/getLiveOnliner.action";
	}
}
