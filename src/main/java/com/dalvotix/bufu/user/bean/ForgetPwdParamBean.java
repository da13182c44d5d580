/*
 * Holds the request parameters for the forgotten-password call: a mobile number, plus
 * requestModelUrl, which returns the forget_opt action path the request is sent to.
 */
package com.dalvotix.bufu.user.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 *  忘记密码
 */
public class ForgetPwdParamBean extends BaseRequest {
	//手机号
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public ForgetPwdParamBean(){}
	public ForgetPwdParamBean(String mobile) {
		super();
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		return "ForgetPwdParamBean [mobile=" + mobile + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/user/forget_opt.action";
	}

}
