/*
 * A result whose body, an inner Result class, holds a single public token string that can be read
 * directly or through getToken.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 上传视频token
 */
public class UploadTokenResult extends BaseResultBean {

	public Result body ;

	public Result getBody() {
		return body;
	}

	public void setBody(Result body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Prints only the inherited responseCode and responseMessage under an HttpTestResultBean
		// label; neither the body nor its token appears.
		return "HttpTestResultBean [responeCode=" + responseCode
				+ ", responseMsg=" + responseMessage + "]";
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing UploadTokenResult.
	 */
	public class Result {
		public String token ;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@Override
		public String toString() {
			return "Result [token=" + token + "]";
		}
	}

}
