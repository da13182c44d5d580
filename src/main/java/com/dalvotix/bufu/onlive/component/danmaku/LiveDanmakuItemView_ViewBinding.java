/*
 * Binds the header, nickname and content child views of a LiveDanmakuItemView to its fields by id;
 * ButterKnife.bind finds this class by its _ViewBinding name. unbind clears the fields again.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveDanmakuItemView_ViewBinding<T extends LiveDanmakuItemView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDanmakuItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or has a different type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.danmaku_header, "field 'mHeaderView'", HeaderView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.danmaku_name, "field 'mNameView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.danmaku_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderView = null;
    target.mNameView = null;
    target.mContentView = null;

    this.target = null;
  }
}
