/*
 * Shows a LoadingDialog either at once or after a delay, at most one at a time. show either starts
 * an RxJava timer whose action calls showNow on the main thread, or calls showNow directly;
 * subscription and dialog are the shared state that the helper actions and the dismiss listener
 * clear. dismiss cancels a pending timer and closes a visible dialog without reporting it as a
 * cancel.
 */
package com.dalvotix.bufu.utils;

import android.app.Activity;
import android.content.Context;

import com.dalvotix.bufu.widget.LoadingDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog延迟出现
 * 
 */
public class DelayedLoadingDialog {
	private Context context;

	public DelayedLoadingDialog(Context context) {
		this.context = context;
	}

	public void show(String message) {
		show(message, true, 0l);
	}
	public void show(String message, boolean cancelable) {
		show(message, cancelable, 0l);
	}
	public void show(String message, long delay) {
		show(message, true, delay);
	}
	public void show(String message, boolean cancelable, long delay) {
		// A pending timer or visible dialog turns later show calls into no-ops, so dialogs never
		// stack and the later message is dropped.
		if (subscription != null || dialog != null)
			return;
		if (delay > 0) {
			subscription = Observable.timer(
					delay, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnTerminate(ClearSubscriptionAction.create(this))
					.subscribe(DelayedShowAction.create(this, message, cancelable));
		} else {
			showNow(message, cancelable);
		}
	}

    /* package */final void showNow(String message, boolean cancelable) {
		// Showing is skipped for a destroyed activity, and dialog stays null so a later show can
		// still run.
		if (context instanceof Activity && ((Activity) context).isDestroyed())
			return;
		dialog = new LoadingDialog.Builder(context);
		dialog.setMessage(message).setOnDismissListener(DialogDismissListener.create(this)).build().show();
		// With cancelable true only outside touches are blocked and back still cancels; with false
		// the dialog cannot be cancelled by the user at all.
		if (cancelable) {
			dialog.getDialog().setCanceledOnTouchOutside(false);
		} else {
			dialog.getDialog().setCancelable(false);
		}
	}

	LoadingDialog.Builder dialog;

	public void dismiss() {
		if (subscription != null) {
			if (!subscription.isUnsubscribed())
				subscription.unsubscribe();
			subscription = null;
		}
		if (dialog != null) {
			// Clearing notifyOnCancel before dismissing tells the dismiss listener this close came
			// from code, so cancelListener is skipped; the listener resets the flag.
			notifyOnCancel = false;
			dialog.dismiss();
		}
	}

	public void setCancelListener(LoadingDialogHelper.CancelCallback cancelListener) {
		this.cancelListener = cancelListener;
	}
	public void setDismissListener(LoadingDialogHelper.DismissCallback dismissListener) {
		this.dismissListener = dismissListener;
	}
	public void clearListeners() {
		this.cancelListener = null;
		this.dismissListener = null;
	}

	Subscription subscription;

	/**
	 * True means the next dismissal is reported to cancelListener as a user cancel.
	 */
	boolean notifyOnCancel = true;
	LoadingDialogHelper.CancelCallback cancelListener;
	LoadingDialogHelper.DismissCallback dismissListener;
}
