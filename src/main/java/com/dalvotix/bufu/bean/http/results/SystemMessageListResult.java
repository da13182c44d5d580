/*
 * A result whose body is a list of MsgAllListResult.MsgOther entries, reusing that nested type; it
 * keeps Object's default toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 系统消息列表 extends BaseResultBean
 */
public class SystemMessageListResult extends BaseResultBean {

	private List<MsgAllListResult.MsgOther> body;

	public List<MsgAllListResult.MsgOther> getBody() {
		return body;
	}

	public void setBody(List<MsgAllListResult.MsgOther> body) {
		this.body = body;
	}

}
