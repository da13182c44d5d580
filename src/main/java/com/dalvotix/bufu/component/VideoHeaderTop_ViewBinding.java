/*
 * ButterKnife-style binder that assigns VideoHeaderTop's six view fields from the inflated layout.
 * It sends clicks on the avatar, the follow button and the top-right image to the target's
 * onClick. Each lookup throws if the id is missing or the view has the wrong type. unbind nulls
 * the fields, removes the three click listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.DrawableCenterTextView;
import com.dalvotix.bufu.widget.HeaderView;

public class VideoHeaderTop_ViewBinding<T extends VideoHeaderTop> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View headClickView;
  private View attentionClickView;
  private View rightImageClickView;

  @UiThread
  public VideoHeaderTop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.head, "field 'mHeadView'", HeaderView.class);
    headClickView = view;
    // Each debouncing wrapper drops rapid repeat clicks and forwards to the shared onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_image, "field 'mAttentionView' and method 'onClick'");
    target.mAttentionView = Utils.castView(view, R.id.attention_image, "field 'mAttentionView'", ImageView.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlar = Utils.findRequiredViewAsType(source, R.id.plar, "field 'mPlar'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", DrawableCenterTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // right_image is looked up only for its click, and VideoHeaderTop has no field for it.
    view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
    rightImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mAttentionView = null;
    target.mPlar = null;
    target.mDate = null;
    target.name = null;
    target.address = null;

    headClickView.setOnClickListener(null);
    headClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;

    this.target = null;
  }
}
