/*
 * Binds and clears the image and name views of a ViewMusicHolder for ButterKnife; the holder's
 * ButterKnife.bind call runs this constructor, which looks both views up by id in the row.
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

public class RecyclerVideoEditAdapter$ViewMusicHolder_ViewBinding<T extends RecyclerVideoEditAdapter.ViewMusicHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public RecyclerVideoEditAdapter$ViewMusicHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // A missing id, or a view of another class, makes this lookup throw and names the field in the
    // message.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.imgView = null;
    target.textView = null;
    // Clearing target last makes any later unbind throw instead of clearing again.
    this.target = null;
  }
}
