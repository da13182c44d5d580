/*
 * Binds the horizontal PK result dialog's views to its fields and routes the closed_btn click to
 * the dialog's onClick. The constructor looks up twenty views in the given source. Labels are
 * fetched as TextView or HeaderView, while the win marks, icons and the energy and light layouts
 * stay plain View, since the dialog only changes their visibility. The close button has no field,
 * so it is kept only in closeView. unbind clears every field, detaches the click listener and then
 * the target, and throws if it is called a second time.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * Keeps the dialog in target so unbind can null each field it set, and keeps the close view so it
 * can detach that listener.
 */
public class LivePkHorizontalResultDialog_ViewBinding<T extends LivePkHorizontalResultDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public LivePkHorizontalResultDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required; a missing id, or a view that is not of the requested type,
        // fails during construction.
        target.mLeftHeadView = Utils.findRequiredViewAsType(source, R.id.pk_header_left, "field 'mLeftHeadView'", HeaderView.class);
        target.mLeftCoinView = Utils.findRequiredViewAsType(source, R.id.left_coin, "field 'mLeftCoinView'", TextView.class);
        target.mLeftSupportView = Utils.findRequiredViewAsType(source, R.id.left_support, "field 'mLeftSupportView'", TextView.class);
        // These are fetched without a type check because only visibility is used on them, so any
        // view type works in the layout.
        target.mLeftWinView = Utils.findRequiredView(source, R.id.left_win, "field 'mLeftWinView'");
        target.mLeftIcoView = Utils.findRequiredView(source, R.id.left_ico, "field 'mLeftIcoView'");
        target.mLeftEnergyLayout = Utils.findRequiredView(source, R.id.left_energy_lay, "field 'mLeftEnergyLayout'");
        target.mLeftLightLayout = Utils.findRequiredView(source, R.id.left_light_lay, "field 'mLeftLightLayout'");
        target.mLeftEnergyView = Utils.findRequiredViewAsType(source, R.id.left_energy, "field 'mLeftEnergyView'", TextView.class);
        target.mLeftLightView = Utils.findRequiredViewAsType(source, R.id.left_light, "field 'mLeftLightView'", TextView.class);
        target.mRightHeadView = Utils.findRequiredViewAsType(source, R.id.pk_header_right, "field 'mRightHeadView'", HeaderView.class);
        target.mRightCoinView = Utils.findRequiredViewAsType(source, R.id.right_coin, "field 'mRightCoinView'", TextView.class);
        target.mRightSupportView = Utils.findRequiredViewAsType(source, R.id.right_support, "field 'mRightSupportView'", TextView.class);
        target.mRightWinView = Utils.findRequiredView(source, R.id.right_win, "field 'mRightWinView'");
        target.mRightIcoView = Utils.findRequiredView(source, R.id.right_ico, "field 'mRightIcoView'");
        target.mRightEnergyLayout = Utils.findRequiredView(source, R.id.right_energy_lay, "field 'mRightEnergyLayout'");
        target.mRightLightLayout = Utils.findRequiredView(source, R.id.right_light_lay, "field 'mRightLightLayout'");
        target.mRightEnergyView = Utils.findRequiredViewAsType(source, R.id.right_energy, "field 'mRightEnergyView'", TextView.class);
        target.mRightLightView = Utils.findRequiredViewAsType(source, R.id.right_light, "field 'mRightLightView'", TextView.class);
        target.mUserNumView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mUserNumView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);

        View view;
        // The description names only the method, because closed_btn is never stored on the dialog,
        // only in closeView.
        view = Utils.findRequiredView(source, R.id.closed_btn, "method 'onClick'");
        closeView = view;
        // The debouncing listener collapses rapid repeated taps so onClick, which calls
        // dismissListener and dismiss, does not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already released, so a second unbind throws and does
        // not act on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLeftHeadView = null;
        target.mLeftCoinView = null;
        target.mLeftSupportView = null;
        target.mLeftWinView = null;
        target.mLeftIcoView = null;
        target.mLeftEnergyLayout = null;
        target.mLeftLightLayout = null;
        target.mLeftEnergyView = null;
        target.mLeftLightView = null;
        target.mRightHeadView = null;
        target.mRightCoinView = null;
        target.mRightSupportView = null;
        target.mRightWinView = null;
        target.mRightIcoView = null;
        target.mRightEnergyLayout = null;
        target.mRightLightLayout = null;
        target.mRightEnergyView = null;
        target.mRightLightView = null;
        target.mUserNumView = null;
        target.mTimeView = null;

        // Removing the listener drops the anonymous class's reference to target before the final
        // field is cleared, so the view no longer holds the dialog.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
