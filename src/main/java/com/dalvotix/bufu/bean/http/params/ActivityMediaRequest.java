/*
 * Request parameters for a paged media feed of one activity. The constructor sets all four values,
 * and requestModelUrl returns the endpoint path for this request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * Activity，动态瀑布流
 */
public class ActivityMediaRequest extends BaseParamBean {

	private Long uid;
	private Long activity_id;
	private Integer pagesize;
	/**
	 * Boxed types let any of these values be null. Paging goes by the last id seen plus a page
	 * size rather than by a page index.
	 */
	private Long lastid;

	public ActivityMediaRequest(Long uid, Long activity_id, Integer pagesize, Long lastid) {
		this.uid = uid;
		this.activity_id = activity_id;
		this.pagesize = pagesize;
		this.lastid = lastid;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(Long activity_id) {
		this.activity_id = activity_id;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public Long getLastid() {
		return lastid;
	}

	public void setLastid(Long lastid) {
		this.lastid = lastid;
	}

	@Override
	public String requestModelUrl() {
		// Returns a fixed relative path; whatever builds the call supplies the host.
		return "/activity/newMedia.action";
	}
}
