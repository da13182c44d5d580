package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.PkMsgBean;

import java.util.List;

public class PkMainGroupResultBody {
	/**
	 * ids holds boxed Long values, so single elements may be null.
	 */
	private List<Long> ids;
	private List<PkMsgBean> pkgroups;

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public List<PkMsgBean> getPkgroups() {
		return pkgroups;
	}

	public void setPkgroups(List<PkMsgBean> pkgroups) {
		this.pkgroups = pkgroups;
	}

	@Override
	public String toString() {
		// Calls toString() on both lists, so ids and pkgroups must be non-null here.
		return "PkMainGroupResultBody [ids=" + ids.toString() + ", pkgroups="
				+ pkgroups.toString() + "]";
	}

}
