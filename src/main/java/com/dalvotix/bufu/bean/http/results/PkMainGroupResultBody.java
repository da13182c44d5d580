/*
 * Holds a list of Long ids and a list of PkMsgBean groups, each set and read on its own; nothing
 * here checks that the two lists match in length or order.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.PkMsgBean;

import java.util.List;

public class PkMainGroupResultBody {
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
		// Concatenates both lists, so a null ids or pkgroups prints as "null".
		return "PkMainGroupResultBody [ids=" + ids + ", pkgroups="
				+ pkgroups + "]";
	}

}
