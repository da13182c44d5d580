/*
 * Binds the browse screen's views to its fields by id and routes clicks from playBtn and
 * right_image to its onClick. The constructor fails for any of these views that the layout lacks.
 * unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.yuvplayer.GLVideoPlayer;

public class PlayactBrowseActivity_ViewBinding<T extends PlayactBrowseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener. The right_image view is kept the same way but,
   * unlike playBtn, has no field in the activity.
   */
  private View playButtonView;

  private View rightImageView;

  @UiThread
  public PlayactBrowseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom, "field 'mBottomView'");
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", GLVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = view;
    playButtonView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'mPbDownload'", ProgressBar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pbPlay, "field 'mProgressView'", ProgressBar.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
    rightImageView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mBarView = null;
    target.mTopView = null;
    target.mBottomView = null;
    target.mVideoView = null;
    target.mPlayBtn = null;
    target.mPbDownload = null;
    target.mProgressView = null;
    target.mSubTitleView = null;

    // The listeners are removed before the references are dropped, so later clicks no longer reach
    // the activity.
    this.playButtonView.setOnClickListener(null);
    this.playButtonView = null;
    this.rightImageView.setOnClickListener(null);
    this.rightImageView = null;

    this.target = null;
  }
}
