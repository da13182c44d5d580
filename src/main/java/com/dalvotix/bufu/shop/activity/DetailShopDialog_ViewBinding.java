/*
 * Connects DetailShopDialog's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in source and stores it in the target's fields. It also
 * wires five views (change address, remark, increase, reduce, payment) to target.onClick through
 * debounced listeners. Those five views are also kept here, so that unbind can clear their
 * listeners after nulling every bound field of the target.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.ChatEditView;

public class DetailShopDialog_ViewBinding<T extends DetailShopDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as released.
   */
  protected T target;

  /**
   * Views that hold click listeners, kept only so that unbind can remove them.
   */
  private View changeAddressListenerView;

  private View remarkListenerView;

  private View increaseListenerView;

  private View reduceListenerView;

  private View paymentListenerView;

  /**
   * Each lookup throws if a required view is missing or has the wrong type, and the quoted
   * description names the field in that error.
   */
  @UiThread
  public DetailShopDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_address, "field 'changeAddress' and method 'onClick'");
    target.changeAddress = view;
    changeAddressListenerView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressAdd = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'addressAdd'", TextView.class);
    target.addressInfo = Utils.findRequiredView(source, R.id.address_info, "field 'addressInfo'");
    target.consigneeView = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consigneeView'", TextView.class);
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumView'", TextView.class);
    target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remark, "field 'remarkView' and method 'onClick'");
    // For views that are both a field and a click target, the view is found once, cast to the
    // field type, and then given the listener.
    target.remarkView = Utils.castView(view, R.id.remark, "field 'remarkView'", TextView.class);
    remarkListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase, "field 'increase' and method 'onClick'");
    target.increase = Utils.castView(view, R.id.increase, "field 'increase'", ImageView.class);
    increaseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onClick'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageView.class);
    reduceListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.coinSum = Utils.findRequiredViewAsType(source, R.id.coin_sum, "field 'coinSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'paymentBut' and method 'onClick'");
    target.paymentBut = Utils.castView(view, R.id.payment, "field 'paymentBut'", Button.class);
    paymentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.displayPager = Utils.findRequiredViewAsType(source, R.id.goods_display, "field 'displayPager'", ViewPager.class);
    target.dorLayout = Utils.findRequiredViewAsType(source, R.id.dor_layout, "field 'dorLayout'", LinearLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editView'", ChatEditView.class);
    target.totalLayout = Utils.findRequiredView(source, R.id.total_layout, "field 'totalLayout'");
    target.realLayout = Utils.findRequiredView(source, R.id.real_layout, "field 'realLayout'");
    target.maskView = Utils.findRequiredView(source, R.id.mask, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsName = null;
    target.goodsPrice = null;
    target.changeAddress = null;
    target.addressAdd = null;
    target.addressInfo = null;
    target.consigneeView = null;
    target.phoneNumView = null;
    target.receiverAddressTv = null;
    target.remarkView = null;
    target.increase = null;
    target.reduce = null;
    target.orderNum = null;
    target.coinSum = null;
    target.paymentBut = null;
    target.displayPager = null;
    target.dorLayout = null;
    target.editView = null;
    target.totalLayout = null;
    target.realLayout = null;
    target.maskView = null;

    // Removing the listeners stops these views from calling back into the released dialog.
    changeAddressListenerView.setOnClickListener(null);
    changeAddressListenerView = null;
    remarkListenerView.setOnClickListener(null);
    remarkListenerView = null;
    increaseListenerView.setOnClickListener(null);
    increaseListenerView = null;
    reduceListenerView.setOnClickListener(null);
    reduceListenerView = null;
    paymentListenerView.setOnClickListener(null);
    paymentListenerView = null;

    this.target = null;
  }
}
