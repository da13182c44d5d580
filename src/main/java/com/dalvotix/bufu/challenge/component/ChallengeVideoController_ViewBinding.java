/*
 * Connects ChallengeVideoController's annotated fields and click handler to views found in a
 * source view. The constructor fills the nine view fields; the play button and vote view also get
 * debouncing click listeners, both of which call the controller's onClick, which then branches on
 * the view id. unbind nulls every field and removes both listeners; after it, target is null, so a
 * second call throws IllegalStateException. Each lookup must succeed, because any missing id makes
 * construction fail with an error naming the field or method.
 */
package com.dalvotix.bufu.challenge.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.DevelopGraduallyView;
import com.dalvotix.bufu.component.VoteView;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.VideoLayout;

public class ChallengeVideoController_ViewBinding<T extends ChallengeVideoController> implements Unbinder {
  protected T target;

  private View viewPlayBtn;

  private View viewVoteView;

  @UiThread
  public ChallengeVideoController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", VideoLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TextureVideoView.class);
    target.mDefaultImg = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mDefaultImg'", ImageView.class);
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'mPbDownload'", ProgressBar.class);
    // The play button serves as both a field and a click source, so its error text names both, and
    // the view is kept in viewPlayBtn so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = view;
    viewPlayBtn = view;
    // DebouncingOnClickListener filters rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDevelopView = Utils.findRequiredViewAsType(source, R.id.develop, "field 'mDevelopView'", DevelopGraduallyView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vote_view, "field 'mVoteView' and method 'onClick'");
    // The vote view is looked up once, then cast to VoteView for the field, while the raw view is
    // kept for its listener.
    target.mVoteView = Utils.castView(view, R.id.vote_view, "field 'mVoteView'", VoteView.class);
    viewVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mDefaultImg = null;
    target.mPbDownload = null;
    target.mPlayBtn = null;
    target.mDevelopView = null;
    target.mShareView = null;
    target.mVoteView = null;
    target.mProgressView = null;

    // Both listeners are removed so clicks can no longer reach a target whose fields are null.
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewVoteView.setOnClickListener(null);
    viewVoteView = null;

    this.target = null;
  }
}
