/*
 * Carries one set of ranking and display settings as plain fields. Each field has a getter and
 * setter that do no checking. The class implements Serializable, so an instance can pass through
 * Java object serialization, and toString gives a one-line dump of every field.
 */
package com.dalvotix.bufu.bean.http.results;

import java.io.Serializable;
import java.util.Date;

public class ReckonConfig implements Serializable {


	/**
	 * Primitive fields such as id default to 0 when never set, while the String and Date fields
	 * default to null.
	 */
	private long id;

	// 随机出的排名
	private int pnumber;
	// 随机读取的文案
	private String protion;

	// 热门排名的开始排名
	private int hotNumber;

	// 显示次数（TA本人）
	private int showTimes;

	// 展示次数的日期（TA本人）
	private Date showTime;

	// 随机推荐有效天数
	private int rmDays;

	// 新型推荐有效天数
	private int nmDays;

	// 创建时间
	private Date createTime;

	// 更新时间
	private Date updateTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getPnumber() {
		return pnumber;
	}

	public void setPnumber(int pnumber) {
		this.pnumber = pnumber;
	}

	public String getProtion() {
		return protion;
	}

	public void setProtion(String protion) {
		this.protion = protion;
	}

	public int getHotNumber() {
		return hotNumber;
	}

	public void setHotNumber(int hotNumber) {
		this.hotNumber = hotNumber;
	}

	public int getShowTimes() {
		return showTimes;
	}

	public void setShowTimes(int showTimes) {
		this.showTimes = showTimes;
	}

	public Date getShowTime() {
		return showTime;
	}

	/**
	 * The Date reference is stored as given, not copied, so a caller that later changes that Date
	 * object also changes this value.
	 */
	public void setShowTime(Date showTime) {
		this.showTime = showTime;
	}

	public int getRmDays() {
		return rmDays;
	}

	public void setRmDays(int rmDays) {
		this.rmDays = rmDays;
	}

	public int getNmDays() {
		return nmDays;
	}

	public void setNmDays(int nmDays) {
		this.nmDays = nmDays;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and each Date prints through Date.toString, which uses the
		// default time zone.
		return "ReckonConfig [id=" + id + ", pnumber=" + pnumber + ", protion=" + protion + ", hotNumber=" + hotNumber
				+ ", showTimes=" + showTimes + ", showTime=" + showTime + ", rmDays=" + rmDays + ", nmDays=" + nmDays
				+ ", createTime=" + createTime + ", updateTime=" + updateTime + "]";
	}



}
