/*
 * Fills the five child-view fields of a PkLiveMiddle from source by id, and unbind nulls them
 * again. Each lookup fails at once if the id is missing or the view has another type. Unlike
 * PkLiveMainView's binding, no listeners are set, so unbind only clears fields; a second unbind
 * throws IllegalStateException.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.LiveUserInView;
import com.dalvotix.bufu.onlive.component.chat.LiveChatView;
import com.dalvotix.bufu.onlive.component.gift.SeriesLeftGiftView;
import com.dalvotix.bufu.onlive.component.gift.SeriesRightGiftView;

public class PkLiveMiddle_ViewBinding<T extends PkLiveMiddle> implements Unbinder {
    protected T target;

    @UiThread
    public PkLiveMiddle_ViewBinding(T target, View source) {
        this.target = target;

        target.mLeftChatView = Utils.findRequiredViewAsType(source, R.id.left_chat, "field 'mLeftChatView'", LiveChatView.class);
        target.mRightChatView = Utils.findRequiredViewAsType(source, R.id.right_chat, "field 'mRightChatView'", LiveChatView.class);
        target.mLeftSeriesView = Utils.findRequiredViewAsType(source, R.id.left_gift, "field 'mLeftSeriesView'", SeriesLeftGiftView.class);
        target.mRightSeriesView = Utils.findRequiredViewAsType(source, R.id.right_gift, "field 'mRightSeriesView'", SeriesRightGiftView.class);
        target.mInRoomView = Utils.findRequiredViewAsType(source, R.id.in_room, "field 'mInRoomView'", LiveUserInView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLeftChatView = null;
        target.mRightChatView = null;
        target.mLeftSeriesView = null;
        target.mRightSeriesView = null;
        target.mInRoomView = null;

        // Clearing target last keeps the guard above accurate for any later call.
        this.target = null;
    }
}
