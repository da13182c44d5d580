/*
 * Binds and clears the frame, image and selection views of a TagColorAdapter.ViewHolder for
 * ButterKnife. The fields are plain Views, so each is looked up by id without a type check, and
 * unbind nulls them.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class TagColorAdapter$ViewHolder_ViewBinding<T extends TagColorAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public TagColorAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws when the id is missing from the row and names the field in the message.
    target.frameView = Utils.findRequiredView(source, R.id.frame, "field 'frameView'");
    target.imgView = Utils.findRequiredView(source, R.id.img, "field 'imgView'");
    target.selectedView = Utils.findRequiredView(source, R.id.selected, "field 'selectedView'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Reached on a second unbind, because the first one clears target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.frameView = null;
    target.imgView = null;
    target.selectedView = null;
    this.target = null;
  }
}
