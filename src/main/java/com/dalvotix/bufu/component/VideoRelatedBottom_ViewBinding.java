package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

/**
 * Binds the twelve child view fields of VideoRelatedBottom and clears them again in unbind; the
 * type bound lets the same binding serve subclasses.
 */
public class VideoRelatedBottom_ViewBinding<T extends VideoRelatedBottom> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRelatedBottom_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks that the id exists under source and that the view has the given class,
    // and names the quoted field if it fails.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'mCommentNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.down, "field 'mDown'", ImageView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'mPlayCount'", TextView.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLikeView'", ImageView.class);
    // The view with id videoPlay must be a VideoPlayerView, which matches the field's type.
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'mVideoPlay'", VideoPlayerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mPackUp = Utils.findRequiredViewAsType(source, R.id.packUp, "field 'mPackUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mCommentNum = null;
    target.mLikeNum = null;
    target.mDown = null;
    target.mPlayCount = null;
    target.mLikeView = null;
    target.mVideoPlay = null;
    target.mBack = null;
    target.mShare = null;
    target.mPackUp = null;

    // Clearing the target after the twelve fields are nulled is what arms the guard above.
    this.target = null;
  }
}
