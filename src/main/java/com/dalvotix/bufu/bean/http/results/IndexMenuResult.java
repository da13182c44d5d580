/*
 * Wraps a menu response whose body holds one IndexMenu. Its menu_list carries IndexMenuBean
 * entries with a title, sort, status, type2, related id and link. IndexMenuBean can also be built
 * locally from a title and a type, and writeMenuInfo logs the whole result as JSON.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.tools.LogUtil;

import java.util.List;

public class IndexMenuResult extends BaseResultBean {

	private IndexMenu body;

	public IndexMenu getBody() {
		return body;
	}

	public void setBody(IndexMenu body) {
		this.body = body;
	}

	public static class IndexMenu {
		/**
		 * Null until set, in which case toString prints it as null.
		 */
		private List<IndexMenuBean> menu_list;

		public List<IndexMenuBean> getMenu_list() {
			return menu_list;
		}

		public void setMenu_list(List<IndexMenuBean> menu_list) {
			this.menu_list = menu_list;
		}

		@Override
		public String toString() {
			return "IndexMenu [menu_list=" + menu_list + "]";
		}

	}

	public static class IndexMenuBean {
		private int status;
		private long related_id;
		private String title;
		private int sort;
		/**
		 * id is an int while related_id is a long, so a value above 2,147,483,647 fits related_id
		 * but not id.
		 */
		private int id;
		private int type2;
		private String href_url;

		/**
		 * Needed beside the two-argument constructor, because declaring that one removes Java's
		 * implicit no-argument constructor.
		 */
		public IndexMenuBean() {

		}

		/**
		 * Stores the type argument in type2. status, sort, id and related_id stay 0 and href_url
		 * stays null until their setters run.
		 */
		public IndexMenuBean(String title, int type) {
			this.title = title;
			this.type2 = type;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public long getRelated_id() {
			return related_id;
		}

		public void setRelated_id(long related_id) {
			this.related_id = related_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getType2() {
			return type2;
		}

		public void setType2(int type2) {
			this.type2 = type2;
		}

		public String getHref_url() {
			return href_url;
		}

		public void setHref_url(String href_url) {
			this.href_url = href_url;
		}

		@Override
		public String toString() {
			return "IndexMenuBean [status=" + status + ", related_id="
					+ related_id + ", title=" + title + ", sort=" + sort
					+ ", id=" + id + ", type2=" + type2 + ", href_url="
					+ href_url + "]";
		}

	}

	/**
	 * Chains into IndexMenu.toString and, through the list, into each IndexMenuBean.toString, so
	 * the whole menu appears in one string.
	 */
	@Override
	public String toString() {
		return "IndexMenuResult [body=" + body + "]";
	}

	/**
	 * Serializes this whole result with fastjson through its getters and logs it under the tag
	 * IndexMenuInfo. The (Object) cast fixes which LogUtil.log overload is chosen at compile
	 * time.
	 */
	public void writeMenuInfo(){

		LogUtil.log("IndexMenuInfo", (Object) JSON.toJSONString(this));
	}
}
