/*
 * Request parameters for a match home page: a match id and the logged-in user's id, both set in
 * the constructor. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 赛事首页
 *
 */
public class ElectionHomeRequest extends BaseParamBean {

	/**
	 * Boxed Long, so a caller may pass null; the constructor stores it unchecked.
	 */
	private Long id;

	private Long login_uid;

	public ElectionHomeRequest(Long id, Long login_uid) {
		this.id = id;
		this.login_uid = login_uid;
	}

	public Long getLogin_uid() {
		return login_uid;
	}

	public void setLogin_uid(Long login_uid) {
		this.login_uid = login_uid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String requestModelUrl() {
		return "/hx/matchIndex.action";
	}

}
