/*
 * Wraps a response whose body is a list of FightPromotionBean works, stored as given by setBody
 * without copying.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;

import java.util.List;

/**
 * 参与友情推广作品
 * */
public class FightPromotionListResult extends BaseResultBean {
	private List<FightPromotionBean> body;

	public List<FightPromotionBean> getBody() {
		return body;
	}

	public void setBody(List<FightPromotionBean> body) {
		this.body = body;
	}

}
