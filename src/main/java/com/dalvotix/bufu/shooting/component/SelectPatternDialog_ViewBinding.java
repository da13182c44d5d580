/*
 * Binds three required views of a SelectPatternDialog (live, record and close) to its fields and
 * sends clicks on each to the dialog's single onClick(View), which tells them apart by id. unbind
 * undoes all of this. The constructor runs on the UI thread once the dialog's view tree exists.
 */
package com.dalvotix.bufu.shooting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class SelectPatternDialog_ViewBinding<T extends SelectPatternDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener even after the target's field is set to null.
   */
  private View liveBinding;

  private View recordBinding;

  private View closeBinding;

  @UiThread
  public SelectPatternDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in source; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.live, "field 'mLiveView' and method 'onClick'");
    target.mLiveView = view;
    liveBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'mRecordView' and method 'onClick'");
    target.mRecordView = view;
    recordBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = view;
    closeBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveView = null;
    target.mRecordView = null;
    target.mCloseView = null;

    liveBinding.setOnClickListener(null);
    liveBinding = null;
    recordBinding.setOnClickListener(null);
    recordBinding = null;
    closeBinding.setOnClickListener(null);
    closeBinding = null;

    this.target = null;
  }
}
