/*
 * Connects an activity's fields to the views in its layout, and the back buttons to its click
 * handler. The constructor looks up each required view by id in source and assigns it to a field.
 * It routes clicks on both back views through debouncing listeners to target.onClick. unbind
 * clears those fields and listeners, and calling it a second time throws.
 */
package com.dalvotix.bufu.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.challenge.component.ChallengeControlView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChallengeActivity_ViewBinding<T extends ChallengeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still remove the click listener after
   * those fields are set to null.
   */
  private View viewBack1;

  private View viewBack2;

  @UiThread
  public ChallengeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the message names the field it was meant
    // for.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.challengeGridView, "field 'mRefreshView'", RefreshRecyclerView.class);
    target.mTopBack = Utils.findRequiredView(source, R.id.topBack, "field 'mTopBack'");
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.back1, "field 'mBackView1' and method 'onClick'");
    target.mBackView1 = view;
    viewBack1 = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back2, "field 'mBackView2' and method 'onClick'");
    target.mBackView2 = view;
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mControlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'mControlView'", ChallengeControlView.class);
    target.mShadeView = Utils.findRequiredView(source, R.id.shadeView, "field 'mShadeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mTopBack = null;
    target.mLineView = null;
    target.mBackView1 = null;
    target.mBackView2 = null;
    target.mTitleView = null;
    target.mControlView = null;
    target.mShadeView = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the activity.
    viewBack1.setOnClickListener(null);
    viewBack1 = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;

    this.target = null;
  }
}
