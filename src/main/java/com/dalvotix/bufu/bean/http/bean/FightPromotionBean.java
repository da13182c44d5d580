/*
 * Data object for one promotion group: ids, status and state ints, judge value, time and color
 * strings, an image, and a list of FightPromotionItemBean players. isInit and isSelect are public
 * fields excluded from fastjson in both directions, so they start false and change only in code.
 * status and state are separate ints; setting one does not touch the other.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FightPromotionBean {

	private long id;
	private int status;
	private int state;
	private int has_judge;
	private String start_time;
	private String group_name;
	/**
	 * sub_match_id is a long like id; an unset value reads as 0.
	 */
	private long sub_match_id;
	private String end_time;
	private String color;
	/**
	 * The getter returns this same list, so any change made through it shows up here.
	 */
	private List<FightPromotionItemBean> playerlist;
	/**
	 * Local flags that JSON never fills; each new instance starts with both false.
	 */
	@JSONField(serialize = false, deserialize = false)
	public boolean isInit = false;
	@JSONField(serialize = false, deserialize = false)
	public boolean isSelect = false;
	private String group_image;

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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public long getSub_match_id() {
		return sub_match_id;
	}

	public void setSub_match_id(long sub_match_id) {
		this.sub_match_id = sub_match_id;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public List<FightPromotionItemBean> getPlayerlist() {
		return playerlist;
	}

	public void setPlayerlist(List<FightPromotionItemBean> playerlist) {
		this.playerlist = playerlist;
	}

	@Override
	public String toString() {
		// group_image, isInit and isSelect are omitted; each player prints through its own
		// toString inside the list.
		return "FightPromotionBean [id=" + id + ", status=" + status
				+ ", state=" + state + ", has_judge=" + has_judge
				+ ", start_time=" + start_time + ", group_name=" + group_name
				+ ", sub_match_id=" + sub_match_id + ", end_time=" + end_time
				+ ", color=" + color + ", playerlist=" + playerlist + "]";
	}

	public String getGroup_image() {
		return group_image;
	}

	public void setGroup_image(String group_image) {
		this.group_image = group_image;
	}
}
