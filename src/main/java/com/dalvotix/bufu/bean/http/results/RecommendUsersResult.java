/*
 * A result whose body, RecommendUsers, pairs one RecommendMediaBean with a list of
 * RecommendUsersBean entries. The outer toString nests the body's own toString output inside its
 * brackets.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUsersBean;

import java.util.List;

public class RecommendUsersResult extends BaseResultBean {

	private RecommendUsers body;

	public RecommendUsers getBody() {
		return body;
	}

	public void setBody(RecommendUsers body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "RecommendUsersResult [body=" + body + "]";
	}

	/**
	 * A static nested class, so it can be created without an enclosing RecommendUsersResult. media
	 * and users are set independently, and either may be null.
	 */
	public static class RecommendUsers {
		private RecommendMediaBean media;

		private List<RecommendUsersBean> users;

		public RecommendMediaBean getMedia() {
			return media;
		}

		public void setMedia(RecommendMediaBean media) {
			this.media = media;
		}

		public List<RecommendUsersBean> getUsers() {
			return users;
		}

		public void setUsers(List<RecommendUsersBean> users) {
			this.users = users;
		}

		@Override
		public String toString() {
			return "RecommendUsers [media=" + media + ", users=" + users + "]";
		}

	}
}
