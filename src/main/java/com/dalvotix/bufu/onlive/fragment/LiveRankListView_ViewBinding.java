/*
 * ButterKnife binding for LiveRankListView: the constructor finds five required views in source by
 * id and stores them in the target's package-visible fields. The close button also gets a click
 * listener that calls target.onClick. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class LiveRankListView_ViewBinding<T extends LiveRankListView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View closeView;

  @UiThread
  public LiveRankListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'mTopLay'", RelativeLayout.class);
    target.mTotalTicket = Utils.findRequiredViewAsType(source, R.id.totalTicket, "field 'mTotalTicket'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.closed_btn, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = closeView;
    // The debouncing listener filters rapid repeated clicks before they reach the target.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTicketLay = Utils.findRequiredViewAsType(source, R.id.ticketLay, "field 'mTicketLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopLay = null;
    target.mTotalTicket = null;
    target.mRecyclerView = null;
    target.mCloseView = null;
    target.mTicketLay = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
