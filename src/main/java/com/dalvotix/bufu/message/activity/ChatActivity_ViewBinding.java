/*
 * Looks up the chat screen's title bar, refresh list and input view in the source view, each as a
 * required view of its expected type, and assigns them to the matching fields of ChatActivity.
 * unbind sets those fields and the target to null. A second unbind call throws, because the target
 * is already gone.
 */
package com.dalvotix.bufu.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * 聊天界面的视图绑定
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ChatActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RefreshListView.class);
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ChatEditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarView = null;
        target.mListView = null;
        target.mEditView = null;

        this.target = null;
    }
}
