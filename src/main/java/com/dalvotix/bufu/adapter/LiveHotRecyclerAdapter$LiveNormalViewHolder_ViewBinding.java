/*
 * Fills the view fields of a LiveHotRecyclerAdapter.LiveNormalViewHolder with views looked up in
 * its item layout, and clears them again in unbind. The constructor does every lookup at once, and
 * unbind may run only once after that.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

/**
 * The type parameter lets this binding serve LiveNormalViewHolder or any subclass of it, since it
 * only writes the fields declared there.
 */
public class LiveHotRecyclerAdapter$LiveNormalViewHolder_ViewBinding<T extends LiveHotRecyclerAdapter.LiveNormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHotRecyclerAdapter$LiveNormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type.
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when an id is absent, so
    // the layout must contain all seven ids.
    target.pk_item_lay = Utils.findRequiredViewAsType(source, R.id.pk_item_lay, "field 'pk_item_lay'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeadView'", HeaderView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mWatchNumber = Utils.findRequiredViewAsType(source, R.id.watchNumber, "field 'mWatchNumber'", TextView.class);
    target.mLive = Utils.findRequiredViewAsType(source, R.id.live, "field 'mLive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pk_item_lay = null;
    target.mHeadView = null;
    target.img = null;
    target.name = null;
    target.title = null;
    target.mWatchNumber = null;
    target.mLive = null;

    // Dropping the target is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
