/*
 * Data object for one group, holding status and judge values, start and end time strings, display
 * fields and a list of FightWorkBean entries. isInit is a public field that fastjson neither
 * writes nor reads, so it is local state that JSON parsing leaves at false on each new instance.
 * playerlist carries the project's CopyProperties annotation with isSet=false.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.interfaces.CopyProperties;

import java.util.List;

public class FightMainStartBean {

	private long id;
	private int status;
	private int has_judge;
	private String start_time;
	private String end_time;
	private String group_name;
	private String signature;
	private String avatars_url;
	private String background_color;
	@CopyProperties(isSet=false)
	private List<FightWorkBean> playerlist;
	private String group_image;
	/**
	 * Not part of the JSON in either direction; every new instance starts false.
	 */
	@JSONField(serialize = false, deserialize = false)
	public boolean isInit = false;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getHas_judge() {
		return has_judge;
	}

	public void setHas_judge(int has_judge) {
		this.has_judge = has_judge;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getAvatars_url() {
		return avatars_url;
	}

	public void setAvatars_url(String avatars_url) {
		this.avatars_url = avatars_url;
	}

	public String getBackground_color() {
		return background_color;
	}

	public void setBackground_color(String background_color) {
		this.background_color = background_color;
	}

	public List<FightWorkBean> getPlayerlist() {
		return playerlist;
	}

	public void setPlayerlist(List<FightWorkBean> playerlist) {
		this.playerlist = playerlist;
	}

	@Override
	public String toString() {
		// end_time, group_image and isInit are not printed; the players print through the list's
		// own toString.
		return "FightMainStartBean [id=" + id + ", status=" + status
				+ ", has_judge=" + has_judge + ", start_time=" + start_time
				+ ", group_name=" + group_name + ", signature=" + signature
				+ ", avatars_url=" + avatars_url + ", background_color="
				+ background_color + ", playerlist=" + playerlist + "]";
	}

	public String getGroup_image() {
		return group_image;
	}

	public void setGroup_image(String group_image) {
		this.group_image = group_image;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

}
