package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.CareItemBean;

import java.util.List;

/**
 * 关注列表
 * 
 */

public class CareListResult extends BaseResultBean {
	
	/**
	 * Stays null unless set, so check it before iterating.
	 */
	private List<CareItemBean> body;

	public List<CareItemBean> getBody() {
		return body;
	}

	public void setBody(List<CareItemBean> body) {
		this.body = body;
	}
	
	

}
