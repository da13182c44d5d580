/*
 * Result of the competition home page request, a list of entries each with an id and a background
 * picture URL.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

/**
 * <br>功能简述:赛事首页实体类
 */
public class GameHomeResult extends BaseResult {

	private List<GameHome> body;

	public List<GameHome> getBody() {
		return body;
	}

	public void setBody(List<GameHome> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "GameHomeResult [body=" + body + "]";
	}
	
	/**
	 * Static nested, so a GameHome can be created without a GameHomeResult, unlike the inner body
	 * classes of the other results.
	 */
	public static class GameHome {
		
		/**
		 * Primitive long, so an entry whose id was never set reads 0.
		 */
		private long id;
		
		private String bg_picture;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getBg_picture() {
			return bg_picture;
		}

		public void setBg_picture(String bg_picture) {
			this.bg_picture = bg_picture;
		}
		
		@Override
		public String toString() {
			return "GameHome [id=" + id + ", bg_picture="
					+ bg_picture + "]";
		}

	}
	
}
