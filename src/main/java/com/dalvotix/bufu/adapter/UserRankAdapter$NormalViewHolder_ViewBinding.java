/*
 * Assigns and releases the nine view fields of a ranked-user row holder. The constructor looks up
 * each child of the inflated row by id and assigns it to the holder's package-visible field.
 * unbind nulls every field and then the target, so a second call finds null and throws. Any bound
 * field added to the holder needs a line in both places.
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
import com.dalvotix.bufu.widget.HeaderView;

public class UserRankAdapter$NormalViewHolder_ViewBinding<T extends UserRankAdapter.NormalViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UserRankAdapter$NormalViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.head = Utils.findRequiredViewAsType (source, R.id.head, "field \'head\'", HeaderView.class);
      target.rank = Utils.findRequiredViewAsType (source, R.id.rank, "field \'rank\'", TextView.class);
      target.name = Utils.findRequiredViewAsType (source, R.id.name, "field \'name\'", TextView.class);
      target.level = Utils.findRequiredViewAsType (source, R.id.level, "field \'level\'", TextView.class);
      target.explain = Utils.findRequiredViewAsType (source, R.id.explain, "field \'explain\'", TextView.class);
      target.coin = Utils.findRequiredViewAsType (source, R.id.coin, "field \'coin\'", TextView.class);
      // line is held only as a plain View, so the untyped lookup is enough. Every other lookup
      // also checks the view's class and fails, naming the quoted field, when it does not match.
      target.line = Utils.findRequiredView (source, R.id.line, "field \'line\'");
      target.rankImage = Utils.findRequiredViewAsType (source, R.id.rankImage, "field \'rankImage\'", ImageView.class);
      target.itemLay = Utils.findRequiredViewAsType (source, R.id.itemLay, "field \'itemLay\'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.head = null;
         target.rank = null;
         target.name = null;
         target.level = null;
         target.explain = null;
         target.coin = null;
         target.line = null;
         target.rankImage = null;
         target.itemLay = null;
         this.target = null;
      }
   }
}
