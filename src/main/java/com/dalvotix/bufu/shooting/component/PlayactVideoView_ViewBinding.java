/*
 * Connects PlayactVideoView's annotated fields to views found by id in the source view, and wires
 * three of those views to its onClick method. Each lookup fails immediately when a view is missing
 * or has the wrong type. The three clickable views are also kept in fields so unbind can detach
 * their listeners. unbind may be called only once, since it clears target and a second call throws
 * IllegalStateException.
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
import com.dalvotix.bufu.widget.TextureVideoView;

public class PlayactVideoView_ViewBinding<T extends PlayactVideoView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; viewText and viewButton serve the same
   * purpose.
   */
  private View viewPlayBtn;

  private View viewText;

  private View viewButton;

  @UiThread
  public PlayactVideoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDefaultImg = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mDefaultImg'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.viewVideo, "field 'mVideoView'", TextureVideoView.class);
    // Looked up as a plain view first so the same reference can be cast into mPlayBtn and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.playBtn, "field 'mPlayBtn'", ImageView.class);
    viewPlayBtn = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one is
    // handled, then passes the clicked view to target.onClick, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'mPbDownload'", ProgressBar.class);
    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'mLoadText' and method 'onClick'");
    // mLoadText and mButton are declared as View, so no cast is needed for them.
    target.mLoadText = view;
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressPlay = Utils.findRequiredViewAsType(source, R.id.pbPlay, "field 'mProgressPlay'", ProgressBar.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mButton' and method 'onClick'");
    target.mButton = view;
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDefaultImg = null;
    target.mVideoView = null;
    target.mPlayBtn = null;
    target.mPbDownload = null;
    target.mLoadProgress = null;
    target.mLoadText = null;
    target.mProgressPlay = null;
    target.mMsgView = null;
    target.mButton = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are now null.
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewButton.setOnClickListener(null);
    viewButton = null;

    this.target = null;
  }
}
