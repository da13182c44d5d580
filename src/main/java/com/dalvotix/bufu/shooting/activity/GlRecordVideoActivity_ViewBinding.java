/*
 * Binds the recording screen's layout views to fields of a GlRecordVideoActivity and sends clicks
 * on its controls to the activity's single onClick method, in ButterKnife's generated-binding
 * style. The constructor looks up every required view in the source hierarchy, writes it into the
 * target's fields and attaches a debouncing click listener to each interactive control. Each
 * clickable view is also kept in a private field so unbind can later detach its listener. unbind
 * reverses the work once: it nulls the target's fields, removes every listener and drops the
 * target, so it must run after the constructor and only once.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.component.ItemSelectView;
import com.dalvotix.bufu.widget.BeyondLayout;
import com.dalvotix.bufu.widget.RecordProgress;
import com.dalvotix.bufu.widget.TimeCountDownView;
import com.ixnono.magicfilter.camera.CameraGlSurfaceView;

/**
 * The type parameter lets a subclass of GlRecordVideoActivity reuse this binding while keeping its
 * own type in the target field.
 */
public class GlRecordVideoActivity_ViewBinding<T extends GlRecordVideoActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared, which unbind checks before doing anything.
   */
  protected T target;

  /**
   * Each of these private View fields holds a clickable view only so unbind can remove its
   * listener. They mirror the target's button fields, except viewQuit, whose view is never stored
   * on the target.
   */
  private View viewRecord;

  private View viewSubmit;

  private View viewDelete;

  private View viewBeauty;

  private View viewChangeCamera;

  private View viewLight;

  private View viewMvTitle;

  private View viewOne17Title;

  private View viewOneTitle;

  private View viewFiveTitle;

  private View viewMedia;

  private View viewMusic;

  private View viewQuit;

  /**
   * Must run on the UI thread because it touches views and sets listeners. findRequiredView and
   * findRequiredViewAsType throw if an id is missing or has the wrong type, and the quoted
   * description is used in that error message. A layout without any one of these ids therefore
   * fails at bind time rather than later with a null field.
   */
  @UiThread
  public GlRecordVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mGlSurfaceView'", CameraGlSurfaceView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressView'", RecordProgress.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownView'", TimeCountDownView.class);
    target.mSurfaceMaskView = Utils.findRequiredView(source, R.id.surfaceMask, "field 'mSurfaceMaskView'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottomLay, "field 'mBottomLayout'");
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus, "field 'mFocusView'", ImageView.class);
    // Reused for each clickable control: the raw view is looked up once, cast into the target's
    // typed field when needed, then kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.record, "field 'mRecordBtn' and method 'onClick'");
    target.mRecordBtn = Utils.castView(view, R.id.record, "field 'mRecordBtn'", Button.class);
    viewRecord = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread's next
    // pass, so a quick double tap on record calls onClick only once. Every control forwards to the
    // same target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitBtn' and method 'onClick'");
    // Submit, delete, beauty, the four title views, media and music are stored as plain View with
    // no cast, so any view type in the layout is accepted for them. Record, change-camera and
    // light go through castView and must be a Button or an ImageView.
    target.mSubmitBtn = view;
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = view;
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty, "field 'mBeautyBtn' and method 'onClick'");
    target.mBeautyBtn = view;
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time label and the layouts below are bound without click handling; they are only read or
    // changed by the activity.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changecamera, "field 'mChangeCameraBtn' and method 'onClick'");
    target.mChangeCameraBtn = Utils.castView(view, R.id.changecamera, "field 'mChangeCameraBtn'", ImageView.class);
    viewChangeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light, "field 'mLightBtn' and method 'onClick'");
    target.mLightBtn = Utils.castView(view, R.id.light, "field 'mLightBtn'", ImageView.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeLayout = Utils.findRequiredView(source, R.id.timeLay, "field 'mTimeLayout'");
    target.mMaskView = Utils.findRequiredView(source, R.id.mask, "field 'mMaskView'");
    view = Utils.findRequiredView(source, R.id.mvTitle, "field 'mMvTitleView' and method 'onClick'");
    target.mMvTitleView = view;
    viewMvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one17Title, "field 'mOne17TitleView' and method 'onClick'");
    target.mOne17TitleView = view;
    viewOne17Title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneTitle, "field 'mOneTitleView' and method 'onClick'");
    target.mOneTitleView = view;
    viewOneTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiveTitle, "field 'mFiveTitleView' and method 'onClick'");
    target.mFiveTitleView = view;
    viewFiveTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media, "field 'mMediaBtn' and method 'onClick'");
    target.mMediaBtn = view;
    viewMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music, "field 'mMusicBtn' and method 'onClick'");
    target.mMusicBtn = view;
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecordLayout = Utils.findRequiredView(source, R.id.recordLay, "field 'mRecordLayout'");
    target.mBeyondLayout = Utils.findRequiredViewAsType(source, R.id.beyondLay, "field 'mBeyondLayout'", BeyondLayout.class);
    target.mItemSelectView = Utils.findRequiredViewAsType(source, R.id.itemSelect, "field 'mItemSelectView'", ItemSelectView.class);
    target.tv_can_record_count=Utils.findRequiredViewAsType(source,R.id.tv_can_record_count,"field 'tv_can_record_count'",TextView.class);
    // The quit view is required and clickable but only used for its listener, so it has no field
    // on the target and is held only in viewQuit.
    view = Utils.findRequiredView(source, R.id.quit, "method 'onClick'");
    viewQuit = view;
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
    // A second call finds target null and throws instead of dereferencing the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the activity drop its references to the old view
    // hierarchy, for example after the view is destroyed.
    target.mGlSurfaceView = null;
    target.mProgressView = null;
    target.mCountdownView = null;
    target.mSurfaceMaskView = null;
    target.mBottomLayout = null;
    target.mFocusView = null;
    target.mRecordBtn = null;
    target.mSubmitBtn = null;
    target.mDeleteBtn = null;
    target.mBeautyBtn = null;
    target.mTimeView = null;
    target.mChangeCameraBtn = null;
    target.mLightBtn = null;
    target.mTimeLayout = null;
    target.mMaskView = null;
    target.mMvTitleView = null;
    target.mOne17TitleView = null;
    target.mOneTitleView = null;
    target.mFiveTitleView = null;
    target.mMediaBtn = null;
    target.mMusicBtn = null;
    target.mRecordLayout = null;
    target.mBeyondLayout = null;
    target.mItemSelectView = null;
    target.tv_can_record_count=null;
    // Each listener is an anonymous class that captured target, so leaving it on a view would keep
    // the activity reachable through that view. Clearing it and the stored view breaks that link;
    // this step relies on the constructor having set every one of these fields.
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBeauty.setOnClickListener(null);
    viewBeauty= null;
    viewChangeCamera.setOnClickListener(null);
    viewChangeCamera = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewMvTitle.setOnClickListener(null);
    viewMvTitle = null;
    viewOne17Title.setOnClickListener(null);
    viewOne17Title = null;
    viewOneTitle.setOnClickListener(null);
    viewOneTitle = null;
    viewFiveTitle.setOnClickListener(null);
    viewFiveTitle = null;
    viewMedia.setOnClickListener(null);
    viewMedia = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;

    // Cleared last so the guard above stops any later unbind call.
    this.target = null;
  }
}
