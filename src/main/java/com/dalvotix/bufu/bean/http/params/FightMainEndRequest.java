/*
 * Request parameters for a paged list of finished matches within a sub-match. The constructor sets
 * the sub-match id, the user id and the page size. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class FightMainEndRequest extends BaseParamBean {

	private Long sub_match_id;

	private Long uid;

	/**
	 * The constructor does not set this, so it stays null until setPageindex is called.
	 */
	private Integer pageindex;

	private Integer pagesize;

	/**
	 * The argument order is sub-match id, user id, then page size; no page index is taken.
	 */
	public FightMainEndRequest(Long sub_match_id, Long uid, Integer pagesize) {
		this.sub_match_id = sub_match_id;
		this.uid = uid;
		this.pagesize = pagesize;
	}

	public Long getSub_match_id() {
		return sub_match_id;
	}

	public void setSub_match_id(Long sub_match_id) {
		this.sub_match_id = sub_match_id;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Integer getPageindex() {
		return pageindex;
	}

	public void setPageindex(Integer pageindex) {
		this.pageindex = pageindex;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	@Override
	public String requestModelUrl() {
		return "/comtention_match/getEndIndex.action";
	}

}
