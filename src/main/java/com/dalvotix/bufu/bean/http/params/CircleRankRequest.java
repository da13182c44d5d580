/*
 * Request parameters for a circle's ranking list, fetched page by page: lastrowno marks the last
 * record already fetched and pagesize how many rows the next page should hold. The constructor
 * fills all four fields, and the setters let a caller advance lastrowno between pages while
 * reusing the same object.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * <br>功能简述:获取圈子排行榜
 */
public class CircleRankRequest extends BaseRequest{
	
    /**参赛圈Id*/
	private Long tag_id;
	
	/**登录用户Id*/
	private Long uid;

	/**上次拉取的最后一条记录*/
	private int lastrowno;
	
	/**分页拉取下一页的条数*/
	private int pagesize;

	public CircleRankRequest(Long tag_id, Long uid, int lastrowno, int pagesize) {
		this.tag_id = tag_id;
		this.uid = uid;
		this.lastrowno = lastrowno;
		this.pagesize = pagesize;
	}

	public Long getTag_id() {
		return tag_id;
	}

	public void setTag_id(Long tag_id) {
		this.tag_id = tag_id;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public int getLastrowno() {
		return lastrowno;
	}

	public void setLastrowno(int lastrowno) {
		this.lastrowno = lastrowno;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	@Override
	public String requestModelUrl() {
		return "/getRankList.action";
	}
	
}
