/*
 * Connects the five child views of a RecyclerThumbAdapter item (layout box, cover image, scale
 * view, number and selection marker) to its ViewHolder by resource id, and unbind nulls all of
 * them and drops the target. The constructor runs first, and unbind only once.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.component.TagNumberView;
import com.dalvotix.bufu.widget.VideoLayout;
import com.dalvotix.bufu.widget.expert.TagThumbView;

public class RecyclerThumbAdapter$ViewHolder_ViewBinding<T extends RecyclerThumbAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerThumbAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view has another class, so a bound
    // holder never has these fields null.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLay, "field 'videoLayout'", VideoLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    target.thumbView = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumbView'", TagThumbView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.number, "field 'indexView'", TagNumberView.class);
    target.selectedView = Utils.findRequiredView(source, R.id.selected, "field 'selectedView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is then already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoLayout = null;
    target.imgView = null;
    target.thumbView = null;
    target.indexView = null;
    target.selectedView = null;

    this.target = null;
  }
}
