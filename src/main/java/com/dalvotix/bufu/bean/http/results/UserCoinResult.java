/*
 * Body is an inner UserCoin holding one float balance.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class UserCoinResult  extends BaseResultBean{
	
	
	private UserCoin body;

	public UserCoin getBody() {
		return body;
	}

	public void setBody(UserCoin body) {
		this.body = body;
	}
	
	public class UserCoin{

		private float Coin;//是	用户铜币余额

		public float getCoin() {
			return Coin;
		}

		public void setCoin(float coin) {
			// Coin is the field and coin is the parameter; only letter case tells them apart.
			Coin = coin;
		}

	}

}
