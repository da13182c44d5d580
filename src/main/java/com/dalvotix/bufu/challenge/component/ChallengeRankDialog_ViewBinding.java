/*
 * Connects ChallengeRankDialog's annotated fields and its close handler to views found in a source
 * view. The constructor fills the title, count and list fields and routes close-button clicks
 * through a debouncing listener to the dialog's onClick. unbind reverses this by nulling those
 * fields and removing the listener, and it throws if called a second time.
 */
package com.dalvotix.bufu.challenge.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChallengeRankDialog_ViewBinding<T extends ChallengeRankDialog> implements Unbinder {
  protected T target;

  private View viewClose;

  @UiThread
  public ChallengeRankDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the text names the field in that error.
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title, "field 'mTitleLayout'");
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumberView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleLayout = null;
    target.mNumberView = null;
    target.mRecyclerView = null;

    // Removing the listener stops later close clicks from reaching a target whose bindings are
    // cleared.
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
