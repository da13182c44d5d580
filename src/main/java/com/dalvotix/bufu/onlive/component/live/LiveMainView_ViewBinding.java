/*
 * Connects a LiveMainView to its inflated layout: each bound id is looked up in source and stored
 * on the target's field. The ids close, small, openGift and ticket_lay get a
 * DebouncingOnClickListener that routes to target.onClick. The binder keeps its own references to
 * those four clickable views so that unbind can detach their listeners after the target's fields
 * have been nulled.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.gift.GiftGifView;
import com.dalvotix.bufu.onlive.component.gift.GiftPageView;

public class LiveMainView_ViewBinding<T extends LiveMainView> implements Unbinder {
  protected T target;

  private View closeView;

  private View smallView;

  private View openGiftView;

  private View ticketView;

  @UiThread
  public LiveMainView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = view;
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.small, "field 'mSmallView' and method 'onClick'");
    target.mSmallView = view;
    smallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", OnLiveHeader.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterView'", OnLiveFooter.class);
    target.mGiftNameView = Utils.findRequiredViewAsType(source, R.id.giftName, "field 'mGiftNameView'", TextView.class);
    target.mGiftGifView = Utils.findRequiredViewAsType(source, R.id.gift_gif, "field 'mGiftGifView'", GiftGifView.class);
    target.mGiftMaskView = Utils.findRequiredView(source, R.id.gift_mask, "field 'mGiftMaskView'");
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.gift_page, "field 'mGiftView'", GiftPageView.class);
    view = Utils.findRequiredView(source, R.id.openGift, "field 'mOpenGift' and method 'onClick'");
    target.mOpenGift = view;
    openGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_lay, "method 'onClick'");
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseView = null;
    target.mSmallView = null;
    target.mHeaderView = null;
    target.mFooterView = null;
    target.mGiftNameView = null;
    target.mGiftGifView = null;
    target.mGiftMaskView = null;
    target.mGiftView = null;
    target.mOpenGift = null;

    // Listeners are removed through the binder's own references, since the target's fields were
    // just cleared and ticket_lay never had one.
    closeView.setOnClickListener(null);
    closeView = null;
    smallView.setOnClickListener(null);
    smallView = null;
    openGiftView.setOnClickListener(null);
    openGiftView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;

    this.target = null;
  }
}
