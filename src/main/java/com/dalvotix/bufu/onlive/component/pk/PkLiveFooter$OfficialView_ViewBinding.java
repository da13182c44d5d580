/*
 * Connects the views of PkLiveFooter.OfficialView to an inflated layout and later releases them.
 * The constructor looks up the left and right gift, progress, bubble and text views by id and
 * stores each in the target's fields, and unbind clears those fields and then its own reference to
 * the target.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class PkLiveFooter$OfficialView_ViewBinding<T extends PkLiveFooter.OfficialView> implements Unbinder {
    protected T target;

    @UiThread
    public PkLiveFooter$OfficialView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helpers, so a missing id or a view
        // of the wrong type fails here rather than leaving a null field to surface later.
        target.mLeftGiftView = Utils.findRequiredView(source, R.id.left_gift, "field 'mLeftGiftView'");
        target.mLeftProgressView = Utils.findRequiredViewAsType(source, R.id.left_progress, "field 'mLeftProgressView'", LiveOfficialProgressBar.class);
        target.mLeftBubbleView = Utils.findRequiredViewAsType(source, R.id.left_bubble, "field 'mLeftBubbleView'", BubbleView.class);
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextView'", TextView.class);
        target.mRightGiftView = Utils.findRequiredView(source, R.id.right_gift, "field 'mRightGiftView'");
        target.mRightProgressView = Utils.findRequiredViewAsType(source, R.id.right_progress, "field 'mRightProgressView'", LiveOfficialProgressBar.class);
        target.mRightBubbleView = Utils.findRequiredViewAsType(source, R.id.right_bubble, "field 'mRightBubbleView'", BubbleView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target reference is cleared at the end, so a second unbind reaches this check and
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLeftGiftView = null;
        target.mLeftProgressView = null;
        target.mLeftBubbleView = null;
        target.mLeftTextView = null;
        target.mRightGiftView = null;
        target.mRightProgressView = null;
        target.mRightBubbleView = null;
        target.mRightTextView = null;

        this.target = null;
    }
}
