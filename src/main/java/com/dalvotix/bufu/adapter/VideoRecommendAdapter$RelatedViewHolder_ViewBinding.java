/*
 * Fills the related row holder's five view fields from its item view, and in unbind clears them
 * again. The constructor looks up each id and checks the view against the field's type, failing
 * with the quoted field name when one is missing.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoRecommendAdapter$RelatedViewHolder_ViewBinding<T extends VideoRecommendAdapter.RelatedViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecommendAdapter$RelatedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", TextView.class);
    // contentLay must be a LinearLayout here, which matches the field's declared type in
    // RelatedViewHolder.
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind already ran, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.time = null;
    target.playCount = null;
    target.contentLay = null;

    // Dropping the target after the fields are cleared is what makes the check above catch a
    // second unbind.
    this.target = null;
  }
}
