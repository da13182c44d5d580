/*
 * Data object for one player entry: status, a disagree_no string, nickname, signature, avatar URL,
 * a long id and a nested FightMainMediaBean. selected is a public flag that fastjson neither
 * writes nor reads, so it starts false and changes only in code.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FightPromotionItemBean {

	private int status;
	private String disagree_no;
	private String nick_name;
	private String signature;
	private String avatars_url;
	private long id;
	/**
	 * Nested media object; it stays null when it is not set.
	 */
	private FightMainMediaBean media;

	/**
	 * Local flag excluded from JSON in both directions.
	 */
	@JSONField(serialize = false, deserialize = false)
	public boolean selected = false;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDisagree_no() {
		return disagree_no;
	}

	public void setDisagree_no(String disagree_no) {
		this.disagree_no = disagree_no;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getAvatars_url() {
		return avatars_url;
	}

	public void setAvatars_url(String avatars_url) {
		this.avatars_url = avatars_url;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public FightMainMediaBean getMedia() {
		return media;
	}

	public void setMedia(FightMainMediaBean media) {
		this.media = media;
	}

	@Override
	public String toString() {
		// The nested media prints through its own toString, or as "null" when it is unset;
		// selected is not printed.
		return "FightPromotionItemBean [status=" + status + ", disagree_no="
				+ disagree_no + ", nick_name=" + nick_name + ", signature="
				+ signature + ", avatars_url=" + avatars_url + ", id=" + id
				+ ", media=" + media + "]";
	}

}
