/*
 * Result of a chat-message request: the shared response code and message plus one message object
 * in body; toString prints only the code and message.
 */
package com.dalvotix.bufu.message.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.tables.UserMessagePojoBean;

/**
 * 聊天信息
 */
public class ChatResultBean extends BaseResult{
	
	public UserMessagePojoBean body;
	
	@Override
	public String toString() {
		return "HttpTestResultBean [responeCode=" + responseCode
				+ ", responseMsg=" + responseMsg
				+ "]";
	}

	public UserMessagePojoBean getBody() {
		return body;
	}

	public void setBody(UserMessagePojoBean body) {
		this.body = body;
	}
	
}
