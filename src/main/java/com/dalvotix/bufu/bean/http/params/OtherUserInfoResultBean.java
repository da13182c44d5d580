/*
 * Holds another user's profile as a UserBean body, together with two int follow-state values, on
 * top of the shared result base; unset ints stay 0.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.user.bean.UserBean;

public class OtherUserInfoResultBean extends BaseResult {
	private UserBean body;
	private int isAttention;
	private int isAttentioned;

	public UserBean getBody() {
		return body;
	}

	public void setBody(UserBean body) {
		this.body = body;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getIsAttentioned() {
		return isAttentioned;
	}

	public void setIsAttentioned(int isAttentioned) {
		this.isAttentioned = isAttentioned;
	}

}
