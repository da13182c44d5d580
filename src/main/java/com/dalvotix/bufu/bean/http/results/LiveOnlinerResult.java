/*
 * Body is an OnlinerBean holding an audience count and a list of OnLineBean viewers, each with an
 * id, nick name, avatar URL, auth image, level and fu_sum. online_number and the size of
 * online_users are stored separately, so nothing here forces them to agree.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 查询当前直播间直播人数
 */
@SuppressWarnings("unused")
public class LiveOnlinerResult extends BaseResultBean {

	private OnlinerBean body;

	public OnlinerBean getBody() {
		return body;
	}

	public void setBody(OnlinerBean body) {
		this.body = body;
	}


	public static class OnlinerBean {

		/**
		 * Primitive int, so a missing count reads 0, while a missing list stays null.
		 */
		private int online_number;//	否	Int	当前直播间观众数量
		private List<OnLineBean> online_users;

		public int getOnline_number() {
			return online_number;
		}

		public void setOnline_number(int online_number) {
			this.online_number = online_number;
		}

		public List<OnLineBean> getOnline_users() {
			return online_users;
		}

		public void setOnline_users(List<OnLineBean> online_users) {
			this.online_users = online_users;
		}

		/**
		 * Static nested class with the same six fields as LiveGift in GetLiveGifterResult; the two
		 * types are distinct and cannot be used in place of each other.
		 */
		public static class OnLineBean{
			private String auth_image;//	是	头像认证标识 1达人 2明星 3官方认证 无认证或普通用户为空
			private int level; //	是	用户等级图标
			private String nick_name;//	是	会员名
			private int fu_sum;//	是	赠送积分
			private String avatars_url;//	是	头像图片地址
			/**
			 * id is a long, while level and fu_sum are ints.
			 */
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
