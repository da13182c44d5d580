/*
 * Binds LoginPhoneActivity's views from a source view and routes clicks on the get-code and submit
 * views to its onClick, then undoes all of it in unbind. The constructor looks up each required
 * view by id and assigns it into the target's fields, keeping the two clickable views in its own
 * fields so unbind can detach their listeners. unbind may run only once; a second call finds
 * target cleared and throws.
 */
package com.dalvotix.bufu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
	protected T target;

	private View getCodeView;
	private View submitView;

	@UiThread
	public LoginPhoneActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
		target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
		target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", EditText.class);

		View view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCodeView' and method 'onClick'");
		target.mGetCodeView = Utils.castView(view, R.id.getCode, "field 'mGetCodeView'", TextView.class);
		getCodeView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
		// reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitView' and method 'onClick'");
		target.mSubmitView = view;
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so the call fails immediately instead of
		// touching cleared views.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mBarView = null;
		target.mPhoneView = null;
		target.mCodeView = null;
		target.mGetCodeView = null;
		target.mSubmitView = null;

		// Detaching the listeners drops the anonymous listeners' references to target, so the
		// views no longer keep the activity reachable.
		getCodeView.setOnClickListener(null);
		getCodeView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		this.target = null;
	}
}
