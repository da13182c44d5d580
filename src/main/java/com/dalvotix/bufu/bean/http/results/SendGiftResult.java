/*
 * A result carrying one SendGiftBody as its body; toString prints the body, then a space, then the
 * parent class's toString output.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.SendGiftBody;

/**
 * Description 礼物
 * 
 */
public class SendGiftResult extends BaseResultBean {
	private SendGiftBody body;

	public SendGiftBody getBody() {
		return body;
	}

	public void setBody(SendGiftBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SendGiftResult{" +
				"body=" + body +
				"} " + super.toString();
	}
}
