/*
 * Carries a user id and a pkgroup id as a request bound to one fixed action path; the constructor
 * sets both, and the setters can change them before the request is used.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PkgroupOneRequest extends BaseRequest {

	private long userId;
	private long pkgroupId;

	
	public PkgroupOneRequest(long userId, long pkgroupId) {
		super();
		this.userId = userId;
		this.pkgroupId = pkgroupId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getPkgroupId() {
		return pkgroupId;
	}

	public void setPkgroupId(long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}

	@Override
	public String requestModelUrl() {
		return "/pk_pkgroup/pkgroup_one.action";
	}

}
