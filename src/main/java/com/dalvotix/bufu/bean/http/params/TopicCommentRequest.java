/*
 * Parameter bean for a topic comment request holding topic_id, pagesize, lastid and uid, all boxed
 * so any may stay null, plus the fixed path returned by requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class TopicCommentRequest extends BaseParamBean {

	private Long topic_id;
	private Integer pagesize;
	/**
	 * A String, unlike the Long ids beside it, so no numeric check applies to it here.
	 */
	private String lastid;
	private Long uid;

	public Long getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(Long topic_id) {
		this.topic_id = topic_id;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	@Override
	public String requestModelUrl() {
		return "/topicComment.action";
	}
}
