package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class SupportResult extends BaseResultBean {

	/**
	 * Body carries only its own code.
	 */
	private Support body;

	public Support getBody() {
		return body;
	}

	public void setBody(Support body) {
		this.body = body;
	}

	/**
	 * Calls body.toString() directly, so body must be non-null.
	 */
	@Override
	public String toString() {
		return "SupportRequest [body=" + body.toString() + "]";
	}

	/**
	 * code belongs to this body, apart from any status fields inherited from BaseResultBean.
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
