/*
 * A result whose body is a list of MorePlayactBean items; toString prints the list, or null when
 * it is unset.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;

import java.util.List;

/**
 * 活动首页
 * 
 */
public class PlayactHomeResult extends BaseResultBean {

	private List<MorePlayactBean> body;

	public List<MorePlayactBean> getBody() {
		return body;
	}

	public void setBody(List<MorePlayactBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "PlayactHomeResult [body=" + body + "]";
	}

}
