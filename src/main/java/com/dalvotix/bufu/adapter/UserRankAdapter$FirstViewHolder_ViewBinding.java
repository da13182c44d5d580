/*
 * Fills and clears the single view field of UserRankAdapter's header-row holder. The constructor
 * finds the ad image in the inflated row by id and stores it in the holder. unbind drops both that
 * view and the holder, and may run only once.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class UserRankAdapter$FirstViewHolder_ViewBinding<T extends UserRankAdapter.FirstViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public UserRankAdapter$FirstViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Throws if the row has no view with this id or the view is not an ImageView; the quoted
      // string names the field in that error.
      target.iv_ad = Utils.findRequiredViewAsType (source, R.id.iv_ad, "field \'iv_ad\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.iv_ad = null;
         this.target = null;
      }
   }
}
