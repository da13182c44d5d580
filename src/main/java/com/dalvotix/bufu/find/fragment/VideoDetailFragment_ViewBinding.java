/*
 * Binds views of a VideoDetailFragment layout to the fragment's fields, then clears them. The
 * constructor finds each view by id under source and casts it; unbind nulls the same fields and
 * the stored target, so it works once per binding.
 */
package com.dalvotix.bufu.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.DetailHeaderBottom;
import com.dalvotix.bufu.video.NiceVideoPlayer;
import com.dalvotix.bufu.widget.DefaultImageView;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
  /**
   * Kept so unbind reaches the same fragment; null once cleared.
   */
  protected T target;

  @UiThread
  public VideoDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted name appears in that
    // error.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", DetailHeaderBottom.class);
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.playView, "field 'mVideoPlay'", NiceVideoPlayer.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.center, "field 'mVideoLayout'", DefaultImageView.class);
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'", ImageView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", ImageView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLay, "field 'mFrameLayout'", FrameLayout.class);
    target.mLikeHintLay = Utils.findRequiredViewAsType(source, R.id.likeHintLay, "field 'mLikeHintLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed while the fragment lives on.
    target.bottom = null;
    target.mVideoPlay = null;
    target.mVideoLayout = null;
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mEdit = null;
    target.mFrameLayout = null;
    target.mLikeHintLay = null;

    this.target = null;
  }
}
