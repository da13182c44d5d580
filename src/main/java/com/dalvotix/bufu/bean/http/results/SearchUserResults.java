/*
 * Result of a user search: body lists matching users, each with nickname, signature, avatar URL,
 * numeric id and an is_attention value. The result's toString prints the list, which shows each
 * element through UserInfo's own toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class SearchUserResults  extends BaseResult{
	
	private List<UserInfo> body;
	
	public SearchUserResults() {
		super();
	}

	public List<UserInfo> getBody() {
		return body;
	}

	public void setBody(List<UserInfo> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "SearchUserResults [body=" + body + "]";
	}

	/**
	 * Non-static inner class, so constructing a UserInfo in code needs an enclosing
	 * SearchUserResults instance.
	 */
	public class UserInfo {
		
		private String nick_name;
		private String signature;
		/**
		 * Primitive int, so it reads 0 until setIs_attention is called.
		 */
		private int is_attention;
		private long id;
		private String avatars_url;
		
		public UserInfo() {
			super();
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

		public int getIs_attention() {
			return is_attention;
		}

		public void setIs_attention(int is_attention) {
			this.is_attention = is_attention;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getAvatars_url() {
			return avatars_url;
		}

		public void setAvatars_url(String avatars_url) {
			this.avatars_url = avatars_url;
		}

		/**
		 * The label in the output is the outer class name, so each element's text starts with
		 * SearchUserResults followed by its fields.
		 */
		@Override
		public String toString() {
			return "SearchUserResults [nick_name=" + nick_name + ", signature="
					+ signature + ", is_attention=" + is_attention + ", id="
					+ id + ", avatars_url=" + avatars_url + "]";
		}

	}
	
}
