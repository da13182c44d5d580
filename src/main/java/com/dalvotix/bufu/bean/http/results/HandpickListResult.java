/*
 * Holds a featured works response: one HandpickList body with a search_name, a media list of
 * HandpickBean and a special list of HandpickOtherBean, and toString on the outer class nests the
 * inner one's.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;

import java.util.List;

/**
 * 获取精选作品列表
 * */
public class HandpickListResult extends BaseResultBean {

	private HandpickList body;

	public HandpickList getBody() {
		return body;
	}

	public void setBody(HandpickList body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Plain concatenation, so an unset body prints as "null".
		return "HandpickListResult [body=" + body + "]";
	}

	/**
	 * 精选列表底层
	 * */
	public static class HandpickList {
		private String search_name;// 选中名字
		private List<HandpickBean> media;
		/**
		 * Both lists are stored as given by their setters, so changes to the caller's list show up
		 * here.
		 */
		private List<HandpickOtherBean> special;

		public String getSearch_name() {
			return search_name;
		}

		public void setSearch_name(String search_name) {
			this.search_name = search_name;
		}

		public List<HandpickBean> getMedia() {
			return media;
		}

		public void setMedia(List<HandpickBean> media) {
			this.media = media;
		}

		public List<HandpickOtherBean> getSpecial() {
			return special;
		}

		public void setSpecial(List<HandpickOtherBean> special) {
			this.special = special;
		}

		@Override
		public String toString() {
			return "HandpickList [search_name=" + search_name + ", media=" + media + ", special=" + special + "]";
		}

	}
}
