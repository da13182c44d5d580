/*
 * Parameter bean for a transfer request that carries a user id, a fu_coin amount and the
 * ali_account and ali_name strings, each with a plain getter and setter.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class AlipayMoneyRequest extends BaseParamBean {
	private Long uid;
	private int fu_coin;
	private String ali_account;
	private String ali_name;
	
	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public int getFu_coin() {
		return fu_coin;
	}

	public void setFu_coin(int fu_coin) {
		this.fu_coin = fu_coin;
	}

	public String getAli_account() {
		return ali_account;
	}

	public void setAli_account(String ali_account) {
		this.ali_account = ali_account;
	}

	public String getAli_name() {
		return ali_name;
	}

	public void setAli_name(String ali_name) {
		this.ali_name = ali_name;
	}

	/**
	 * Every instance reports the same fixed relative path to the base bean.
	 */
	@Override
	public String requestModelUrl() {
		return "/aliPayTrans.do";
	}

}
