/*
 * Result of a message request listing recent contacts: body is a list of entries with nickname,
 * signature, id and avatar URL. For system messages, disagree_no carries the message text and
 * avatars_url the avatar. getNearlyUserList stands apart from body and never reads or changes it.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

/**
 * <br>功能简述:请求返回的消息数据
 */
public class MsgByTimeResult extends BaseResult {

	private List<NearlyUserList> body;

	/**
	 * Returns a new, empty NearlyUserList on every call, bound to this result as its enclosing
	 * instance, and nothing is added to body.
	 */
	public NearlyUserList getNearlyUserList() {
		return new NearlyUserList();
	}

	public List<NearlyUserList> getBody() {
		return body;
	}

	public void setBody(List<NearlyUserList> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "MsgByTimeResult [body=" + body + "]";
	}

	/**
	 * Inner, non-static class whose fields are all Strings, including id.
	 */
	public class NearlyUserList {

		private String nick_name;
		/** 系统消息是消息内容*/
		private String disagree_no;
		private String signature;
		private String id;
		/** 系统消息是头像*/
		private String avatars_url;

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getDisagree_no() {
			return disagree_no;
		}

		public void setDisagree_no(String disagree_no) {
			this.disagree_no = disagree_no;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAvatars_url() {
			return avatars_url;
		}

		public void setAvatars_url(String avatars_url) {
			this.avatars_url = avatars_url;
		}

		@Override
		public String toString() {
			return "NearlyUserList [nick_name=" + nick_name + ", disagree_no="
					+ disagree_no + ", signature=" + signature + ", id=" + id
					+ ", avatars_url=" + avatars_url + "]";
		}

	}

}
