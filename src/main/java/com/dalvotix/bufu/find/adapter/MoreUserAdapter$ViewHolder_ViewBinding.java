/*
 * ButterKnife view binding for the more-users row holder: the constructor finds the avatar, name,
 * signature and follow button views in the row and stores them on the holder, and unbind clears
 * them again.
 */
package com.dalvotix.bufu.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class MoreUserAdapter$ViewHolder_ViewBinding<T extends MoreUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoreUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.headView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", HeaderView.class);
    target.nameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.signView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sign, "field 'signView'", TextView.class);
    target.attentionBtn = butterknife.internal.Utils.findRequiredView(source, R.id.attention, "field 'attentionBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.nameView = null;
    target.signView = null;
    target.attentionBtn = null;

    this.target = null;
  }
}
