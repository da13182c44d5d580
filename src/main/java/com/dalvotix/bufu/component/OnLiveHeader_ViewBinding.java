/*
 * ButterKnife binding for OnLiveHeader: the constructor assigns all six view fields from source
 * and forwards head clicks to target.onClick, and unbind clears them. The head view is both a
 * field and a click source, so it is found once, cast to ImageView and kept in headView for
 * unbind.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class OnLiveHeader_ViewBinding<T extends OnLiveHeader> implements Unbinder {
  protected T target;

  private View headView;

  @UiThread
  public OnLiveHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.head, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.head, "field 'mHeadView'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local, "field 'mLocalView'", TextView.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgView'", TextView.class);
    target.mNumView = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumView'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mNameView = null;
    target.mLocalView = null;
    target.mMsgView = null;
    target.mNumView = null;
    target.mImgView = null;

    // Removing the listener drops its captured target, after which headView is released.
    headView.setOnClickListener(null);
    headView = null;

    this.target = null;
  }
}
