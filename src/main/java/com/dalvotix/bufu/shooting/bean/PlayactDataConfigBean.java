/*
 * Holds a list of PlayactDataBean entries under datas. The list stays null until setDatas is
 * called.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class PlayactDataConfigBean {
	private List<PlayactDataBean> datas;

	public List<PlayactDataBean> getDatas() {
		return datas;
	}

	public void setDatas(List<PlayactDataBean> datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		return "PlayactDataConfigBean [datas=" + datas + "]";
	}
}
