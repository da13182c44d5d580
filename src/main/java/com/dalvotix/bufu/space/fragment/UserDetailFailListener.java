package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.utils.ToastUtils;

final class UserDetailFailListener implements OnRequestFailListener {

	/**
	 * This listener holds no state and only shows the error message, so one shared instance serves
	 * every request.
	 */
	private static final UserDetailFailListener INSTANCE = new UserDetailFailListener();

	private UserDetailFailListener() {}

	public static OnRequestFailListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onError(int errorCode, String detailMessage) {
		ToastUtils.show(detailMessage);
	}
}
