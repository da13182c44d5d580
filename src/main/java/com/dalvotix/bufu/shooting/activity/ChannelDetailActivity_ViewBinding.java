/*
 * Binds the channel screen's seven view fields to views found by id under a root view, and clears
 * them again on unbind. The constructor looks up each required view and checks its type before
 * assigning it. unbind sets every field and the target reference to null, so a second call throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.SlidingFinishLayout;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ChannelDetailActivity_ViewBinding<T extends ChannelDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channelRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_topic_icon = Utils.findRequiredViewAsType(source, R.id.iv_topic_icon, "field 'iv_topic_icon'", HeaderView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
    target.sf_rl = Utils.findRequiredViewAsType(source, R.id.sf_rl, "field 'sf_rl'", SlidingFinishLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.iv_back = null;
    target.iv_topic_icon = null;
    target.tv_topic_title = null;
    target.rl_bar = null;
    target.sf_rl = null;
    target.iv_share = null;

    // Dropping the target reference is what makes a later unbind fail the guard above.
    this.target = null;
  }
}
