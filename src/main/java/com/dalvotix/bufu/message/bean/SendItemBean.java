/*
 * Holds a pair of int values for a search-page entry, set in the constructor and exposed through
 * getters and setters.
 */
package com.dalvotix.bufu.message.bean;

/**
 * 搜索页实体
 */
public class SendItemBean {
	private int headUrl;
	private int name;
	
	public SendItemBean(int headUrl, int name) {
		super();
		this.headUrl = headUrl;
		this.name = name;
	}
	public int getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(int headUrl) {
		this.headUrl = headUrl;
	}
	public int getName() {
		return name;
	}
	public void setName(int name) {
		this.name = name;
	}
}
