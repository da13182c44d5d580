/*
 * Request that carries a single PK group id, sent to the path requestModelUrl returns. The id is a
 * primitive long, so it defaults to 0 rather than null.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PkGroupClickRequest extends BaseRequest {
	private long pkgroupId;

	public PkGroupClickRequest(long pkgroupId) {
		super();
		this.pkgroupId = pkgroupId;
	}

	public long getPkgroupId() {
		return pkgroupId;
	}

	public void setPkgroupId(long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}

	@Override
	public String requestModelUrl() {
		return "/pk_pkgroup/addPkgroupClickNumb.action";
	}
}
