/*
 * Connects a PkLiveMainView to the views of its inflated layout. The constructor looks up each id
 * in source, stores the view in the target's field, and wires three views to the target's onClick.
 * unbind later nulls every field and removes those three listeners. Construction is meant for the
 * UI thread, and unbind works once; a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.gift.GiftGifView;
import com.dalvotix.bufu.onlive.component.gift.GiftPageHorizontalView;
import com.dalvotix.bufu.widget.TimeCountDownView;

public class PkLiveMainView_ViewBinding<T extends PkLiveMainView> implements Unbinder {
    /**
     * Null once unbind has run; the guard at the top of unbind relies on this.
     */
    protected T target;

    /**
     * The three clickable views are kept here as well as on the target, so unbind can still clear
     * their listeners after it has nulled the target's fields.
     */
    private View viewLeftOpenGift;

    private View viewRightOpenGift;

    private View viewClose;

    @UiThread
    public PkLiveMainView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field when the id is absent
        // from source. A layout missing any of these ids therefore fails here rather than later
        // with a null field.
        target.mSupportClickView = Utils.findRequiredView(source, R.id.supportClick, "field 'mSupportClickView'");
        // findRequiredViewAsType also casts the found view, and fails if it is not of the given
        // class.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.pk_live_header, "field 'mHeaderView'", PkLiveHeader.class);
        target.mMiddleView = Utils.findRequiredViewAsType(source, R.id.pk_live_middler, "field 'mMiddleView'", PkLiveMiddle.class);
        target.mFooterView = Utils.findRequiredViewAsType(source, R.id.pk_live_footer, "field 'mFooterView'", PkLiveFooter.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownView'", TimeCountDownView.class);
        target.mLeftGiftGifView = Utils.findRequiredViewAsType(source, R.id.left_gift_gif, "field 'mLeftGiftGifView'", GiftGifView.class);
        target.mRightGiftGifView = Utils.findRequiredViewAsType(source, R.id.right_gift_gif, "field 'mRightGiftGifView'", GiftGifView.class);
        view = Utils.findRequiredView(source, R.id.leftOpenGift, "field 'mLeftOpenGift' and method 'onClick'");
        target.mLeftOpenGift = view;
        viewLeftOpenGift = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession. All three
        // clickable views share the target's single onClick, which must tell them apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightOpenGift, "field 'mRightOpenGift' and method 'onClick'");
        target.mRightOpenGift = view;
        viewRightOpenGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLeftGiftLayout = Utils.findRequiredView(source, R.id.leftGiftLay, "field 'mLeftGiftLayout'");
        target.mLeftGiftNameView = Utils.findRequiredViewAsType(source, R.id.leftGiftName, "field 'mLeftGiftNameView'", TextView.class);
        target.mRightGiftLayout = Utils.findRequiredView(source, R.id.rightGiftLay, "field 'mRightGiftLayout'");
        target.mRightGiftNameView = Utils.findRequiredViewAsType(source, R.id.rightGiftName, "field 'mRightGiftNameView'", TextView.class);
        target.mGiftMaskView = Utils.findRequiredView(source, R.id.gift_mask, "field 'mGiftMaskView'");
        target.mLeftGiftView = Utils.findRequiredViewAsType(source, R.id.left_gift_page, "field 'mLeftGiftView'", GiftPageHorizontalView.class);
        target.mRightGiftView = Utils.findRequiredViewAsType(source, R.id.right_gift_page, "field 'mRightGiftView'", GiftPageHorizontalView.class);
        // The close view uses the same debounced onClick path as the two open-gift views.
        view = Utils.findRequiredView(source, R.id.close, "field 'mCloseView' and method 'onClick'");
        target.mCloseView = view;
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadView'", LivePkLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target doubles as the bound flag: null means unbind already ran, so a repeated call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSupportClickView = null;
        target.mHeaderView = null;
        target.mMiddleView = null;
        target.mFooterView = null;
        target.mCountdownView = null;
        target.mLeftGiftGifView = null;
        target.mRightGiftGifView = null;
        target.mLeftOpenGift = null;
        target.mRightOpenGift = null;
        target.mLeftGiftLayout = null;
        target.mLeftGiftNameView = null;
        target.mRightGiftLayout = null;
        target.mRightGiftNameView = null;
        target.mGiftMaskView = null;
        target.mLeftGiftView = null;
        target.mRightGiftView = null;
        target.mCloseView = null;
        target.mLoadView = null;

        // The anonymous listeners capture target. Removing them means the views no longer keep the
        // target reachable through them.
        viewLeftOpenGift.setOnClickListener(null);
        viewLeftOpenGift = null;
        viewRightOpenGift.setOnClickListener(null);
        viewRightOpenGift = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        // Cleared last, so any later unbind call hits the guard above.
        this.target = null;
    }
}
