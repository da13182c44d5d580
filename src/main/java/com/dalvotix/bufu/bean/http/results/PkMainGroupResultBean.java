package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class PkMainGroupResultBean extends BaseResult {
	private PkMainGroupResultBody body;

	public PkMainGroupResultBody getBody() {
		return body;
	}

	public void setBody(PkMainGroupResultBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// String concatenation prints "null" for an unset body instead of throwing.
		return "PkMainGroupResultBean [body=" + body + "]";
	}

}
