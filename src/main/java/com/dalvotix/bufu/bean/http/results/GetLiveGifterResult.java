/*
 * Two-level body: a LiveGifterBean holds the list live_gifters, and each LiveGift entry carries
 * one user's id, nick name, avatar URL, auth image, level and fu_sum. Neither LiveGifterBean nor
 * LiveGift overrides toString, so printing either one gives the default Object text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 获取直播间内礼物贡献
 */
@SuppressWarnings("unused")
public class GetLiveGifterResult extends BaseResultBean {


	private LiveGifterBean body;

	public LiveGifterBean getBody() {
		return body;
	}

	public void setBody(LiveGifterBean body) {
		this.body = body;
	}


	public static class LiveGifterBean {

		private List<LiveGift> live_gifters;

		public List<LiveGift> getLive_gifters() {
			return live_gifters;
		}

		public void setLive_gifters(List<LiveGift> live_gifters) {
			this.live_gifters = live_gifters;
		}

		/**
		 * Static nested class whose six fields match OnLineBean in LiveOnlinerResult field for
		 * field; the two are still separate types and cannot be used in place of each other.
		 */
		public static class LiveGift{

			private String auth_image;//是	头像认证标识 1达人 2明星 3官方认证 无认证或普通用户为空
			private int level; //	是	用户等级图标
			private String nick_name;//	是	会员名
			/**
			 * Primitive ints, so an unset level or fu_sum reads as 0.
			 */
			private int fu_sum;//	是	赠送积分
			private String avatars_url;//	是	头像图片地址
			private long id;//	是	用户ID

			public String getAuth_image() {
				return auth_image;
			}

			public void setAuth_image(String auth_image) {
				this.auth_image = auth_image;
			}

			public int getLevel() {
				return level;
			}

			public void setLevel(int level) {
				this.level = level;
			}

			public String getNick_name() {
				return nick_name;
			}

			public void setNick_name(String nick_name) {
				this.nick_name = nick_name;
			}

			public int getFu_sum() {
				return fu_sum;
			}

			public void setFu_sum(int fu_sum) {
				this.fu_sum = fu_sum;
			}

			public String getAvatars_url() {
				return avatars_url;
			}

			public void setAvatars_url(String avatars_url) {
				this.avatars_url = avatars_url;
			}

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

		}


	}
}
