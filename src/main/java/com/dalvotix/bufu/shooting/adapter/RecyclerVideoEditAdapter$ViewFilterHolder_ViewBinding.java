/*
 * Binds and clears the image, name and masking views of a ViewFilterHolder for ButterKnife; the
 * holder's constructor triggers this through ButterKnife.bind. The constructor looks each view up
 * by id in the row, and unbind sets the fields back to null.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class RecyclerVideoEditAdapter$ViewFilterHolder_ViewBinding<T extends RecyclerVideoEditAdapter.ViewFilterHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public RecyclerVideoEditAdapter$ViewFilterHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws if the id is absent or the view is not of the given class; the quoted field name
    // appears in that error message.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView'", TextView.class);
    target.maskingView = Utils.findRequiredViewAsType(source, R.id.masking, "field 'maskingView'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // A second unbind finds target already null and fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.imgView = null;
    target.textView = null;
    target.maskingView = null;
    this.target = null;
  }
}
