/*
 * Response bean whose body reuses the nested LiveHotListBean type of LiveHotListResult, so this
 * result and that one carry the same body shape.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class LiveNewListResult extends BaseResultBean {

	private LiveHotListResult.LiveHotListBean body;

	public LiveHotListResult.LiveHotListBean getBody() {
		return body;
	}

	public void setBody(LiveHotListResult.LiveHotListBean body) {
		this.body = body;
	}

}
