/*
 * A result carrying one RecommendMediaBean as its body; toString joins it into the text with
 * string concatenation, so an unset body shows as null.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaBean;

public class RecommendMediaResult extends BaseResultBean {

	private RecommendMediaBean body;

	public RecommendMediaBean getBody() {
		return body;
	}

	public void setBody(RecommendMediaBean body) {
		this.body = body;
	}
	
	@Override
	public String toString() {
		return "RecommendMediaResult [body=" + body + "]";
	}
	
}
