/*
 * Mutable holder that pairs a user id with an integer attention flag, set through the constructor
 * or the setters and shown by toString.
 */
package com.dalvotix.bufu.bean;

public class EventBusAttentionBean {

	private long userId;
	private int isAttention;
	
	public EventBusAttentionBean(long userId, int isAttention) {
		super();
		this.userId = userId;
		this.isAttention = isAttention;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public int getIsAttention() {
		return isAttention;
	}
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
	@Override
	public String toString() {
		return "EventBusAttentionBean [userId=" + userId + ", isAttention="
				+ isAttention + "]";
	}
	
	
	
	
}
