/*
 * Models a followed-live response: the body is a CareLiveBean pairing a list of LiveInfoBean
 * entries with an is_attention flag, and each LiveInfoBean holds one live room's data, from host
 * and place to PK and match details. All fields are reached through plain getters and setters.
 * Only LiveInfoBean overrides toString, so printing the body or this result gives the default form
 * unless BaseResultBean supplies one.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 关注的直播
 */
public class AttentionLiveResult extends BaseResultBean {

	/**
	 * Null until setBody is called, so callers must check it before reading the live list.
	 */
	private CareLiveBean body;

	/**
	 * Body object; it does not override toString, so printing it gives the default Object form
	 * rather than its fields.
	 */
	public static class CareLiveBean {


		/**
		 * setLive keeps the list passed in, not a copy, so edits to that list show up here.
		 */
		private List<LiveInfoBean> live;
		/**
		 * Kept as an int flag at the body level, separate from the is_attention held on each
		 * LiveInfoBean.
		 */
		private int is_attention;


		public List<LiveInfoBean> getLive() {
			return live;
		}

		public void setLive(List<LiveInfoBean> live) {
			this.live = live;
		}

		public int getIs_attention() {
			return is_attention;
		}

		public void setIs_attention(int is_attention) {
			this.is_attention = is_attention;
		}


	}

	/**
	 * One live room entry; every field is mutable and filled through setters, and the care_state
	 * and is_recommend initialisers give the same false and 0 an unset field would have anyway.
	 */
	public static class LiveInfoBean {


		private boolean care_state = false;// 自己加的关注状态

		private int is_recommend = 0;// 是否推荐 1：推荐 0：不推荐


		private String province;
		private String city;
		/**
		 * uid, id and match_id are primitive longs, so an absent value reads as 0 and cannot be
		 * told apart from a real 0.
		 */
		private long uid;
		private String title;
		private String nick_name;
		/**
		 * The time fields are plain strings and nothing in this class parses or checks them, while
		 * pk_duration alone is kept as a long.
		 */
		private String duration_time;
		private String start_time;
		private String avatars_url;
		private String pk_title;
		/**
		 * accept_pk, support_num, status and the other int fields start at 0; their codes are not
		 * interpreted anywhere in this class.
		 */
		private int accept_pk;
		private int support_num;
		private int status;
		private String end_time;
		private long pk_duration;
		private String cover_image;
		private int is_attention;
		private long id;
		private long match_id;

		/**
		 * q_uid is a String although uid is a long, so the two are never compared or converted
		 * here.
		 */
		private String q_uid;
		private int type;

		private String match_name;
		private String tag_image;
		private int match_type;


		private int pk_status;
		private String pk_image;

		private int online_number;

		public int getIs_recommend() {
			return is_recommend;
		}

		public void setIs_recommend(int is_recommend) {
			this.is_recommend = is_recommend;
		}

		public String getMatch_name() {
			return match_name;
		}

		public void setMatch_name(String match_name) {
			this.match_name = match_name;
		}

		public String getTag_image() {
			return tag_image;
		}

		public void setTag_image(String tag_image) {
			this.tag_image = tag_image;
		}

		public int getMatch_type() {
			return match_type;
		}

		public void setMatch_type(int match_type) {
			this.match_type = match_type;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getQ_uid() {
			return q_uid;
		}

		public void setQ_uid(String q_uid) {
			this.q_uid = q_uid;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public long getUid() {
			return uid;
		}

		public void setUid(long uid) {
			this.uid = uid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getDuration_time() {
			return duration_time;
		}

		public void setDuration_time(String duration_time) {
			this.duration_time = duration_time;
		}

		public String getStart_time() {
			return start_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public String getAvatars_url() {
			return avatars_url;
		}

		public void setAvatars_url(String avatars_url) {
			this.avatars_url = avatars_url;
		}

		public String getPk_title() {
			return pk_title;
		}

		public void setPk_title(String pk_title) {
			this.pk_title = pk_title;
		}

		public int getAccept_pk() {
			return accept_pk;
		}

		public void setAccept_pk(int accept_pk) {
			this.accept_pk = accept_pk;
		}

		public int getSupport_num() {
			return support_num;
		}

		public void setSupport_num(int support_num) {
			this.support_num = support_num;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public long getPk_duration() {
			return pk_duration;
		}

		public void setPk_duration(long pk_duration) {
			this.pk_duration = pk_duration;
		}

		public String getCover_image() {
			return cover_image;
		}

		public void setCover_image(String cover_image) {
			this.cover_image = cover_image;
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

		public long getMatch_id() {
			return match_id;
		}

		public void setMatch_id(long match_id) {
			this.match_id = match_id;
		}

		public boolean isCare_state() {
			return care_state;
		}

		public void setCare_state(boolean care_state) {
			this.care_state = care_state;
		}

		public int getPk_status() {
			return pk_status;
		}

		public void setPk_status(int pk_status) {
			this.pk_status = pk_status;
		}

		public String getPk_image() {
			return pk_image;
		}

		public void setPk_image(String pk_image) {
			this.pk_image = pk_image;
		}

		public int getOnline_number() {
			return online_number;
		}

		public void setOnline_number(int online_number) {
			this.online_number = online_number;
		}

		/**
		 * Lists every field in declaration order; String values are wrapped in single quotes and
		 * numbers are not, so a title of abc and uid 5 appear as title='abc' and uid=5, and a null
		 * string prints as 'null'.
		 */
		@Override
		public String toString() {
			return "LiveInfoBean{" +
					"care_state=" + care_state +
					", is_recommend=" + is_recommend +
					", province='" + province + '\'' +
					", city='" + city + '\'' +
					", uid=" + uid +
					", title='" + title + '\'' +
					", nick_name='" + nick_name + '\'' +
					", duration_time='" + duration_time + '\'' +
					", start_time='" + start_time + '\'' +
					", avatars_url='" + avatars_url + '\'' +
					", pk_title='" + pk_title + '\'' +
					", accept_pk=" + accept_pk +
					", support_num=" + support_num +
					", status=" + status +
					", end_time='" + end_time + '\'' +
					", pk_duration=" + pk_duration +
					", cover_image='" + cover_image + '\'' +
					", is_attention=" + is_attention +
					", id=" + id +
					", match_id=" + match_id +
					", q_uid='" + q_uid + '\'' +
					", type=" + type +
					", match_name='" + match_name + '\'' +
					", tag_image='" + tag_image + '\'' +
					", match_type=" + match_type +
					", pk_status=" + pk_status +
					", pk_image='" + pk_image + '\'' +
					", online_number=" + online_number +
					'}';
		}
	}

	/**
	 * Returns the stored body as is, null if setBody was never called.
	 */
	public CareLiveBean getBody() {
		return body;
	}

	public void setBody(CareLiveBean body) {
		this.body = body;
	}
}
