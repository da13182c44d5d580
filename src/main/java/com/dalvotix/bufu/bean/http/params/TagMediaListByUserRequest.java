/*
 * Request parameters for one user's tag media list, paged by lastid and pagesize, with buid as the
 * viewer and uid as the user whose media are listed.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class TagMediaListByUserRequest extends BaseRequest {
	
	/** 登陆者uid ，分页查询*/
	private Long buid;
	
	/** uid用户，分页查询*/
	private Long uid;
	
	/** 上拉增长或者下拉刷新拉取最新数据*/
	private String lastid;
	
	/** 每页条数*/
	private Integer pagesize;

	public Long getBuid() {
		return buid;
	}

	public void setBuid(Long buid) {
		this.buid = buid;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * lastid is a String here, unlike the Long lastid of the competition media request.
	 */
	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	@Override
	public String requestModelUrl() {
		return "/getTagMediaListByUid.action";
	}
	
}
