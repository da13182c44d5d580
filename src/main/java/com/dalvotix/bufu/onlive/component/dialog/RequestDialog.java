/*
 * Loading dialog plus a Builder that inflates its layout, sets the message text and wires
 * dismissal. Callers configure the Builder with setMessage and setOnDismissListener, then call
 * build; getDialog and dismiss rely on build having run, since dialog stays null until then.
 * onDialogDismiss reads dismissListener when it runs rather than copying it at build time, so a
 * listener set after build is still the one used.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;

/**
 * 用于数据加载时显示的Dialog
 */
public class RequestDialog extends Dialog {

	public RequestDialog(Context context) {
		super(context);
	}

	public RequestDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private TextView messageView;
		private String message;
		private Context context;
		private RequestDialog dialog;
		private View contentView;
		OnDismissListener dismissListener;

		public Builder(Context context) {
			this.context = context;
			// Default text shown when setMessage is never called.
			this.message = "\u6b63\u5728\u53d1\u8d77\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u5019\uff01";
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public RequestDialog build() {
			dialog = new RequestDialog(context, R.style.Dialog);
			contentView = dialog.getLayoutInflater().inflate(R.layout.widget_request_dialog, null);
			dialog.addContentView(contentView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT));
			messageView = (TextView) contentView.findViewById(R.id.text);
			messageView.setText(message);
			// A touch outside the dialog cancels it, which also dismisses it.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(contentView);
			dialog.setOnDismissListener(DialogDismissForwarder.create(this));
			return dialog;
		}

		// Forwards the dialog's dismiss event to the listener set on this builder, if any
		void onDialogDismiss(DialogInterface dialogInterface) {
			if (dismissListener != null) {
				dismissListener.onDismiss(dialogInterface);
			}
		}

		public RequestDialog getDialog() {
			return dialog;
		}

		/**
		 * Requires build to have run; before that, dialog is null.
		 */
		public void dismiss() {
			dialog.dismiss();
		}

		public Builder setOnDismissListener(OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}
	}

}
