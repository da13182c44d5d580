/*
 * Wraps a match history response as a list of FightWorkBean records; the body stays null until
 * setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightWorkBean;

import java.util.List;

/**
 * 历史战绩底层
 * */
public class FightWorkListResult extends BaseResultBean {
	private List<FightWorkBean> body;

	public List<FightWorkBean> getBody() {
		return body;
	}

	public void setBody(List<FightWorkBean> body) {
		this.body = body;
	}

}
