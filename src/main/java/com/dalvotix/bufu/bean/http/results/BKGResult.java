/*
 * Result of the background image request, whose body carries the background image URL.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

/**
 * <br>功能简述:背景请求结果
 */
public class BKGResult extends BaseResult {

	public BKResult body;

	public BKResult getBody() {
		return body;
	}

	public void setBody(BKResult body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BKGResultBean [body=" + body + "]";
	}

	/**
	 * An inner, non-static class, so creating one in code needs an enclosing BKGResult instance.
	 */
	public class BKResult {

		public String bgimg_url;

		public String getBgimg_url() {
			return bgimg_url;
		}

		public void setBgimg_url(String bgimg_url) {
			this.bgimg_url = bgimg_url;
		}

		@Override
		public String toString() {
			return "BKResult [bgimg_url=" + bgimg_url + "]";
		}

	}

}
