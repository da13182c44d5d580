/*
 * A result whose body is a list of MsgAllListResult.MsgSecuret entries, reusing the type nested in
 * MsgAllListResult instead of declaring its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 私信列表
 * 
 */
public class PrivateMessageListResult extends BaseResultBean {

	private List<MsgAllListResult.MsgSecuret> body;

	public List<MsgAllListResult.MsgSecuret> getBody() {
		return body;
	}

	public void setBody(List<MsgAllListResult.MsgSecuret> body) {
		this.body = body;
	}
}
