/*
 * Represents a friend offered for selection, with the id, nickname, mobile, avatar, signature and
 * order_id taken from JSON. isLatelyAt is a local flag that fastjson skips in both directions. The
 * class has only getters, setters and toString.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * function:选择好友信息实体
 */
public class SelectFriendBean {

	private long id;
	private String nick_name;
	private String mobile;
	private String avatars_url;
	private String signature;
	/**
	 * The field is excluded from JSON, so after parsing it stays false. Only the setter or a
	 * direct write to the public field changes it.
	 */
	@JSONField(deserialize = false, serialize = false)
	public boolean isLatelyAt;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAvatars_url() {
		return avatars_url;
	}

	public void setAvatars_url(String avatars_url) {
		this.avatars_url = avatars_url;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public boolean isLatelyAt() {
		return isLatelyAt;
	}

	public void setLatelyAt(boolean isLatelyAt) {
		this.isLatelyAt = isLatelyAt;
	}

	@Override
	public String toString() {
		// Prints every field except order_id.
		return "SelectFriendBean [id=" + id + ", nick_name=" + nick_name + ", mobile=" + mobile + ", avatars_url=" + avatars_url + ", signature="
				+ signature + ", isLatelyAt=" + isLatelyAt + "]";
	}

	private long order_id;

	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

}
