/*
 * Binds each of the header's view fields to its child view by resource id when constructed, and
 * sets them all back to null on unbind. The constructor needs the inflated layout to contain every
 * id, because each lookup is a required one. Unbind may run only once, since it clears the stored
 * target and throws if called again.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class ChallengeHomeHeader_ViewBinding<T extends ChallengeHomeHeader> implements Unbinder {
  protected T target;

  @UiThread
  public ChallengeHomeHeader_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView calls throw if an id is missing from the source view, so the layout must
    // define all of these ids.
    target.mVideoPlayView = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'mVideoPlayView'", VideoPlayerView.class);
    target.mShareView = Utils.findRequiredView(source, R.id.share_img, "field 'mShareView'");
    target.mVoteView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'mVoteView'", VoteView.class);
    target.mGoToView = Utils.findRequiredView(source, R.id.to, "field 'mGoToView'");
    target.mSubmitView = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoinView'", TextView.class);
    target.mNumView = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumView'", TextView.class);
    target.mEndView = Utils.findRequiredView(source, R.id.end, "field 'mEndView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayView = null;
    target.mShareView = null;
    target.mVoteView = null;
    target.mGoToView = null;
    target.mSubmitView = null;
    target.mTitleView = null;
    target.mCoinView = null;
    target.mNumView = null;
    target.mEndView = null;

    // Dropping the reference releases the header and marks this binding as already unbound.
    this.target = null;
  }
}
