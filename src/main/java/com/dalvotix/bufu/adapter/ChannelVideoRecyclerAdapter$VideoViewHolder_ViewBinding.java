/*
 * Binds the eight fields of a channel video grid cell to views in its layout, with each lookup
 * checked by id and type. unbind clears every field and the target, and a second call throws
 * IllegalStateException.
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
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

public class ChannelVideoRecyclerAdapter$VideoViewHolder_ViewBinding<T extends ChannelVideoRecyclerAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelVideoRecyclerAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // mContent is filled from the view whose id is content.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target reference is nulled at the end, this is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.play = null;
    target.head = null;
    target.name = null;
    target.mContent = null;
    target.contentLay = null;
    target.iv_rank = null;
    target.tv_reward = null;

    this.target = null;
  }
}
