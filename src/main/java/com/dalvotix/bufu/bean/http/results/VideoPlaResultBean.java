package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class VideoPlaResultBean extends BaseResult{

	
	/**
	 * body is null until set, so check before reading it.
	 */
	private List<VideoPlaBean> body;

	public List<VideoPlaBean> getBody() {
		return body;
	}

	public void setBody(List<VideoPlaBean> body) {
		this.body = body;
	}
	
	
}
