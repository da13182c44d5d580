/*
 * Request that posts a comment to a PK group, sent to the path requestModelUrl returns. It carries
 * three user ids, a type code, the text and the group id.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class InsertCommentRequest extends BaseRequest {
	private long auserId;
	private Long buserId;
	private String cuserId;
	private int type;
	private String content;
	private long pkgroupId;

	public InsertCommentRequest(long auserId, long buserId, String cuserId,
			int type, String content, long pkgroupId) {
		super();
		this.auserId = auserId;
		this.buserId = buserId;
		this.cuserId = cuserId;
		this.type = type;
		// 0 表示没有被回复的用户
		if (this.buserId == 0) {
			// Reached only when the buserId passed in is 0: new InsertCommentRequest(1, 0, ...)
			// stores null here, while 7 stays 7. setBuserId does no such mapping.
			this.buserId = null;
		}
		// Content and group id are stored as given, with no length or empty-text check.
		this.content = content;
		this.pkgroupId = pkgroupId;
	}

	public long getAuserId() {
		return auserId;
	}

	public void setAuserId(long auserId) {
		this.auserId = auserId;
	}

	public Long getBuserId() {
		return buserId;
	}

	public void setBuserId(Long buserId) {
		this.buserId = buserId;
	}

	public String getCuserId() {
		return cuserId;
	}

	public void setCuserId(String cuserId) {
		this.cuserId = cuserId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getPkgroupId() {
		return pkgroupId;
	}

	public void setPkgroupId(long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}

	@Override
	public String requestModelUrl() {
		return "/pk_comment/insertPkgroupComment.action";
	}
}
