/*
 * Binds MainActivity's views and click handlers with ButterKnife. The constructor looks up each
 * view by id in the source view and assigns it to a field of the target. Five of those views route
 * clicks to target.onClick, and the binding keeps its own references to them. unbind() uses those
 * references to clear the fields and detach the listeners, and it may run only once per binding.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  protected T target;

  /**
   * These references exist only so unbind() can remove the listeners after the target's fields are
   * already null.
   */
  private View navImgHomeView;

  private View navImgCareView;

  private View mainBufuView;

  private View navImgMessageView;

  private View navImgMyinfoView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.navImg_myinfo, "field 'mSelfImg' and method 'onClick'");
    target.mSelfImg = view;
    navImgMyinfoView = view;
    // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
    // runs, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navImg_care, "field 'mCareImg' and method 'onClick'");
    target.mCareImg = view;
    navImgCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here, so this view is only assigned and needs no separate reference for
    // unbinding.
    target.mContentLayout = Utils.findRequiredView(source, R.id.contentLay, "field 'mContentLayout'");
    view = Utils.findRequiredView(source, R.id.main_bufu, "field 'mRecordBtn' and method 'onClick'");
    target.mRecordBtn = view;
    mainBufuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMsgTip = Utils.findRequiredView(source, R.id.msg_tip, "field 'mMsgTip'");
    target.mSelfBadge = Utils.findRequiredView(source, R.id.self_badge, "field 'mSelfBadge'");
    view = Utils.findRequiredView(source, R.id.navImg_home, "field 'mHomeImg' and method 'onClick'");
    target.mHomeImg = view;
    navImgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navImg_message, "field 'mMessageImg' and method 'onClick'");
    target.mMessageImg = view;
    navImgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSystemMsgTip = Utils.findRequiredView(source, R.id.sys_msg_tip, "field 'mSystemMsgTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() fails fast here instead of dereferencing the already-null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelfImg = null;
    target.mCareImg = null;
    target.mContentLayout = null;
    target.mRecordBtn = null;
    target.mMsgTip = null;
    target.mSelfBadge = null;
    target.mHomeImg = null;
    target.mMessageImg = null;
    target.mSystemMsgTip = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer hold the activity.
    navImgHomeView.setOnClickListener(null);
    navImgHomeView = null;
    navImgCareView.setOnClickListener(null);
    navImgCareView = null;
    mainBufuView.setOnClickListener(null);
    mainBufuView = null;
    navImgMessageView.setOnClickListener(null);
    navImgMessageView = null;
    navImgMyinfoView.setOnClickListener(null);
    navImgMyinfoView = null;

    this.target = null;
  }
}
