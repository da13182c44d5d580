/*
 * Extends SelectFriendBean with a time value, two follow-status flags and its own order_id, whose
 * getter and setter override the parent's.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;

public class SupportListBean extends SelectFriendBean{
	private long time;
	private int status_a; // b是否关注t a
	private int status_b; //t是否关注b
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getStatus_a() {
		return status_a;
	}
	public void setStatus_a(int status_a) {
		this.status_a = status_a;
	}
	public int getStatus_b() {
		return status_b;
	}
	public void setStatus_b(int status_b) {
		this.status_b = status_b;
	}
	/**
	 * Because getOrder_id and setOrder_id are overridden, code that holds this object as a
	 * SelectFriendBean still reaches this field through dynamic dispatch.
	 */
	private long order_id;
	@Override
	public long getOrder_id() {
		return order_id;
	}
	@Override
	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}
}
