package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.params.PkCommentBean;

/**
 * The body type lives in the params package, not in results.
 */
public class PkCommentResult extends BaseResult {
	private PkCommentBean body;

	public PkCommentBean getBody() {
		return body;
	}

	public void setBody(PkCommentBean body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Prints "null" for the body when it has not been set.
		return "PkCommentResult [body=" + body + "]";
	}

}
