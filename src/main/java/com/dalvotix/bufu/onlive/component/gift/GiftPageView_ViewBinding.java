/*
 * Connects the view fields of a GiftPageView to the views in its inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view and assigns it; the
 * findRequired calls fail when a view is missing or has the wrong type. unbind sets every field
 * back to null and may run only once.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.CircleIndicator;
import com.dalvotix.bufu.widget.ResizeViewPager;

public class GiftPageView_ViewBinding<T extends GiftPageView> implements Unbinder {
  protected T target;

  @UiThread
  public GiftPageView_ViewBinding(T target, View source) {
    this.target = target;

    target.mGiftPager = Utils.findRequiredViewAsType(source, R.id.gift_vPager, "field 'mGiftPager'", ResizeViewPager.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mIndicatorView'", CircleIndicator.class);
    target.mSendView = Utils.findRequiredViewAsType(source, R.id.gift_send_btn, "field 'mSendView'", Button.class);
    target.mGiftGoldView = Utils.findRequiredView(source, R.id.gift_gold_lay, "field 'mGiftGoldView'");
    target.mGiftNumView = Utils.findRequiredViewAsType(source, R.id.gift_gold_num, "field 'mGiftNumView'", TextView.class);
    target.mTimeFirstView = Utils.findRequiredViewAsType(source, R.id.time_first, "field 'mTimeFirstView'", ImageView.class);
    target.mTimeSecondView = Utils.findRequiredViewAsType(source, R.id.time_second, "field 'mTimeSecondView'", ImageView.class);
    target.mDribbleLayout = Utils.findRequiredView(source, R.id.gift_click, "field 'mDribbleLayout'");
    target.mSendDribbleView = Utils.findRequiredView(source, R.id.gift_btn_click, "field 'mSendDribbleView'");
    // The order here fixes list indexes: 0 to 3 match the quantities 1, 50, 520 and 1314 in
    // numberOptions.
    target.mNumberViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.num_1, "field 'mNumberViews'"), 
        Utils.findRequiredView(source, R.id.num_50, "field 'mNumberViews'"), 
        Utils.findRequiredView(source, R.id.num_520, "field 'mNumberViews'"), 
        Utils.findRequiredView(source, R.id.num_1314, "field 'mNumberViews'"));
    // A one-element list, which GiftPageView reads at index 0.
    target.mNumberEffectViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.num_50_effect, "field 'mNumberEffectViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGiftPager = null;
    target.mIndicatorView = null;
    target.mSendView = null;
    target.mGiftGoldView = null;
    target.mGiftNumView = null;
    target.mTimeFirstView = null;
    target.mTimeSecondView = null;
    target.mDribbleLayout = null;
    target.mSendDribbleView = null;
    target.mNumberViews = null;
    target.mNumberEffectViews = null;

    this.target = null;
  }
}
