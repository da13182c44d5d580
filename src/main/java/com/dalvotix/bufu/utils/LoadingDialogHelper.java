/*
 * Shows at most one loading dialog at a time for a context and reports how it closed. showDialog
 * builds a dialog only while the dialog field is null, so a second call during display is ignored,
 * message included; DialogDismissListener2 nulls the field again on dismissal. The notifyCancel
 * flag lets that listener tell a dismiss() call from any other close, firing the cancel callback
 * only for the latter.
 */
package com.dalvotix.bufu.utils;

import android.content.Context;

import com.dalvotix.bufu.widget.LoadingDialog;

public class LoadingDialogHelper {

    private Context context;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    LoadingDialog.Builder dialog;


    boolean notifyCancel = true;

    public void show(String msg) {
        showDialog(msg, true);
    }

    public void showDialog(String msg, boolean cancel) {
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(context);
            dialog.setMessage(msg).setMode(1)
                    .setOnDismissListener(
                            DialogDismissListener2.create(LoadingDialogHelper.this)).build().show();
            // With cancel true, back press can still cancel but outside touches are ignored; with
            // false the dialog cannot be cancelled at all.
            if (cancel)
                dialog.getDialog().setCanceledOnTouchOutside(false);
            else
                dialog.getDialog().setCancelable(false);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Cleared so the dismiss listener skips the cancel callback; the listener sets it back
            // to true afterwards.
            notifyCancel = false;
            dialog.dismiss();
        }
    }

    public void setTimeout(long timeout) {
        if (dialog != null) {
            dialog.setProgress(timeout);
        }
    }

    public long getTimeout() {
        return dialog == null ? 0 : dialog.getProgress();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    CancelCallback cancelCallback;


    DismissCallback dismissCallback;


    public void setOnCancelListener(CancelCallback callback) {
        cancelCallback = callback;
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public void clearCallbacks() {
        cancelCallback = null;
        dismissCallback = null;
    }


}
