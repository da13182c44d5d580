/*
 * Looks up the six child views of VideoPlayerView by id in its constructor and clears them again
 * in unbind. Every lookup is required, so a layout that lacks one of these ids fails in the
 * constructor instead of leaving a null field. unbind may run only once: a second call finds the
 * target cleared and throws.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.VideoDetailLayout;

public class VideoPlayerView_ViewBinding<T extends VideoPlayerView> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", VideoDetailLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TextureVideoView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mImgView'", ImageView.class);
    // The play button is looked up as a plain View with no type check, matching its field type.
    target.mPlayView = Utils.findRequiredView(source, R.id.play, "field 'mPlayView'");
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoadView'", ProgressBar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mImgView = null;
    target.mPlayView = null;
    target.mLoadView = null;
    target.mProgressView = null;

    // Clearing the target here is what makes a repeated unbind throw.
    this.target = null;
  }
}
