/*
 * Specializes the PK main screen: listener setup always uses one fixed message type, and group
 * pages are fetched as network requests.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.params.PkGroupParams;
import com.dalvotix.bufu.bean.http.results.PkMsgResultBean;
import com.dalvotix.bufu.http.ObjectRequest;

public class PkWatchFragment extends  PkMainFragment {

	private static final String TAG = "PkWatchFragment";

	private static final String PK_GROUP_MSG_TYPE ="ATTPkGroupMsg";
	/**
	 * The argument is ignored and the fixed type is passed to the parent instead.
	 */
	@Override
	public void setupListeners(String message_type) {
		super.setupListeners(PK_GROUP_MSG_TYPE);

	}

	@Override
	public void requestGroups(int pkType, int page, Long baseId, int type) {
		PkGroupParams params = new PkGroupParams(pkType, page, baseId);
        ObjectRequest request = new ObjectRequest(params, PkMsgResultBean.class, new PkGroupResponseListener(this, type, pkType), this);
        volleyClient.addRequest(request);
	}
}
