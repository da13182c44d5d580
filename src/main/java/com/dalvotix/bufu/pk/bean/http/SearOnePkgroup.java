/*
 * Request for one PK group, carrying a group id and a user id, sent to the path requestModelUrl
 * returns. Both ids are boxed Long, so either may be null, unlike the primitive ids in the other
 * requests here.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SearOnePkgroup extends BaseRequest {
	private Long pkgroupId;
	private Long userId;

	public SearOnePkgroup(Long pkgroupId, Long userId) {
		super();
		this.pkgroupId = pkgroupId;
		this.userId = userId;
	}

	public Long getPkgroupId() {
		return pkgroupId;
	}

	public void setPkgroupId(Long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String requestModelUrl() {
		return "/pk_pkgroup/pkgroup_one_opt.action";
	}

}
