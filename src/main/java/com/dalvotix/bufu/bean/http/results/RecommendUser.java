/*
 * Holds one recommended user's profile fields next to its own responseCode and responseMsg,
 * because it extends no result base class. Every field has a plain getter and setter with no
 * checks.
 */
package com.dalvotix.bufu.bean.http.results;

public class RecommendUser {

	/**
	 * responseCode is a primitive int that defaults to 0, while id and the two status fields are
	 * boxed Integer or Long, so they stay null when a value was never set.
	 */
	private int responseCode;
	private String responseMsg;
	private Long id;
	private String nickName;
	private String avatarsUrl;
	private String signatur;
	private Integer status_a;
	private Integer status_b;
	
	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getAvatarsUrl() {
		return avatarsUrl;
	}

	public void setAvatarsUrl(String avatarsUrl) {
		this.avatarsUrl = avatarsUrl;
	}

	public String getSignatur() {
		return signatur;
	}

	public void setSignatur(String signatur) {
		this.signatur = signatur;
	}

	public Integer getStatus_a() {
		return status_a;
	}

	public void setStatus_a(Integer status_a) {
		this.status_a = status_a;
	}

	public Integer getStatus_b() {
		return status_b;
	}

	public void setStatus_b(Integer status_b) {
		this.status_b = status_b;
	}

	@Override
	public String toString() {
		// Null String and boxed fields print as "null" in this one-line dump.
		return "RecommendUser [responseCode=" + responseCode
				+ ", responseMsg=" + responseMsg + ", id=" + id
				+ ", nickName=" + nickName + ", avatarsUrl=" + avatarsUrl
				+ ", signatur=" + signatur + ", status_a=" + status_a
				+ ", status_b=" + status_b + "]";
	}

	
	
	
	
}
