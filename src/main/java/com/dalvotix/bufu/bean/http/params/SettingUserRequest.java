/*
 * Holds a user id and four int flags for the user update action. No constructor is declared, so a
 * new instance has every field at 0 until the setters run.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SettingUserRequest extends BaseRequest {
	private long id;
	private int isMake;
	private int isMsearch;
	private int isDsearch;
	private int isWifip;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIsMake() {
		return isMake;
	}

	public void setIsMake(int isMake) {
		this.isMake = isMake;
	}

	public int getIsMsearch() {
		return isMsearch;
	}

	public void setIsMsearch(int isMsearch) {
		this.isMsearch = isMsearch;
	}

	public int getIsDsearch() {
		return isDsearch;
	}

	public void setIsDsearch(int isDsearch) {
		this.isDsearch = isDsearch;
	}

	public int getIsWifip() {
		return isWifip;
	}

	public void setIsWifip(int isWifip) {
		this.isWifip = isWifip;
	}

	/**
	 * Lists all five fields in declaration order, so id 7 with all flags unset gives
	 * "SettingUserRequest [id=7, isMake=0, isMsearch=0, isDsearch=0, isWifip=0]".
	 */
	@Override
	public String toString() {
		return "SettingUserRequest [id=" + id + ", isMake=" + isMake
				+ ", isMsearch=" + isMsearch + ", isDsearch=" + isDsearch
				+ ", isWifip=" + isWifip + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/user/user_update.action";
	}

}
