/*
 * Connects the views of a laid-out hierarchy to fields of a GameNiuView and sends clicks on
 * selected views to its onClick, then undoes both. The constructor looks up each view by resource
 * id under source, casts it to the field's type and assigns it; for clickable views it also keeps
 * the view in a private field and attaches a debouncing listener. unbind clears the target's
 * fields, detaches every listener through the kept views, and finally drops the target. The
 * constructor must run first, and unbind works once per instance because a second call throws.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * The bound type is the generic T so the same binding can fill a GameNiuView or any subclass; the
 * Unbinder contract gives callers a single unbind method to release everything.
 */
public class GameNiuView_ViewBinding<T extends GameNiuView> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null value is how unbind
   * detects that bindings were already cleared.
   */
  protected T target;

  /**
   * These private view fields exist only so unbind can remove the click listeners. The target's
   * own fields are nulled before the listeners are detached, so these copies are the remaining
   * handles.
   */
  private View viewPlayer1;

  private View viewPlayer2;

  private View viewPlayer3;

  private View viewCoinsBet1;

  private View viewCoinsBet2;

  private View viewCoinsBet3;

  private View viewCoinsBet4;

  private View viewCoinsBet5;

  private View viewResultList;

  private View viewHelp;

  private View viewApplyBanker;

  private View viewPayCoin;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception if its id is absent or
   * of another type. The quoted description string names the field or method for that error
   * message.
   */
  @UiThread
  public GameNiuView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view between the lookup, the cast, the save
    // into a private field and the listener registration.
    View view;
    target.mPlayerLay = Utils.findRequiredViewAsType(source, R.id.playerLay, "field \'mPlayerLay\'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field \'mTime\'", TextView.class);
    // The lookup and the cast are split here, unlike the plain fields. The untyped View is needed
    // to store and attach the listener, and the typed result goes to the field.
    view = Utils.findRequiredView(source, R.id.player1, "field \'mPlayer1\' and method \'onClick\'");
    target.mPlayer1 = Utils.castView(view, R.id.player1, "field \'mPlayer1\'", RelativeLayout.class);
    viewPlayer1 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous handled click has
    // been re-enabled on a later main-loop pass. Two quick taps, even on different views of this
    // screen, lead to only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding funnels into the same target.onClick, so the target
        // must tell them apart by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player2, "field \'mPlayer2\' and method \'onClick\'");
    target.mPlayer2 = Utils.castView(view, R.id.player2, "field \'mPlayer2\'", RelativeLayout.class);
    viewPlayer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player3, "field \'mPlayer3\' and method \'onClick\'");
    target.mPlayer3 = Utils.castView(view, R.id.player3, "field \'mPlayer3\'", RelativeLayout.class);
    viewPlayer3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in order. If any one throws, the constructor aborts with the earlier fields
    // already assigned and their listeners attached, and this.target set, while the later fields
    // stay unassigned.
    target.mPlayerBet2 = Utils.findRequiredViewAsType(source, R.id.playerBet2, "field \'mPlayerBet2\'", TextView.class);
    target.mPlayerBet3 = Utils.findRequiredViewAsType(source, R.id.playerBet3, "field \'mPlayerBet3\'", TextView.class);
    target.mPlayerBet4 = Utils.findRequiredViewAsType(source, R.id.playerBet4, "field \'mPlayerBet4\'", TextView.class);
    target.mMyBet1 = Utils.findRequiredViewAsType(source, R.id.myBet1, "field \'mMyBet1\'", TextView.class);
    target.mMyBet2 = Utils.findRequiredViewAsType(source, R.id.myBet2, "field \'mMyBet2\'", TextView.class);
    target.mMyBet3 = Utils.findRequiredViewAsType(source, R.id.myBet3, "field \'mMyBet3\'", TextView.class);
    target.mDealLay = Utils.findRequiredViewAsType(source, R.id.dealLay, "field \'mDealLay\'", RelativeLayout.class);
    // DealView resolves from this same package, so a layout whose deal ids are other view types
    // fails the type check here.
    target.mDeal2 = Utils.findRequiredViewAsType(source, R.id.deal2, "field \'mDeal2\'", DealView.class);
    target.mDeal3 = Utils.findRequiredViewAsType(source, R.id.deal3, "field \'mDeal3\'", DealView.class);
    target.mDeal4 = Utils.findRequiredViewAsType(source, R.id.deal4, "field \'mDeal4\'", DealView.class);
    target.mDeal = Utils.findRequiredViewAsType(source, R.id.deal, "field \'mDeal\'", DealView.class);
    target.mResultLay = Utils.findRequiredViewAsType(source, R.id.resultLay, "field \'mResultLay\'", LinearLayout.class);
    target.mResult2 = Utils.findRequiredViewAsType(source, R.id.result2, "field \'mResult2\'", ImageView.class);
    target.mResult3 = Utils.findRequiredViewAsType(source, R.id.result3, "field \'mResult3\'", ImageView.class);
    target.mResult4 = Utils.findRequiredViewAsType(source, R.id.result4, "field \'mResult4\'", ImageView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field \'mResult\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coinsBet1, "field \'mCoinsBet1\' and method \'onClick\'");
    target.mCoinsBet1 = Utils.castView(view, R.id.coinsBet1, "field \'mCoinsBet1\'", Button.class);
    viewCoinsBet1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coinsBet2, "field \'mCoinsBet2\' and method \'onClick\'");
    target.mCoinsBet2 = Utils.castView(view, R.id.coinsBet2, "field \'mCoinsBet2\'", Button.class);
    viewCoinsBet2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coinsBet3, "field \'mCoinsBet3\' and method \'onClick\'");
    target.mCoinsBet3 = Utils.castView(view, R.id.coinsBet3, "field \'mCoinsBet3\'", Button.class);
    viewCoinsBet3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coinsBet4, "field \'mCoinsBet4\' and method \'onClick\'");
    target.mCoinsBet4 = Utils.castView(view, R.id.coinsBet4, "field \'mCoinsBet4\'", Button.class);
    viewCoinsBet4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coinsBet5, "field \'mCoinsBet5\' and method \'onClick\'");
    target.mCoinsBet5 = Utils.castView(view, R.id.coinsBet5, "field \'mCoinsBet5\'", Button.class);
    viewCoinsBet5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and the field name differ here (coinGameNum into mCoinGame), as with banker_header,
    // banker_name and banker_sum below; only the id decides which view is found.
    target.mCoinGame = Utils.findRequiredViewAsType(source, R.id.coinGameNum, "field \'mCoinGame\'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.banker_header, "field \'mHeader\'", HeaderView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.banker_name, "field \'mName\'", TextView.class);
    target.mBankerSum = Utils.findRequiredViewAsType(source, R.id.banker_sum, "field \'mBankerSum\'", TextView.class);
    target.mPlayer1CoinLay = Utils.findRequiredViewAsType(source, R.id.player1CoinLay, "field \'mPlayer1CoinLay\'", RelativeLayout.class);
    target.mPlayer2CoinLay = Utils.findRequiredViewAsType(source, R.id.player2CoinLay, "field \'mPlayer2CoinLay\'", RelativeLayout.class);
    target.mPlayer3CoinLay = Utils.findRequiredViewAsType(source, R.id.player3CoinLay, "field \'mPlayer3CoinLay\'", RelativeLayout.class);
    target.mBankerLay = Utils.findRequiredViewAsType(source, R.id.bankerLay, "field \'mBankerLay\'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.resultList, "field \'resultList\' and method \'onClick\'");
    target.resultList = Utils.castView(view, R.id.resultList, "field \'resultList\'", ImageView.class);
    viewResultList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field \'help\' and method \'onClick\'");
    target.help = Utils.castView(view, R.id.help, "field \'help\'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyBanker, "field \'applyBanker\' and method \'onClick\'");
    target.applyBanker = Utils.castView(view, R.id.applyBanker, "field \'applyBanker\'", ImageView.class);
    viewApplyBanker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // payCoin is bound only for its click and has no field on the target, so viewPayCoin is the
    // sole reference to it and the only way unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.payCoin, "method \'onClick\'");
    viewPayCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and checking for null makes a repeated call fail fast with
    // IllegalStateException instead of throwing a NullPointerException partway through clearing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the target stop referencing the layout's views. Target code
    // that reads these fields after unbind will see null, so it must not touch them once unbind
    // has run.
    target.mPlayerLay = null;
    target.mTime = null;
    target.mPlayer1 = null;
    target.mPlayer2 = null;
    target.mPlayer3 = null;
    target.mPlayerBet2 = null;
    target.mPlayerBet3 = null;
    target.mPlayerBet4 = null;
    target.mMyBet1 = null;
    target.mMyBet2 = null;
    target.mMyBet3 = null;
    target.mDealLay = null;
    target.mDeal2 = null;
    target.mDeal3 = null;
    target.mDeal4 = null;
    target.mDeal = null;
    target.mResultLay = null;
    target.mResult2 = null;
    target.mResult3 = null;
    target.mResult4 = null;
    target.mResult = null;
    target.mCoinsBet1 = null;
    target.mCoinsBet2 = null;
    target.mCoinsBet3 = null;
    target.mCoinsBet4 = null;
    target.mCoinsBet5 = null;
    target.mCoinGame = null;
    target.mHeader = null;
    target.mName = null;
    target.mBankerSum = null;
    target.mPlayer1CoinLay = null;
    target.mPlayer2CoinLay = null;
    target.mPlayer3CoinLay = null;
    target.mBankerLay = null;
    target.resultList = null;
    target.help = null;
    target.applyBanker = null;

    // Each listener is removed before its view reference is dropped. Otherwise a later tap could
    // still reach target.onClick, whose fields are now null.
    viewPlayer1.setOnClickListener(null);
    viewPlayer1 = null;
    viewPlayer2.setOnClickListener(null);
    viewPlayer2 = null;
    viewPlayer3.setOnClickListener(null);
    viewPlayer3 = null;
    viewCoinsBet1.setOnClickListener(null);
    viewCoinsBet1 = null;
    viewCoinsBet2.setOnClickListener(null);
    viewCoinsBet2 = null;
    viewCoinsBet3.setOnClickListener(null);
    viewCoinsBet3 = null;
    viewCoinsBet4.setOnClickListener(null);
    viewCoinsBet4 = null;
    viewCoinsBet5.setOnClickListener(null);
    viewCoinsBet5 = null;
    viewResultList.setOnClickListener(null);
    viewResultList = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewApplyBanker.setOnClickListener(null);
    viewApplyBanker = null;
    viewPayCoin.setOnClickListener(null);
    viewPayCoin = null;

    // Cleared last so that the null check at the top rejects any further unbind call, and this
    // binding no longer keeps the target reachable.
    this.target = null;
  }
}
