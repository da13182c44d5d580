/*
 * Assigns the activity's view fields from the source view by id and routes title clicks to the
 * activity's onClick. unbind clears those fields and the click listener, and may run only once.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class AllWorksActivity_ViewBinding<T extends AllWorksActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View titleView;

  @UiThread
  public AllWorksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mNotView = Utils.findRequiredView(source, R.id.not, "field 'mNotView'");
    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.videoTitle, "field 'mTitleView' and method 'onClick'");
    target.mTitleView = Utils.castView(view, R.id.videoTitle, "field 'mTitleView'", TextView.class);
    titleView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mArrowView = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowView'");
    target.mFolderView = Utils.findRequiredView(source, R.id.folderLay, "field 'mFolderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBarView = null;
    target.mNotView = null;
    target.mTitleView = null;
    target.mArrowView = null;
    target.mFolderView = null;

    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
