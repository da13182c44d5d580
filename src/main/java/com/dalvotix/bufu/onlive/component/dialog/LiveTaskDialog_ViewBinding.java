/*
 * Binds the task dialog's single task layout field from the source view and clears that field on
 * unbind.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.TaskEverydayLayout;

public class LiveTaskDialog_ViewBinding<T extends LiveTaskDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveTaskDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or is not a TaskEverydayLayout.
    target.mTaskEveryDayLay = Utils.findRequiredViewAsType(source, R.id.task_everyday_lay, "field 'mTaskEveryDayLay'", TaskEverydayLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTaskEveryDayLay = null;

    this.target = null;
  }
}
