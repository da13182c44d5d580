/*
 * Handles a successful user detail reply for MainMyspaceFragment by writing into its
 * package-visible userInfo field. A null body shows a wait-error toast. Otherwise the views are
 * updated, then the info is saved to UserManager and saveToSP, and is_live is stored.
 */
package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserDetailBean;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Handles a successful user detail response for {@link MainMyspaceFragment}.
 */
final class UserDetailSuccessListener implements OnRequestSuccessListener {

    private final MainMyspaceFragment fragment;

    private UserDetailSuccessListener(MainMyspaceFragment fragment){
        this.fragment = fragment;
    }

    public static OnRequestSuccessListener create(MainMyspaceFragment fragment){
        return new UserDetailSuccessListener(fragment);
    }

    @Override
    public void onRequestSuccess(Object response) {
        UserDetailBean detailBean = (UserDetailBean) response;
        // The field is assigned before the null check, so a null body also replaces the earlier
        // userInfo with null.
        fragment.userInfo = detailBean.getBody();
        if (fragment.userInfo == null) {
            ToastUtils.show(fragment.getResources().getString(
                    R.string.error_date_wait));
        } else {
            // The views refresh before the info is saved, with the same object used for both.
            fragment.updateUserInfo(fragment.userInfo);
            UserManager.getInstance().setUserInfo(fragment.userInfo);
            fragment.userInfo.saveToSP();
            LogUtil.put("is_live",fragment.userInfo.getIs_live());
        }
    }
}
