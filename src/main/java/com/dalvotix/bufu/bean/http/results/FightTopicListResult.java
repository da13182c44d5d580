/*
 * Wraps a topic list response as a list of FightTopicBean items, held as the very list passed to
 * setBody.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightTopicBean;

import java.util.List;

/**
 * 获取主题列表
 * */
public class FightTopicListResult extends BaseResultBean {
	private List<FightTopicBean> body;

	public List<FightTopicBean> getBody() {
		return body;
	}

	public void setBody(List<FightTopicBean> body) {
		this.body = body;
	}

}
