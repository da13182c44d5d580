/*
 * Connects ChallengeControlView's annotated fields and click method to the views in its inflated
 * layout. The constructor looks up each view in source, casts it and stores it in the target. It
 * also gives the five clickable views listeners that call target.onClick, which tells them apart
 * by view id. It keeps its own references to those five views, so unbind can detach their
 * listeners after clearing the target's fields. The target reference is dropped at the end of
 * unbind, so a second call throws.
 */
package com.dalvotix.bufu.challenge.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.ChatEditView;

public class ChallengeControlView_ViewBinding<T extends ChallengeControlView> implements Unbinder {
  protected T target;

  private View chatBtnView;

  private View ruleBtnView;

  private View goldBtnView;

  private View goBtnView;

  private View sendBtnView;

  @UiThread
  public ChallengeControlView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the view is missing or has the wrong type;
    // the description string names the field in that message.
    target.mChatEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mChatEditView'", ChatEditView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask, "field 'mMaskView'");
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_lay, "field 'mControlLayout'", LinearLayout.class);
    // One lookup serves both the field and the click binding, so the cast and the listener apply
    // to the same view.
    view = Utils.findRequiredView(source, R.id.chat_btn, "field 'mChatBtn' and method 'onClick'");
    target.mChatBtn = Utils.castView(view, R.id.chat_btn, "field 'mChatBtn'", TextView.class);
    chatBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on a button
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_btn, "field 'mRuleBtn' and method 'onClick'");
    target.mRuleBtn = Utils.castView(view, R.id.rule_btn, "field 'mRuleBtn'", TextView.class);
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_btn, "field 'mGoldBtn' and method 'onClick'");
    target.mGoldBtn = Utils.castView(view, R.id.gold_btn, "field 'mGoldBtn'", TextView.class);
    goldBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_btn, "field 'mGoBtn' and method 'onClick'");
    target.mGoBtn = Utils.castView(view, R.id.go_btn, "field 'mGoBtn'", TextView.class);
    goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The go layout is only stored; unlike the buttons, it gets no click listener.
    target.mGoLay = Utils.findRequiredViewAsType(source, R.id.go_lay, "field 'mGoLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'mSendButton' and method 'onClick'");
    target.mSendButton = Utils.castView(view, R.id.send, "field 'mSendButton'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check makes a second unbind throw instead of failing on the already cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatEditView = null;
    target.mMaskView = null;
    target.mControlLayout = null;
    target.mChatBtn = null;
    target.mRuleBtn = null;
    target.mGoldBtn = null;
    target.mGoBtn = null;
    target.mGoLay = null;
    target.mSendButton = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener classes.
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    goldBtnView.setOnClickListener(null);
    goldBtnView = null;
    goBtnView.setOnClickListener(null);
    goBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
