/*
 * Assigns and releases the five view fields of VideoSpecialAdapter's row holder. The constructor
 * finds each child of the inflated row by id, checks its class and assigns it to the holder.
 * unbind nulls them all and the target, and throws if it was already called.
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

public class VideoSpecialAdapter$RelatedViewHolder_ViewBinding<T extends VideoSpecialAdapter.RelatedViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public VideoSpecialAdapter$RelatedViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup throws, naming the quoted field, if the id is missing from the row layout or
      // the view has another class, so the layout must keep all five ids.
      target.img = Utils.findRequiredViewAsType (source, R.id.img, "field \'img\'", ImageView.class);
      target.title = Utils.findRequiredViewAsType (source, R.id.title, "field \'title\'", TextView.class);
      target.time = Utils.findRequiredViewAsType (source, R.id.time, "field \'time\'", TextView.class);
      target.playCount = Utils.findRequiredViewAsType (source, R.id.playCount, "field \'playCount\'", TextView.class);
      target.contentLay = Utils.findRequiredViewAsType (source, R.id.contentLay, "field \'contentLay\'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.img = null;
         target.title = null;
         target.time = null;
         target.playCount = null;
         target.contentLay = null;
         this.target = null;
      }
   }
}
