/*
 * Builds the paged request for videos under one tag: the caller gives the user, page number, page
 * size and tag id, and four more values are copied from a ReckonConfig at construction.
 * requestModelUrl names the fixed action path for it.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.bean.http.results.ReckonConfig;

public class HomeClassifyRequest extends BaseRequest {
	private long userId;
	private int pageNumb;
	private int pageSize;
	private long tagId;
	private int pnumber;
	private String protion;
	private int rmDays;
	private int nmDays;
	
	/**
	 * The config must be non-null, or the first getter call throws a NullPointerException. Its
	 * four values are copied once, so later changes to the config are not seen here. super() adds
	 * nothing, since the compiler inserts the same call anyway.
	 */
	public HomeClassifyRequest(long userId, int pageNumb, int pageSize, long tagId, 
			ReckonConfig config) {
		super();
		this.userId = userId;
		this.pageNumb = pageNumb;
		this.pageSize = pageSize;
		this.tagId = tagId;
		this.pnumber = config.getPnumber();
		this.protion = config.getProtion();
		this.rmDays = config.getRmDays();
		this.nmDays = config.getNmDays();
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

	public void setPageNumb(int pageNumb) {
		this.pageNumb = pageNumb;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTagId() {
		return tagId;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public int getPnumber() {
		return pnumber;
	}

	public void setPnumber(int pnumber) {
		this.pnumber = pnumber;
	}

	public String getProtion() {
		return protion;
	}

	public void setProtion(String protion) {
		this.protion = protion;
	}

	public int getRmDays() {
		return rmDays;
	}

	public void setRmDays(int rmDays) {
		this.rmDays = rmDays;
	}

	public int getNmDays() {
		return nmDays;
	}

	public void setNmDays(int nmDays) {
		this.nmDays = nmDays;
	}

	/**
	 * Prints all eight fields, including the four copied from the config.
	 */
	@Override
	public String toString() {
		return "HomeClassifyRequest [userId=" + userId + ", pageNumb="
				+ pageNumb + ", pageSize=" + pageSize + ", tagId=" + tagId
				+ ", pnumber=" + pnumber + ", protion=" + protion + ", rmDays="
				+ rmDays + ", nmDays=" + nmDays + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/media/media_category_list_opt.action";
	}
	
	
}
