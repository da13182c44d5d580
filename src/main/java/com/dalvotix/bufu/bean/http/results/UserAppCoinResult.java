/*
 * A result whose body, AppCoinBean, holds one int app_coin_sum that defaults to 0; neither class
 * overrides toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class UserAppCoinResult extends BaseResultBean {

	private AppCoinBean body;

	public AppCoinBean getBody() {
		return body;
	}

	public void setBody(AppCoinBean body) {
	
		this.body = body;
	}

	
	/**
	 * A static nested class, so it can be created without a UserAppCoinResult.
	 */
	public static class AppCoinBean{
		
		 private int app_coin_sum;

		public int getApp_coin_sum() {
			return app_coin_sum;
		}

		public void setApp_coin_sum(int app_coin_sum) {
			this.app_coin_sum = app_coin_sum;
		}

		
		
		
		
	}
	
}
