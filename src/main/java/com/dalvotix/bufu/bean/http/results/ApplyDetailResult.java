/*
 * Holds a result whose body carries a float coin_sum and a list of ApplyDetailBean entries, all
 * filled through setters.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.space.bean.results.ApplyDetailBean;

import java.util.List;

/**
 * 申请记录明细
 * 
 * 
 */
public class ApplyDetailResult extends BaseResultBean {
	
	private ApplyDetailData body;

	public ApplyDetailData getBody() {
		return body;
	}

	public void setBody(ApplyDetailData body) {
		this.body = body;
	}
	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing ApplyDetailResult, and
	 * code that creates it directly needs an outer instance.
	 */
	public class ApplyDetailData {
		
		private float coin_sum;
		private List<ApplyDetailBean> coin_list;
		
		public float getCoin_sum() {
			return coin_sum;
		}
		public void setCoin_sum(float coin_sum) {
			this.coin_sum = coin_sum;
		}
		public List<ApplyDetailBean> getCoin_list() {
			return coin_list;
		}
		public void setCoin_list(List<ApplyDetailBean> coin_list) {
			this.coin_list = coin_list;
		}
		
	}

}
