/*
 * Parameter bean built from a uid and a live_id, both boxed Longs, with requestModelUrl fixed to
 * /ugc/visitor2user.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 登录转刷新直播（登录转刷新）
 *
 */
public class LiveLoginRefresh extends BaseParamBean {

    /*
     * int 是 当前登陆用户id
     */
    private Long  uid;

    /**
     * int 是 直播间号
     */
    private Long live_id;
	
	/**
	 * This is the only constructor, so every instance starts from these two values, and either one
	 * may be null.
	 */
	public LiveLoginRefresh(Long uid, Long live_id) {
		this.uid = uid;
		this.live_id = live_id;
	}
	
	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getLive_id() {
		return live_id;
	}

	public void setLive_id(Long live_id) {
		this.live_id = live_id;
	}

	@Override
	public String requestModelUrl() {
		return "/ugc/visitor2user.action";

	}
}
