/*
 * A result whose body, Support, holds a single int code. The outer toString nests Support's
 * output, so code 3 gives SupportRequest [body=Support [code=3]].
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class SupportResult extends BaseResultBean {

	private Support body;

	public Support getBody() {
		return body;
	}

	public void setBody(Support body) {
		this.body = body;
	}

	/**
	 * Prints "null" for the body when none was set.
	 */
	@Override
	public String toString() {
		return "SupportRequest [body=" + body + "]";
	}

	/**
	 * A static nested class; code defaults to 0 when unset.
	 */
	public static class Support {
		private int code;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return "Support [code=" + code + "]";
		}

	}

}
