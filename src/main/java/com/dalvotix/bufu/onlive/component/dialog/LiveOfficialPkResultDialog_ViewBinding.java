/*
 * Binds the views of an official PK result dialog to that dialog's fields and wires its close
 * button to the dialog's onClick. The constructor looks up twelve typed views and the close view
 * in the given source. unbind undoes all of this, so it can only run after construction and only
 * once; a second call throws.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.RoundnessProgressBar;

/**
 * Holds the dialog it was built for and the close view, so unbind can reverse exactly what the
 * constructor set up.
 */
public class LiveOfficialPkResultDialog_ViewBinding<T extends LiveOfficialPkResultDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public LiveOfficialPkResultDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", RoundnessProgressBar.class);
        target.mLeftHeadView = Utils.findRequiredViewAsType(source, R.id.left_header, "field 'mLeftHeadView'", HeaderView.class);
        target.mLeftIcoView = Utils.findRequiredViewAsType(source, R.id.left_ico, "field 'mLeftIcoView'", ImageView.class);
        target.mLeftCoinView = Utils.findRequiredViewAsType(source, R.id.left_bufu_no, "field 'mLeftCoinView'", TextView.class);
        target.mLeftLightView = Utils.findRequiredViewAsType(source, R.id.left_light, "field 'mLeftLightView'", TextView.class);
        target.mRightHeadView = Utils.findRequiredViewAsType(source, R.id.right_header, "field 'mRightHeadView'", HeaderView.class);
        target.mRightIcoView = Utils.findRequiredViewAsType(source, R.id.right_ico, "field 'mRightIcoView'", ImageView.class);
        target.mRightCoinView = Utils.findRequiredViewAsType(source, R.id.right_bufu_no, "field 'mRightCoinView'", TextView.class);
        target.mRightLightView = Utils.findRequiredViewAsType(source, R.id.right_light, "field 'mRightLightView'", TextView.class);
        target.mWinView = Utils.findRequiredViewAsType(source, R.id.win, "field 'mWinView'", ImageView.class);
        target.mLeftWin = Utils.findRequiredViewAsType(source, R.id.left_win, "field 'mLeftWin'", ImageView.class);
        target.mRightWin = Utils.findRequiredViewAsType(source, R.id.right_win, "field 'mRightWin'", ImageView.class);

        View view;
        // The close button gets only a click handler and no field, so its view is kept in
        // closeView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        closeView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not reach
        // target.onClick twice in a row.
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
        // A null target means unbind already ran; throwing here stops a second call from
        // dereferencing the already cleared closeView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProgressView = null;
        target.mLeftHeadView = null;
        target.mLeftIcoView = null;
        target.mLeftCoinView = null;
        target.mLeftLightView = null;
        target.mRightHeadView = null;
        target.mRightIcoView = null;
        target.mRightCoinView = null;
        target.mRightLightView = null;
        target.mWinView = null;
        target.mLeftWin = null;
        target.mRightWin = null;

        // Detaching the listener first drops the anonymous class's reference to target, so the
        // view no longer keeps the dialog reachable.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
