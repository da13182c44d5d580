/*
 * A result carrying a single LiveInfoBean as its body; it keeps Object's default toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;

public class OtherSpaceLiveResult extends BaseResultBean{

	private LiveInfoBean body;

	public LiveInfoBean getBody() {
		return body;
	}

	public void setBody(LiveInfoBean body) {
		this.body = body;
	}

}
