/*
 * Success callback for setManager's request: it stores the returned manager state on the card
 * dialog's cardBean, toasts the response message and clears managerPending so the toggle can run
 * again.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.LiveRoomManagerResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.utils.ToastHelper;

final class ManagerSuccessListener implements OnRequestSuccessListener {

    private final UserInfoDialog dialog;

    private ManagerSuccessListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(UserInfoDialog dialog) {
        return new ManagerSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result1) {
        LiveRoomManagerResult result = (LiveRoomManagerResult) result1;
        // Body code 1 stores is_manager 1 and any other code stores 0; showManagerMenu labels its
        // next manager item from this value.
        if (result.getBody().getCode() == 1) {
            dialog.cardBean.setIs_manager(1);
        } else {
            dialog.cardBean.setIs_manager(0);
        }
        ToastHelper.showShort(result.responseMessage);
        dialog.managerPending = false;
    }
}
