/*
 * Request parameters for a group list within a sub-match, limited by a page size. Both values are
 * set in the constructor, and no page index or cursor field exists here.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class FightPromotionListRequest extends BaseParamBean {

	private Long sub_match_id;

	private Integer pagesize;

	/**
	 * Both arguments are boxed and stored unchecked, so either may be null.
	 */
	public FightPromotionListRequest(Long sub_match_id, Integer pagesize) {
		super();
		this.sub_match_id = sub_match_id;
		this.pagesize = pagesize;
	}

	public Long getSub_match_id() {
		return sub_match_id;
	}

	public void setSub_match_id(Long sub_match_id) {
		this.sub_match_id = sub_match_id;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	@Override
	public String requestModelUrl() {
		return "/comtention_match/getMatchGroup.action";
	}

}
