/*
 * Response wrapper whose body is a PkCommentPJList; toString prints only that body, not the
 * inherited response fields.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseResult;

public class PkCommentPJResult extends BaseResult {

	private PkCommentPJList body;

	public PkCommentPJList getBody() {
		return body;
	}

	public void setBody(PkCommentPJList body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "PkCommentPJResult [body=" + body + "]";
	}
}
