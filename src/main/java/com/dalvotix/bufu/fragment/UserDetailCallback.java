package com.dalvotix.bufu.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.OtherUserDetailBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;

/**
 * Answer to the request for the user's own profile: the session and the header take the new
 * user info, and the loading spinner gives way to the setting button again.
 */
final class UserDetailCallback extends OnRequestSimpleListener<OtherUserDetailBean> {
    private final MyinfoFragment fragment;

    UserDetailCallback(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(OtherUserDetailBean result) {
        hideRefresh();
        if (result.getBody() == null || result.getBody().getUser_info() == null) {
            return;
        }
        UserInfoBean userInfo = result.getBody().getUser_info();
        fragment.userInfo = userInfo;
        UserSession.getInstance().setUserInfo(userInfo);
        fragment.profileView.setData(userInfo);
        fragment.refreshCounts();
    }

    @Override
    public void onError(int code, String msg) {
        hideRefresh();
        ToastUtils.show(fragment.getActivity(), msg);
    }

    private void hideRefresh() {
        fragment.loadingImage.clearAnimation();
        fragment.loadingImage.setVisibility(View.GONE);
        fragment.settingButton.setVisibility(View.VISIBLE);
    }
}
