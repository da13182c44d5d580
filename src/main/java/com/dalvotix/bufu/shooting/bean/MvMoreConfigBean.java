/*
 * Holds a list of MvMoreBean entries under mvs, built like MvFileConfigBean. Its toString uses the
 * MvFileConfigBean label, so log lines from the two look alike.
 */
package com.dalvotix.bufu.shooting.bean;

import com.dalvotix.bufu.bean.http.bean.MvMoreBean;

import java.util.List;

public class MvMoreConfigBean {
	private List<MvMoreBean> mvs;

	public MvMoreConfigBean() {
		super();
	}

	public MvMoreConfigBean(List<MvMoreBean> mvs) {
		super();
		this.mvs = mvs;
	}

	public List<MvMoreBean> getMvs() {
		return mvs;
	}

	public void setMvs(List<MvMoreBean> mvs) {
		this.mvs = mvs;
	}

	@Override
	public String toString() {
		return "MvFileConfigBean [mvs=" + mvs + "]";
	}
}
