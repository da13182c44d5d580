/*
 * Wraps one person's media for one contest: the body pairs a list of MediaInfoBean with a
 * SomeUserBean. Both toString methods print nested values directly, so missing parts show as null.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SomeUserBean;

import java.util.List;

public class SomeMediaResult extends BaseResultBean {
	private SomeActivityMedia body;

	public SomeActivityMedia getBody() {
		return body;
	}

	public void setBody(SomeActivityMedia body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Labelled SomeActivityMediaResult rather than with the class name.
		return "SomeActivityMediaResult [body=" + body + "]";
	}

	/**
	 * 某个人某个赛事的媒体id
	 */
	public static class SomeActivityMedia {

		private List<MediaInfoBean> media;
		private SomeUserBean user;

		public List<MediaInfoBean> getMedia() {
			return media;
		}

		public void setMedia(List<MediaInfoBean> media) {
			this.media = media;
		}

		public SomeUserBean getUser() {
			return user;
		}

		public void setUser(SomeUserBean user) {
			this.user = user;
		}

		@Override
		public String toString() {
			return "SomeActivityMedia [media=" + media + ", user=" + user + "]";
		}

	}
}
