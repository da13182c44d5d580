/*
 * Holds a name and a notLogin flag, both empty until set; toString prints them under the label
 * ActivitysLoginBean, not the class name.
 */
package com.dalvotix.bufu.bean;

public class LoginActivityBean {

	private String name;
	private boolean notLogin;
	
	

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getNotLogin() {
		return notLogin;
	}

	public void setNotLogin(boolean notLogin) {
		this.notLogin = notLogin;
	}

	@Override
	public String toString() {
		return "ActivitysLoginBean [name=" + name + ", notLogin=" + notLogin
				+ "]";
	}

}
