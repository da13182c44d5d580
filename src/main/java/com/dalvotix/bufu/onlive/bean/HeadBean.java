/*
 * Plain holder for two URL strings, a head URL and a sub URL, with getters and setters.
 */
package com.dalvotix.bufu.onlive.bean;

public class HeadBean {
	private String headUrl;
	private String subUrl;

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getSubUrl() {
		return subUrl;
	}

	public void setSubUrl(String subUrl) {
		this.subUrl = subUrl;
	}

}
