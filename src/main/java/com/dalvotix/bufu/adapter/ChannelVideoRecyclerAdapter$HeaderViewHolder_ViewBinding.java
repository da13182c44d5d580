/*
 * Binds the channel header holder's fields to the views in its layout and releases them again. The
 * constructor looks up each view by id, checks its type and stores it on the holder; Butter Knife
 * reports the quoted field name if a view is missing or of another type. unbind nulls every field
 * and then the target reference, so a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class ChannelVideoRecyclerAdapter$HeaderViewHolder_ViewBinding<T extends ChannelVideoRecyclerAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelVideoRecyclerAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.playNumber = Utils.findRequiredViewAsType(source, R.id.playNumber, "field 'playNumber'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", HeaderView.class);
    // The channelTile field is filled from the view whose id is channelTitle.
    target.channelTile = Utils.findRequiredViewAsType(source, R.id.channelTitle, "field 'channelTile'", TextView.class);
    target.channelText = Utils.findRequiredViewAsType(source, R.id.channelText, "field 'channelText'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.newVideo = Utils.findRequiredViewAsType(source, R.id.newVideo, "field 'newVideo'", TextView.class);
    target.hotVideo = Utils.findRequiredViewAsType(source, R.id.hotVideo, "field 'hotVideo'", TextView.class);
    target.baselineNew = Utils.findRequiredViewAsType(source, R.id.baselineNew, "field 'baselineNew'", TextView.class);
    target.baselineHot = Utils.findRequiredViewAsType(source, R.id.baselineHot, "field 'baselineHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgImg = null;
    target.playNumber = null;
    target.imgIcon = null;
    target.channelTile = null;
    target.channelText = null;
    target.ivRecord = null;
    target.newVideo = null;
    target.hotVideo = null;
    target.baselineNew = null;
    target.baselineHot = null;

    // Dropping the target lets the holder be collected and marks the binding as spent.
    this.target = null;
  }
}
