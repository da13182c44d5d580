/*
 * A result carrying a list of PgcVoteBean items as its body; it keeps Object's default toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.PgcVoteBean;

import java.util.List;

public class PgcVoteListResult extends BaseResultBean {

	private List<PgcVoteBean> body;

	public List<PgcVoteBean> getBody() {
		return body;
	}

	public void setBody(List<PgcVoteBean> body) {
		this.body = body;
	}

}
