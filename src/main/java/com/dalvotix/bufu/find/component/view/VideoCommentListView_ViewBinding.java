/*
 * ButterKnife binding for VideoCommentListView. It looks up five required views by id, assigns
 * them to the view's fields, and wires the close button to the view's onClick through a debouncing
 * listener. The close view is also kept in closeViewRef, so unbind can remove that click listener.
 * unbind nulls the target's fields and both references; calling it twice throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.find.component.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.find.component.VideoChatEditView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class VideoCommentListView_ViewBinding<T extends VideoCommentListView> implements Unbinder {

  protected T target;

  private View closeViewRef;

  @UiThread
  public VideoCommentListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'mCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    // The close button is looked up as a plain View because its field is typed View. The error
    // message names both the field and the onClick method that depend on it.
    // DebouncingOnClickListener drops clicks that come in quick succession and forwards the rest
    // to target.onClick.
    closeViewRef = Utils.findRequiredView(source, R.id.closed_btn, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = closeViewRef;
    ((View) closeViewRef).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChatEditView = Utils.findRequiredViewAsType(source, R.id.chatEdit, "field 'mChatEditView'", VideoChatEditView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentNum = null;
    target.mRecyclerView = null;
    target.mCloseView = null;
    target.mChatEditView = null;
    target.bgImage = null;

    // Removing the listener stops later clicks from reaching the unbound target.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;

    this.target = null;
  }
}
