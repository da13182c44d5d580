/*
 * Wires a PkLiveHeader to its layout: it finds each bound view by id, assigns it to the matching
 * field and hooks the three avatar areas to onClick. ButterKnife.bind(this) in PkLiveHeader
 * reaches this constructor, and the clickable views are kept so unbind can remove their listeners.
 * unbind clears every field it set and every listener.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class PkLiveHeader_ViewBinding<T extends PkLiveHeader> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can detach the listeners set in the constructor.
     */
    private View leftHeadClickView;
    private View rightHeadClickView;
    private View compereHeaderClickView;

    @UiThread
    public PkLiveHeader_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error thrown when the id is
        // missing from source.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pk_header_left, "field 'mLeftHeadView' and method 'onClick'");
        // castView checks that the found view is a HeaderView; the same object serves as both the
        // field and the click source.
        target.mLeftHeadView = butterknife.internal.Utils.castView(view, R.id.pk_header_left, "field 'mLeftHeadView'", HeaderView.class);
        leftHeadClickView = view;
        // The debouncing listener filters rapid repeat clicks and then passes the view to onClick,
        // which uses its id to choose the left, right or host user.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLeftNameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pk_user_left, "field 'mLeftNameView'", TextView.class);
        target.mLeftCoinView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.left_user_coin, "field 'mLeftCoinView'", TextView.class);
        // Bound as a ViewStub; PkLiveHeader inflates it later, and after that the stub is no
        // longer in the layout.
        target.mLeftLightLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.left_light, "field 'mLeftLightLayout'", ViewStub.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pk_header_right, "field 'mRightHeadView' and method 'onClick'");
        target.mRightHeadView = butterknife.internal.Utils.castView(view, R.id.pk_header_right, "field 'mRightHeadView'", HeaderView.class);
        rightHeadClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRightNameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pk_user_right, "field 'mRightNameView'", TextView.class);
        target.mRightCoinView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_user_coin, "field 'mRightCoinView'", TextView.class);
        target.mRightLightLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_light, "field 'mRightLightLayout'", ViewStub.class);

        target.mContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pk_title_text, "field 'mContentView'", TextView.class);

        // The host layout is bound as a plain View, so clicks on it, not on the inner HeaderView,
        // open the host dialog.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.center_header_lay, "field 'mCompereHeaderLayout' and method 'onClick'");
        target.mCompereHeaderLayout = view;
        compereHeaderClickView = view;
        view.setOnClickListener(new butterknife
                .internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCompereHeaderView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pk_header_center, "field 'mCompereHeaderView'", HeaderView.class);
        target.mCenterNameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.center_user_name, "field 'mCenterNameView'", TextView.class);


        // The red packet icon is also a plain View; the header only changes its visibility.
        target.mRedPacketView = butterknife.internal.Utils.findRequiredView(source, R.id.redPacketIco, "field 'mRedPacketView'");
        target.mRedPacketTimeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.redPacketTime, "field 'mRedPacketTimeView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor assigned is cleared here, one for one.
        target.mLeftHeadView = null;
        target.mLeftNameView = null;
        target.mLeftCoinView = null;
        target.mLeftLightLayout = null;

        target.mRightHeadView = null;
        target.mRightNameView = null;
        target.mRightCoinView = null;
        target.mRightLightLayout = null;
        target.mContentView = null;

        target.mCompereHeaderLayout = null;
        target.mCompereHeaderView = null;
        target.mCenterNameView = null;

        target.mRedPacketView = null;
        target.mRedPacketTimeView = null;

        // Listeners are removed before the click views are dropped, so the views no longer call
        // back into the header.
        this.leftHeadClickView.setOnClickListener(null);
        this.leftHeadClickView = null;
        this.rightHeadClickView.setOnClickListener(null);
        this.rightHeadClickView = null;

        this.compereHeaderClickView.setOnClickListener(null);
        this.compereHeaderClickView = null;

        // Clearing target last marks the binding as used, so any later unbind throws.
        this.target = null;
    }
}
