/*
 * Wires SendVideoView's annotated fields and click handler to the inflated layout. The constructor
 * looks up each id in source, failing if a view is missing or of the wrong type, and stores it in
 * the target's field. For the ten clickable ids it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it nulls the
 * target fields, detaches and drops every listener reference, and clears target so a second call
 * throws IllegalStateException.
 */
package com.dalvotix.bufu.shooting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class SendVideoView_ViewBinding<T extends SendVideoView> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Private copies of each clickable view let unbind remove the listeners after the target's
   * fields have been nulled.
   */
  private View successImgView;

  private View qqView;

  private View qqSpaceView;

  private View weixinView;

  private View weixinCircleView;

  private View weiboView;

  private View successImg2View;

  private View failImgView;

  private View reloadView;

  private View closeView;

  @UiThread
  public SendVideoView_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, then cast, stored
    // and given its listener.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // mismatch surfaces at binding time instead of as a later null dereference.
    target.mUploadedLayout = Utils.findRequiredView(source, R.id.uploaded, "field 'mUploadedLayout'");
    // Unlike findRequiredView, findRequiredViewAsType also checks the class and fails when the
    // view has a different type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'mProgressText'", TextView.class);
    target.mUploadSuccessLayout = Utils.findRequiredView(source, R.id.uploadsucc, "field 'mUploadSuccessLayout'");
    view = Utils.findRequiredView(source, R.id.succImg, "field 'mSuccessImg' and method 'onClick'");
    // castView reuses the view already found, typing it as ImageView for the field, while the
    // plain View reference keeps the listener.
    target.mSuccessImg = Utils.castView(view, R.id.succImg, "field 'mSuccessImg'", ImageView.class);
    successImgView = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession, then forwards
    // to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound as plain View need no cast; the same object goes to the field, the private
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.qq, "field 'mQQView' and method 'onClick'");
    target.mQQView = view;
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqSpace, "field 'mQQSpaceView' and method 'onClick'");
    target.mQQSpaceView = view;
    qqSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'mWeixinView' and method 'onClick'");
    target.mWeixinView = view;
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinCircle, "field 'mWeixinCircleView' and method 'onClick'");
    target.mWeixinCircleView = view;
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "field 'mWeiboView' and method 'onClick'");
    target.mWeiboView = view;
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are not clickable get only a field assignment and no listener.
    target.mUploadSuccess2Layout = Utils.findRequiredView(source, R.id.uploadsucc2, "field 'mUploadSuccess2Layout'");
    view = Utils.findRequiredView(source, R.id.succImg2, "field 'mSuccess2Img' and method 'onClick'");
    target.mSuccess2Img = Utils.castView(view, R.id.succImg2, "field 'mSuccess2Img'", ImageView.class);
    successImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSuccessTitle = Utils.findRequiredViewAsType(source, R.id.succTitle, "field 'mSuccessTitle'", TextView.class);
    target.mUploadFailLayout = Utils.findRequiredView(source, R.id.uploadfail, "field 'mUploadFailLayout'");
    view = Utils.findRequiredView(source, R.id.failImg, "field 'mFailImg' and method 'onClick'");
    target.mFailImg = Utils.castView(view, R.id.failImg, "field 'mFailImg'", ImageView.class);
    failImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload, "field 'mReloadView' and method 'onClick'");
    target.mReloadView = view;
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFailTextView = Utils.findRequiredViewAsType(source, R.id.failText, "field 'mFailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = view;
    closeView = view;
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
    // A local copy lets the null check and the field clearing use one reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on references already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first, so any later use of these views by SendVideoView sees null.
    target.mUploadedLayout = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mUploadSuccessLayout = null;
    target.mSuccessImg = null;
    target.mQQView = null;
    target.mQQSpaceView = null;
    target.mWeixinView = null;
    target.mWeixinCircleView = null;
    target.mWeiboView = null;
    target.mUploadSuccess2Layout = null;
    target.mSuccess2Img = null;
    target.mSuccessTitle = null;
    target.mUploadFailLayout = null;
    target.mFailImg = null;
    target.mReloadView = null;
    target.mFailTextView = null;
    target.mCloseView = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back to the target.
    successImgView.setOnClickListener(null);
    successImgView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqSpaceView.setOnClickListener(null);
    qqSpaceView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    successImg2View.setOnClickListener(null);
    successImg2View = null;
    failImgView.setOnClickListener(null);
    failImgView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Marks the binding as cleared, which the check at the start of unbind depends on.
    this.target = null;
  }
}
