package com.dalvotix.bufu.widget;

import android.content.Context;

/**
 * 通用提示对话框，见ConfirmDialog；Builder与AlertDialogBuilder即ConfirmDialogBuilder。
 */
public class CommonDialog extends ConfirmDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder extends ConfirmDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    public static class AlertDialogBuilder extends ConfirmDialogBuilder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
