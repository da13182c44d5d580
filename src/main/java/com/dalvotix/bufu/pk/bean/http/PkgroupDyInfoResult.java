/*
 * Response wrapper whose body is a PkgroupMsg; toString prints only that body and not the
 * inherited response code or message.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.results.PkgroupMsg;

public class PkgroupDyInfoResult extends BaseResult {
	
	private PkgroupMsg body;

	public PkgroupMsg getBody() {
		return body;
	}

	public void setBody(PkgroupMsg body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "PkgroupDyInfoResult [body=" + body + "]";
	}

}
