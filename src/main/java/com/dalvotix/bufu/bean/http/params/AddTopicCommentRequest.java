/*
 * Request parameters for posting a comment to a topic. They cover the poster's identity, the text
 * and image, mentions, status and type, one attached media item and a tag. No constructor is
 * declared, so each field starts null and is filled through its setter. requestModelUrl returns
 * the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 发表话题帖子
 */
@SuppressWarnings("serial")
public class AddTopicCommentRequest extends BaseParamBean {

	/**
	 * Every field is a String, even the ids, so numeric values travel as text and nothing here
	 * converts or checks them.
	 */
	private String uname;

	private String uid;

	private String buid;

	private String headimg;

	private String topic_id;

	private String content;

	private String image;

	/**
	 * atid and atlist are both free text; this class sets no format for how mentioned users are
	 * listed.
	 */
	private String atid;

	/**
	 * status and type take any String; no allowed values are enforced here.
	 */
	private String status;

	private String type;
	private String atlist;

	/**
	 * The media_ fields together describe one attached media item. Width, height, size and
	 * duration are Strings too, so a caller must supply them already formatted.
	 */
	private String media_id;
	private String media_title;
	private String media_content;
	private String media_url;
	private String media_images_url;
	private String media_images_width;
	private String media_images_height;
	private String media_back_color;
	private String media_size;
	private String media_duration;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBuid() {
		return buid;
	}

	public void setBuid(String buid) {
		this.buid = buid;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAtid() {
		return atid;
	}

	public void setAtid(String atid) {
		this.atid = atid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAtlist() {
		return atlist;
	}

	public void setAtlist(String atlist) {
		this.atlist = atlist;
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}

	public String getMedia_title() {
		return media_title;
	}

	public void setMedia_title(String media_title) {
		this.media_title = media_title;
	}

	public String getMedia_content() {
		return media_content;
	}

	public void setMedia_content(String media_content) {
		this.media_content = media_content;
	}

	public String getMedia_url() {
		return media_url;
	}

	public void setMedia_url(String media_url) {
		this.media_url = media_url;
	}

	public String getMedia_images_url() {
		return media_images_url;
	}

	public void setMedia_images_url(String media_images_url) {
		this.media_images_url = media_images_url;
	}

	public String getMedia_images_width() {
		return media_images_width;
	}

	public void setMedia_images_width(String media_images_width) {
		this.media_images_width = media_images_width;
	}

	public String getMedia_images_height() {
		return media_images_height;
	}

	public void setMedia_images_height(String media_images_height) {
		this.media_images_height = media_images_height;
	}

	public String getMedia_back_color() {
		return media_back_color;
	}

	public void setMedia_back_color(String media_back_color) {
		this.media_back_color = media_back_color;
	}

	public String getMedia_size() {
		return media_size;
	}

	public void setMedia_size(String media_size) {
		this.media_size = media_size;
	}

	public String getMedia_duration() {
		return media_duration;
	}

	public void setMedia_duration(String media_duration) {
		this.media_duration = media_duration;
	}

	@Override
	public String toString() {
		// Lists every field declared above this method; tag_id, declared further down, is not
		// printed.
		return "AddTopicCommentRequest [uname=" + uname + ", uid=" + uid + ", buid=" + buid + ", headimg=" + headimg
				+ ", topic_id=" + topic_id + ", content=" + content + ", image=" + image + ", atid=" + atid
				+ ", status=" + status + ", type=" + type + ", atlist=" + atlist + ", media_id=" + media_id
				+ ", media_title=" + media_title + ", media_content=" + media_content + ", media_url=" + media_url
				+ ", media_images_url=" + media_images_url + ", media_images_width=" + media_images_width
				+ ", media_images_height=" + media_images_height + ", media_back_color=" + media_back_color
				+ ", media_size=" + media_size + ", media_duration=" + media_duration + "]";
	}

	@Override
	public String requestModelUrl() {
		// Fixed relative path for the comment endpoint; the host comes from elsewhere.
		return "/topic/addTopicComment.action";
	}

	/**
	 * Declared after the methods but works like any other field: it starts null until setTag_id is
	 * called.
	 */
	private String tag_id;

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

}
