/*
 * ButterKnife-style binder that fills VideoHeaderPlay's three view fields from the inflated layout
 * and routes vote view clicks to its onClick. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind clears the fields and the click listener, and a second unbind throws.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoHeaderPlay_ViewBinding<T extends VideoHeaderPlay> implements Unbinder {
  protected T target;

  private View voteClickView;

  @UiThread
  public VideoHeaderPlay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDevelopView = Utils.findRequiredViewAsType(source, R.id.develop, "field 'mDevelopView'", DevelopGraduallyView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'mPlayerView'", VideoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.vote_view, "field 'mVoteView' and method 'onClick'");
    target.mVoteView = Utils.castView(view, R.id.vote_view, "field 'mVoteView'", VoteView.class);
    voteClickView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to onClick.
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
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDevelopView = null;
    target.mPlayerView = null;
    target.mVoteView = null;

    voteClickView.setOnClickListener(null);
    voteClickView = null;

    this.target = null;
  }
}
