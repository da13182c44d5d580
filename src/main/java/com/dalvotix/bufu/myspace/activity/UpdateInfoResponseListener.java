/*
 * Handles the answer to saving the edited profile: the loading dialog closes on either outcome,
 * and the result is reported through onSaveResult.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.results.UpdateUserInfoResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.PropertyCopier;
import com.dalvotix.bufu.tools.UserSession;

import org.simple.eventbus.EventBus;

/**
 * 保存资料的回应：成功后把修改写进当前用户、通知“我的”页面刷新并关闭页面；失败时提示
 */
final class UpdateInfoResponseListener extends OnRequestSimpleListener<UpdateUserInfoResult> {
    private final PersonEditActivity activity;

    UpdateInfoResponseListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(UpdateUserInfoResult result) {
        dismissLoading();
        // The order matters. The edits are first applied to the activity's user info, then copied
        // onto the session user, and only then is that user posted to "myInfoUpdata" subscribers.
        activity.applyChangesToUserInfo();
        PropertyCopier.copyProperties(UserSession.getUser(), activity.userInfo);
        EventBus.getDefault().post(UserSession.getUser(), "myInfoUpdata");
        // Code 0 with no message reports success just before the screen closes.
        activity.onSaveResult(0, null);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        dismissLoading();
        activity.onSaveResult(code, msg);
    }

    private void dismissLoading() {
        if (activity.loadingDialog.getDialog() != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
    }
}
