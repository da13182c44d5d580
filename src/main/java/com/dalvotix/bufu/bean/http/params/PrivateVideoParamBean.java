/*
 * Builds a paged video list request for the media select action. It holds two user ids, a page
 * number, a page size and a type string.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.tools.LoginStateUtil;

public class PrivateVideoParamBean extends BaseRequest {

	private long otherId;
	private long userId;
	private int pageNumb;
	private int pageSize;
	private String type;//获取视频的类型

	
	/**
	 * otherId is read from LoginStateUtil once, here, so a later change of login state does not
	 * reach an object that is already built.
	 */
	public PrivateVideoParamBean(long userId, int pageNumb, int pageSize, String type) {
		super();
		this.otherId = LoginStateUtil.getUserId();
		this.userId = userId;
		this.pageNumb = pageNumb;
		this.pageSize = pageSize;
		this.type = type;
	}

	public PrivateVideoParamBean(long otherId,long userId, int pageNumb, int pageSize, String type) {
		super();
		this.otherId = otherId;
		this.userId = userId;
		this.pageNumb = pageNumb;
		this.pageSize = pageSize;
		this.type = type;
	}

	public long getOtherId() {
		return otherId;
	}

	public void setOtherId(long otherId) {
		this.otherId = otherId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getPageNumb() {
		return pageNumb;
	}

	/**
	 * Values below 1 become 1, so 0 or -3 both give 1; the constructors store their page arguments
	 * without this check.
	 */
	public void setPageNumb(int pageNumb) {
		this.pageNumb = pageNumb<1?1:pageNumb;
	}

	public int getPageSize() {
		return pageSize;
	}
	/**
	 * 不能小于1
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize<1?1:pageSize;
	}

	/**
	 * A null type reads as "0", so this getter never returns null even when the field was never
	 * set.
	 */
	public String getType() {
		return type==null?"0":type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String requestModelUrl() {
		return "/media/media_select_list.action";
	}
	
	
	
}
