package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;

import java.util.List;

/**
 * 消息列表返回
 */
public class MsgListResult extends BaseResultBean {

	/**
	 * One parsed page of messages; the list arrives under the body key of the response.
	 */
	private List<MsgListBean> body;

	public List<MsgListBean> getBody() {
		return body;
	}

	public void setBody(List<MsgListBean> body) {
		this.body = body;
	}

	/**
	 * Prints body via string concatenation, so an unset body shows as null.
	 */
	@Override
	public String toString() {
		return "MsgListResult [body=" + body + "]";
	}

}
