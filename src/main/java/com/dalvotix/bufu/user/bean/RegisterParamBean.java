/*
 * Holds the request parameters for registration: a RegisterUserBean, the SMS verification code and
 * a terminal type. requestModelUrl returns the register_opt action path. The user bean can only be
 * set through the constructor, while the code and terminal type also have setters.
 */
package com.dalvotix.bufu.user.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class RegisterParamBean extends BaseRequest {
	private RegisterUserBean userBean;
	private String validate;		//短信验证码
	private String terminal_type;

	public RegisterParamBean(RegisterUserBean userBean, String validate,String terminal_type) {
		super();
		this.userBean = userBean;
		this.validate = validate;
		this.terminal_type = terminal_type;
	}

	public String getTerminal_type() {
		return terminal_type;
	}

	public void setTerminal_type(String terminal_type) {
		this.terminal_type = terminal_type;
	}

	public String getValidate() {
		return validate;
	}

	public RegisterUserBean getUserBean() {
		return userBean;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	/**
	 * Prints only the user bean and the verification code; terminal_type is left out of the
	 * string.
	 */
	@Override
	public String toString() {
		return "RegisterParamBean [userBean=" + userBean + ", validate="
				+ validate + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/user/register_opt.action";
	}

}
