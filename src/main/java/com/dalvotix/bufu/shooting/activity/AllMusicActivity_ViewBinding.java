/*
 * Wires AllMusicActivity's annotated fields to views found in the given root view and routes
 * clicks on the title view to the activity's onClick. unbind clears every reference it set, so one
 * binding instance can be unbound only once.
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

public class AllMusicActivity_ViewBinding<T extends AllMusicActivity> implements Unbinder {
  protected T target;

  private View titleClickView;

  @UiThread
  public AllMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mNotView = Utils.findRequiredView(source, R.id.not, "field 'mNotView'");
    View view;
    // The title view is both a field and a click target, so it is looked up once, cast to TextView
    // and kept in titleClickView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.musicTitle, "field 'mTitleView' and method 'onClick'");
    target.mTitleView = Utils.castView(view, R.id.musicTitle, "field 'mTitleView'", TextView.class);
    titleClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mArrowView = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowView'");
    target.mFolderView = Utils.findRequiredView(source, R.id.folderLay, "field 'mFolderView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarView = null;
    target.mNotView = null;
    target.mTitleView = null;
    target.mArrowView = null;
    target.mFolderView = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;

    this.target = null;
  }
}
