/*
 * Request parameters for reporting a topic: the topic id plus two user ids. No constructor is
 * declared, so each value starts null and is set through its setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 举报话题
 */
@SuppressWarnings("serial")
public class ReportTopicRequest extends BaseParamBean {

	/**
	 * auser_id and buser_id are separate user ids; nothing here checks that they differ.
	 */
	private Long auser_id;

	private Long topic_id;

	private Long buser_id;

	public Long getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(Long topic_id) {
		this.topic_id = topic_id;
	}

	public Long getAuser_id() {
		return auser_id;
	}

	public void setAuser_id(Long auser_id) {
		this.auser_id = auser_id;
	}

	public Long getBuser_id() {
		return buser_id;
	}

	public void setBuser_id(Long buser_id) {
		this.buser_id = buser_id;
	}

	@Override
	public String requestModelUrl() {
		return "/topic/report.action";
	}
}
