/*
 * Holds one PK list entry as plain mutable state: left and right image URLs, a date kept as text,
 * and two flags, isEnd and reslut. Each field stays null or false until its setter runs, and no
 * setter checks its value.
 */
package com.dalvotix.bufu.pk.bean;

public class FieryPKItemBean {
	private String leftImgUrl;
	private String rightImgUrl;
	private String date;
	private boolean isEnd;
	private boolean reslut;

	public String getLeftImgUrl() {
		return leftImgUrl;
	}

	public void setLeftImgUrl(String leftImgUrl) {
		this.leftImgUrl = leftImgUrl;
	}

	public String getRightImgUrl() {
		return rightImgUrl;
	}

	public void setRightImgUrl(String rightImgUrl) {
		this.rightImgUrl = rightImgUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public boolean isReslut() {
		return reslut;
	}

	public void setReslut(boolean reslut) {
		this.reslut = reslut;
	}

}
