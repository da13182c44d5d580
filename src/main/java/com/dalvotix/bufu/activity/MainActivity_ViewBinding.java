package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View mainBufuView;

  private View mainHomeView;

  private View mainMyinfoView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredView(source, R.id.contentLay, "field 'mContentLayout'");
    target.mHomeImg = Utils.findRequiredView(source, R.id.navImg_home, "field 'mHomeImg'");
    target.mHomeText = Utils.findRequiredView(source, R.id.navTxt_home, "field 'mHomeText'");
    target.mSelfImg = Utils.findRequiredView(source, R.id.navImg_myinfo, "field 'mSelfImg'");
    target.mSelfText = Utils.findRequiredView(source, R.id.navTxt_myinfo, "field 'mSelfText'");
    target.mSelfBadge = Utils.findRequiredView(source, R.id.self_badge, "field 'mSelfBadge'");
    target.mMsgTip = Utils.findRequiredView(source, R.id.msg_tip, "field 'mMsgTip'");
    // main_bufu is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.main_bufu, "field 'mRecordBtn' and method 'onClick'");
    target.mRecordBtn = view;
    mainBufuView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one, on top of the
    // launching flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home, "method 'onClick'");
    mainHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_myinfo, "method 'onClick'");
    mainMyinfoView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;
    target.mHomeImg = null;
    target.mHomeText = null;
    target.mSelfImg = null;
    target.mSelfText = null;
    target.mSelfBadge = null;
    target.mMsgTip = null;
    target.mRecordBtn = null;

    // Listeners are removed so the views no longer reference the activity through this binding.
    mainBufuView.setOnClickListener(null);
    mainBufuView = null;
    mainHomeView.setOnClickListener(null);
    mainHomeView = null;
    mainMyinfoView.setOnClickListener(null);
    mainMyinfoView = null;

    this.target = null;
  }
}
