/*
 * Request parameters for fetching the circle list: a contest circle id, the logged-in user id and
 * a home-page display field, all set once through the constructor and changeable through setters,
 * while requestModelUrl supplies the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * <br>功能简述:获取圈子列表
 */
public class CircleListRequest extends BaseRequest{
	
    /**参赛圈Id*/
	private Long tag_id;

	/**登录用户Id*/
	private Long uid;
	
	/**主页显示字段*/
	private int view_first;

	public CircleListRequest(Long tag_id, Long uid, int view_first) {
		this.tag_id = tag_id;
		this.uid = uid;
		this.view_first = view_first;
	}

	public Long getTag_id() {
		return tag_id;
	}

	public void setTag_id(Long tag_id) {
		this.tag_id = tag_id;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public int getView_first() {
		return view_first;
	}

	public void setView_first(int view_first) {
		this.view_first = view_first;
	}

	@Override
	public String requestModelUrl() {
		return "/qrecom.action";
	}
	
}
