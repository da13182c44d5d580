/*
 * Holds the list of MvFileBean entries under mvs. The no-argument constructor leaves the list null
 * until setMvs or a parser fills it.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class MvFileConfigBean {
	private List<MvFileBean> mvs;
	
	public MvFileConfigBean() {
		super();
	}

	public MvFileConfigBean(List<MvFileBean> mvs) {
		super();
		this.mvs = mvs;
	}

	public List<MvFileBean> getMvs() {
		return mvs;
	}

	public void setMvs(List<MvFileBean> mvs) {
		this.mvs = mvs;
	}

	@Override
	public String toString() {
		return "MvFileConfigBean [mvs=" + mvs + "]";
	}
}
