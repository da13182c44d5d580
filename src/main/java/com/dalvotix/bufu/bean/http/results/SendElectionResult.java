/*
 * Holds a reply listing a user's contest entries, each a static nested SendElection made of
 * counts, sizes, ids and text. The same item type sits in two lists, body and result, next to this
 * class's own ok flag and code. Which list a reply fills is not decided here, so readers should
 * check both. SendElection also has a selected flag that fastjson never reads or writes, so it
 * carries local state only.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class SendElectionResult extends BaseResultBean {

	private List<SendElection> body;

	public List<SendElection> getBody() {
		return body;
	}

	public void setBody(List<SendElection> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Shows only body; ok, code and result are left out.
		return "SendElectionResult [body=" + body + "]";
	}

	/**
	 * 我的参赛状态详情
	 */
	public static class SendElection {

		private int cnumber;// 作品被评论数量
		private int height;// 图片高度
		private String create_time;// 作品上传时间
		private int media_duration;// 作品视频 视频时长
		/**
		 * The ids are long, so they hold values beyond the int range.
		 */
		private long id;// 作品id
		private int size;// 作品视频 视频大小
		private long user_id;// 作品拥有者id
		private int bnumber;// 作品被点赞数量
		private String title;// 作品标题
		/**
		 * A colour as text; no format is enforced here.
		 */
		private String back_color;// 作品标题颜色
		private String content;// 作品详情
		private int width;// 作品详图宽度
		private int hot;// 人气值
		private int pnumber;// 排名
		private String hot_img;// 入选排行图标url 为空没有入选
		private String media_url;// 作品url
		private int status;// 作品状态
		private long activity_id;// 赛事id
		private String match_name;// 赛事名
		private long tag_id;//话题id
		private String images_url;
		private String activity_name;
		/**
		 * Excluded from JSON both ways, so it is false after parsing and keeps whatever code sets;
		 * being public, it is read and written directly, with no getter.
		 */
		@JSONField(deserialize = false, serialize = false)
		public boolean selected;//是否被选中
		/**
		 * A separate field from activity_id; the two ids may differ.
		 */
		private long match_id;
		public long getMatch_id() {
			return match_id;
		}
		public void setMatch_id(long match_id) {
			this.match_id = match_id;
		}
		public int getCnumber() {
			return cnumber;
		}
		public void setCnumber(int cnumber) {
			this.cnumber = cnumber;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public int getMedia_duration() {
			return media_duration;
		}
		public void setMedia_duration(int media_duration) {
			this.media_duration = media_duration;
		}
		public long getId() {
			return id;
		}
		public void setId(long id) {
			this.id = id;
		}
		public int getSize() {
			return size;
		}
		public void setSize(int size) {
			this.size = size;
		}
		public long getUser_id() {
			return user_id;
		}
		public void setUser_id(long user_id) {
			this.user_id = user_id;
		}
		public int getBnumber() {
			return bnumber;
		}
		public void setBnumber(int bnumber) {
			this.bnumber = bnumber;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getBack_color() {
			return back_color;
		}
		public void setBack_color(String back_color) {
			this.back_color = back_color;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHot() {
			return hot;
		}
		public void setHot(int hot) {
			this.hot = hot;
		}
		public int getPnumber() {
			return pnumber;
		}
		public void setPnumber(int pnumber) {
			this.pnumber = pnumber;
		}
		public String getHot_img() {
			return hot_img;
		}
		public void setHot_img(String hot_img) {
			this.hot_img = hot_img;
		}
		public String getMedia_url() {
			return media_url;
		}
		public void setMedia_url(String media_url) {
			this.media_url = media_url;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public long getActivity_id() {
			return activity_id;
		}
		public void setActivity_id(long activity_id) {
			this.activity_id = activity_id;
		}
		public String getMatch_name() {
			return match_name;
		}
		public void setMatch_name(String match_name) {
			this.match_name = match_name;
		}
		public long getTag_id() {
			return tag_id;
		}
		public void setTag_id(long tag_id) {
			this.tag_id = tag_id;
		}
		public String getImages_url() {
			return images_url;
		}
		public void setImages_url(String images_url) {
			this.images_url = images_url;
		}
		/**
		 * Declared among the methods; like selected, it is left out of toString.
		 */
		private long video_id;
		public long getVideo_id() {
			return video_id;
		}
		public void setVideo_id(long video_id) {
			this.video_id = video_id;
		}
		public String getActivity_name() {
			return activity_name;
		}
		public void setActivity_name(String activity_name) {
			this.activity_name = activity_name;
		}
		@Override
		public String toString() {
			// Lists every field except selected and video_id, starting with match_id; unset
			// strings print as null.
			return "SendElection [match_id=" + match_id + ", cnumber=" + cnumber + ", height=" + height + ", create_time=" + create_time + ", media_duration=" + media_duration + ", id=" + id + ", size=" + size + ", user_id=" + user_id + ", bnumber=" + bnumber + ", title=" + title + ", back_color=" + back_color + ", content=" + content + ", width=" + width + ", hot=" + hot + ", pnumber=" + pnumber + ", hot_img=" + hot_img + ", media_url=" + media_url + ", status=" + status + ", activity_id=" + activity_id + ", match_name=" + match_name + ", tag_id=" + tag_id + ", images_url=" + images_url + ", activity_name=" + activity_name + "]";
		}

	}

    /**
     * ok and code belong to this class, separate from whatever BaseResultBean carries.
     */
    private boolean ok;
    private int code;
    /**
     * A second list of the same item type as body; the two are filled independently.
     */
    private List<SendElection> result;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SendElection> getResult() {
        return result;
    }

    public void setResult(List<SendElection> result) {
        this.result = result;
    }
}
