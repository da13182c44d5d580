/*
 * Request parameters for adding a user to a chatroom: a chatroom id and a user id, both set in the
 * constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class FightMainChatroomRequest extends BaseParamBean {
	/**
	 * Primitive longs cannot be null; an unset value is 0.
	 */
	private long chatroom_id;
	private long user_id;

	public FightMainChatroomRequest(long chatroom_id, long user_id) {
		super();
		this.chatroom_id = chatroom_id;
		this.user_id = user_id;
	}

	public long getChatroom_id() {
		return chatroom_id;
	}

	public void setChatroom_id(long chatroom_id) {
		this.chatroom_id = chatroom_id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	@Override
	public String requestModelUrl() {
		return "/comtention_match/addChatroomUser.action";
	}

}
