/*
 * Butter Knife binding for OnLiveHeader. The constructor looks up each required child of the
 * source view by id and stores it in a target field. It also wires the host header, care button
 * and gold coin layout to target.onClick through debouncing listeners. unbind reverses this: it
 * nulls every field, detaches the three click listeners and marks the binding cleared, so it may
 * run only once per binding.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.LiveGiftRunWay;
import com.dalvotix.bufu.onlive.component.LiveTipsTextView;
import com.dalvotix.bufu.widget.HeaderView;

public class OnLiveHeader_ViewBinding<T extends OnLiveHeader> implements Unbinder {
  /**
   * Stays non-null until unbind, and unbind uses that to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewHostHeader;

  private View viewCareButton;

  private View viewGoldCoinLay;

  @UiThread
  public OnLiveHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, so a
    // missing view fails at bind time rather than later as a null field.
    target.mHeadLayout = Utils.findRequiredView(source, R.id.normal_head_lay, "field 'mHeadLayout'");
    view = Utils.findRequiredView(source, R.id.host_header, "field 'mHeaderView' and method 'onClick'");
    target.mHeaderView = Utils.castView(view, R.id.host_header, "field 'mHeaderView'", HeaderView.class);
    viewHostHeader = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'mHostName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.care_button, "field 'mCareButton' and method 'onClick'");
    target.mCareButton = Utils.castView(view, R.id.care_button, "field 'mCareButton'", ImageView.class);
    viewCareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTicketNum = Utils.findRequiredViewAsType(source, R.id.ticket_num, "field 'mTicketNum'", TextView.class);
    target.mBufuNoView = Utils.findRequiredViewAsType(source, R.id.bufu_no, "field 'mBufuNoView'", TextView.class);
    target.mUserNumView = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'mUserNumView'", TextView.class);
    target.mTickerLay = Utils.findRequiredViewAsType(source, R.id.ticket_lay, "field 'mTickerLay'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.headerRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The gold coin layout is stored as a plain View, so no cast check is done for it.
    view = Utils.findRequiredView(source, R.id.gold_coin_lay, "field 'mGoldBoxLay' and method 'onClick'");
    target.mGoldBoxLay = view;
    viewGoldCoinLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGiftWayView = Utils.findRequiredViewAsType(source, R.id.gift_way, "field 'mGiftWayView'", LiveGiftRunWay.class);
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'mTipsTextView'", LiveTipsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadLayout = null;
    target.mHeaderView = null;
    target.mHostName = null;
    target.mCareButton = null;
    target.mTicketNum = null;
    target.mBufuNoView = null;
    target.mUserNumView = null;
    target.mTickerLay = null;
    target.mRecyclerView = null;
    target.mGoldBoxLay = null;
    target.mGiftWayView = null;
    target.mTipsTextView = null;

    // Detaching the listeners keeps the views from holding the target through the anonymous click
    // listeners after unbinding.
    viewHostHeader.setOnClickListener(null);
    viewHostHeader = null;
    viewCareButton.setOnClickListener(null);
    viewCareButton = null;
    viewGoldCoinLay.setOnClickListener(null);
    viewGoldCoinLay = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
