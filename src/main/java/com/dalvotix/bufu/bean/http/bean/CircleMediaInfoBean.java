/*
 * Carries one circle image's id and image URL as a simple data holder.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * <br>功能简述: 圈子的单个图片信息实体类
 */
public class CircleMediaInfoBean {
	private Long id;
	private String images_url;
	
	/**
	 * Unboxes the Long id, so calling this before an id is set throws NullPointerException.
	 */
	public long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getImages_url() {
		return images_url;
	}
	
	public void setImages_url(String images_url) {
		this.images_url = images_url;
	}

	@Override
	public String toString() {
		return "CircleMediaInfoBean [id=" + id + ", images_url="
				+ images_url + "]";
	}
}
