/*
 * Response wrapper whose body is a list of PkFlower, which stays null until set.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class PkFlowerListResult extends BaseResult {

	private List<PkFlower> body;

	public List<PkFlower> getBody() {
		return body;
	}

	public void setBody(List<PkFlower> body) {
		this.body = body;
	}

}
