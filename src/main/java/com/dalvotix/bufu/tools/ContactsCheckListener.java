/*
 * Handles the server reply to the contacts check. When the reply body asks for an upload, it shows
 * a dialog: the positive button starts the uploader's uploadContacts, and the negative button only
 * dismisses.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.http.results.WhetherContactsResult;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.widget.CustomDialog;

/**
 * 首页通讯录请求监听
 */
class ContactsCheckListener extends OnRequestListener {

    /**
     * Package-visible so the positive-button listener can reach the uploader.
     */
    final ContactsUploader uploader;

    ContactsCheckListener(ContactsUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResult((WhetherContactsResult) result);
    }

    public void handleResult(WhetherContactsResult result) {
        // Only need_upload_contact equal to 1 opens the dialog; a null body or any other value
        // does nothing.
        if (result.getBody() != null && result.getBody().getNeed_upload_contact() == 1) {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(uploader.context);
            builder.setPositiveButton(ContactsPermissionClickListener.create(this));
            builder.setNegativeButton(DismissClickListener.getInstance());
            CustomDialog dialog = builder.create();
            builder.setMessage("快来看看有哪些好友在玩不服吧？(需要获取您的通讯录权限)");
            dialog.show();
        }
    }
}
