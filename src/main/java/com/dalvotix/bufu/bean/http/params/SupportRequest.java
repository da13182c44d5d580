/*
 * Carries the parameters of a like request, five Long ids plus the nonce_str and sign strings, and
 * names the relative path /media/support2.action through requestModelUrl. Every value is set at
 * construction and can be replaced through its setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 点赞请求参数
 * 
 */
public class SupportRequest extends BaseParamBean {

	private Long media_id;
	private Long auser_id;
	private Long buser_id;
	private Long tag_id;
	private Long match_id;
	
	private String nonce_str;
	private String sign;
	
	/**
	 * All five ids are Long, so passing them in the wrong order still compiles; arguments must
	 * follow media, auser, buser, tag and match, then nonce_str and sign. Nothing here checks for
	 * null, so any of them may be null.
	 */
	public SupportRequest(Long media_id, Long auser_id, Long buser_id, Long tag_id, Long match_id, String nonce_str, String sign) {
		this.media_id = media_id;
		this.auser_id = auser_id;
		this.buser_id = buser_id;
		this.tag_id = tag_id;
		this.match_id = match_id;
		this.nonce_str = nonce_str;
		this.sign = sign;
	}

	public Long getMedia_id() {
		return media_id;
	}

	public void setMedia_id(Long media_id) {
		this.media_id = media_id;
	}

	public Long getAuser_id() {
		return auser_id;
	}

	public void setAuser_id(Long auser_id) {
		this.auser_id = auser_id;
	}

	public Long getBuser_id() {
		return buser_id;
	}

	public void setBuser_id(Long buser_id) {
		this.buser_id = buser_id;
	}

	public Long getTag_id() {
		return tag_id;
	}

	public void setTag_id(Long tag_id) {
		this.tag_id = tag_id;
	}

	public Long getMatch_id() {
		return match_id;
	}

	public void setMatch_id(Long match_id) {
		this.match_id = match_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String requestModelUrl() {
		// The path is fixed and does not depend on any field value.
		return "/media/support2.action";
	}

}
