/*
 * Fills the view's chat edit field from the inflated layout by id and clears it again on unbind.
 * The binding holds its target only until unbind, which may run just once.
 */
package com.dalvotix.bufu.find.component.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.find.component.VideoChatEditView;

/**
 * <b>Package:</b> com.dalvotix.bufu.find.component.view <br>
 * <b>ClassName:</b> VideoEditCommentView_ViewBinding <br>
 */

public class VideoEditCommentView_ViewBinding<T extends VideoEditCommentView> implements Unbinder {
    protected T target;

    @UiThread
    public VideoEditCommentView_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the layout has no chatEdit view or that view is not a VideoChatEditView.
        target.mChatEditView = Utils.findRequiredViewAsType(source, R.id.chatEdit, "field 'mChatEditView'", VideoChatEditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mChatEditView = null;
        this.target = null;
    }
}
