/*
 * Response wrapper whose body is an AudioResultBean; toString prints only the inherited response
 * code and message and leaves the body out.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseResult;

public class AudioResult extends BaseResult {

	private AudioResultBean body;

	public AudioResultBean getBody() {
		return body;
	}

	public void setBody(AudioResultBean body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "HttpTestResultBean [responeCode=" + responseCode
				+ ", responseMsg=" + responseMsg + "]";
	}

}
