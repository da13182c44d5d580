/*
 * Positive-button handler for the contacts dialog. It dismisses the dialog, then starts the
 * contacts upload through the uploader held by the check listener that created it.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * 功能：点击同意获取通讯录按钮的监听
 */
final class ContactsPermissionClickListener implements DialogInterface.OnClickListener {

    private final ContactsCheckListener listener;

    private ContactsPermissionClickListener(ContactsCheckListener listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(ContactsCheckListener listener) {
        return new ContactsPermissionClickListener(listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.uploader.uploadContacts();
    }
}
