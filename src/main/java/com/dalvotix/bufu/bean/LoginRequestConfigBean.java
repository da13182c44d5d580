/*
 * Wraps a list of LoginRequestBean entries; the list is stored by reference and stays null until
 * setRequests is called.
 */
package com.dalvotix.bufu.bean;

import java.util.List;

public class LoginRequestConfigBean {
	
	
	private List<LoginRequestBean> requests;

	public List<LoginRequestBean> getRequests() {
		return requests;
	}

	public void setRequests(List<LoginRequestBean> requests) {
		this.requests = requests;
	}

	@Override
	public String toString() {
		return "LoginRequestConfigBean [requests=" + requests + "]";
	}

	
	
	
	

}
