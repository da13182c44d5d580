/*
 * Holds a user profile shown to another user: nickname, whether the viewer follows this user,
 * registration time, avatar and auth image. Access is only through plain getters and setters.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 其他类型的用户信息bean
 */
public class SomeUserBean {

	private String nick_name;// 用户昵称

	/**
	 * An int flag rather than a boolean; this class does not limit it to any set of values.
	 */
	private int is_attention;// 是否被当前登录用户关注

	/**
	 * Held as a String, so no date parsing or format check happens here.
	 */
	private String register_time;// 注册时间

	private String avatars_url;//头像
	
	private String auth_image;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public int getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(int is_attention) {
		this.is_attention = is_attention;
	}

	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}

	public String getAvatars_url() {
		return avatars_url;
	}

	public void setAvatars_url(String avatars_url) {
		this.avatars_url = avatars_url;
	}

	
	
	public String getAuth_image() {
		return auth_image;
	}

	public void setAuth_image(String auth_image) {
		this.auth_image = auth_image;
	}

	@Override
	public String toString() {
		// Prints four of the five fields; auth_image does not appear in this output.
		return "SomeActivityUserBean [nick_name=" + nick_name + ", is_attention=" + is_attention + ", register_time="
				+ register_time + ", avatars_url=" + avatars_url + "]";
	}

}
