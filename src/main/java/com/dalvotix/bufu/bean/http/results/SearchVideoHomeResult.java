/*
 * A result whose body is a list of UserHisBean entries; toString prints that list, or null when it
 * has not been set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.UserHisBean;

import java.util.List;

/**
 * 搜索首页
 */
public class SearchVideoHomeResult extends BaseResultBean {

	private List<UserHisBean> body;

	public List<UserHisBean> getBody() {
		return body;
	}

	public void setBody(List<UserHisBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SearchVideoHomeResult [body=" + body + "]";
	}

}
