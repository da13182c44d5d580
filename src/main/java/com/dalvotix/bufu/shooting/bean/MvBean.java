/*
 * Describes one MV resource: folder, name, type, preview icon paths, file count and two audio
 * addresses, each with a getter and setter. It extends ConfigBean and inherits its download state.
 * It adds selector, total and current as runtime-only fields that fastjson skips in both
 * directions.
 */
package com.dalvotix.bufu.shooting.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MvBean extends ConfigBean {
	/** 文件夹名称 */
	private String folder;
	/** mv名称 */
	private String name;
	/** mv类型 */
	private int type;
	/** 预览图标url地址 */
	private String pathn;	
	/** 使用的时候下载后的预览图标 */
	private String pathp;	
	
	/** mv文件数量 */
	private int mv_size;

	/** mv 预览名称 */
	private String pathn_url;

	/** mv 录音声音地址 */
	private String aac;

	/** mv 背景音乐声音地址 */
	private String bg_aac;
	
	/** 选择状态 */
	@JSONField(serialize = false, deserialize = false)
    public int selector;
	/**
	 * The annotation comes before the Javadoc here, but it still applies to total, since
	 * annotations attach to the next declaration.
	 */
	@JSONField(serialize = false, deserialize = false)
	/** 文件大小 */
	public long total;
	/**
	 * As with total, current is neither serialized nor deserialized, so it is 0 after parsing.
	 */
	@JSONField(serialize = false, deserialize = false)
	/** 当前文件大小 */
	public long current;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPathn() {
		return pathn;
	}

	public void setPathn(String pathn) {
		this.pathn = pathn;
	}

	public String getPathp() {
		return pathp;
	}

	public void setPathp(String pathp) {
		this.pathp = pathp;
	}

	public String getPathn_url() {
		return pathn_url;
	}

	public void setPathn_url(String pathn_url) {
		this.pathn_url = pathn_url;
	}

	public String getAac() {
		return aac;
	}

	public void setAac(String aac) {
		this.aac = aac;
	}

	public String getBg_aac() {
		return bg_aac;
	}

	public void setBg_aac(String bg_aac) {
		this.bg_aac = bg_aac;
	}

	public int getMv_size() {
		return mv_size;
	}

	public void setMv_size(int mv_size) {
		this.mv_size = mv_size;
	}
	/**
	 * Ends with ConfigBean's toString, so the inherited state shows last.
	 */
	@Override
	public String toString() {
		return "MvBean{" +
				"name='" + name + '\'' +
				", folder='" + folder + '\'' +
				", type=" + type +
				", pathn='" + pathn + '\'' +
				", pathp='" + pathp + '\'' +
				", pathn_url='" + pathn_url + '\'' +
				", aac='" + aac + '\'' +
				", bg_aac='" + bg_aac + '\'' +
				", mv_size=" + mv_size +
				", selector=" + selector +
				", total=" + total +
				", current=" + current +
				"} " + super.toString();
	}
}
