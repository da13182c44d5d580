/*
 * Binds VideoDetailActivity's views with Butter Knife. The constructor finds each required view in
 * source by id, casts it to the field's type and assigns it to the target. For the clickable ids
 * it also keeps the view in a private field and attaches a DebouncingOnClickListener that forwards
 * to target.onClick. unbind nulls the target's view fields, removes those click listeners and
 * drops the target; a second call throws IllegalStateException. Every id here is required, so a
 * layout missing any of them fails when the binding is built.
 */
package com.dalvotix.bufu.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners; each is set in the constructor together
   * with its listener.
   */
  private View viewHead;

  private View viewLeftImage;

  private View viewPlayImage;

  private View viewRightImage;

  private View viewFullPraise;

  private View viewFullShare;

  private View viewFullMore;

  /**
   * Must run on the main thread; each description string names the field or method in the error
   * raised when that id is missing or has the wrong type.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, kept, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'mMoreView' and method 'onClick'");
    target.mMoreView = Utils.castView(view, R.id.right_image, "field 'mMoreView'", ImageView.class);
    viewRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mBarTitle'", TextView.class);
    target.mChatEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mChatEditView'", ChatEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play_image, "field 'mPlayView' and method 'onClick'");
    target.mPlayView = Utils.castView(view, R.id.play_image, "field 'mPlayView'", ImageView.class);
    viewPlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFullLay = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'mFullLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.full_praise, "field 'mFullPraise' and method 'onClick'");
    target.mFullPraise = Utils.castView(view, R.id.full_praise, "field 'mFullPraise'", ImageView.class);
    viewFullPraise = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shadeView, "field 'mShadeView'");
    target.mEditShade = Utils.findRequiredView(source, R.id.editShade, "field 'mEditShade'");
    view = Utils.findRequiredView(source, R.id.left_image, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.left_image, "field 'mBackView'", ImageView.class);
    viewLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.head, "field 'mHeadView'", HeaderView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // full_share and full_more only receive clicks; the activity has no fields for them, so these
    // kept views are the only references the binding holds.
    view = Utils.findRequiredView(source, R.id.full_share, "method 'onClick'");
    viewFullShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_more, "method 'onClick'");
    viewFullMore = view;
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
    T target = this.target;
    // target is nulled at the end of this method, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBar = null;
    target.mMoreView = null;
    target.mBarTitle = null;
    target.mChatEditView = null;
    target.mRecyclerView = null;
    target.mPlayView = null;
    target.mFullLay = null;
    target.mFullPraise = null;
    target.mShadeView = null;
    target.mEditShade = null;
    target.mBackView = null;
    target.mHeadView = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewLeftImage.setOnClickListener(null);
    viewLeftImage = null;
    viewPlayImage.setOnClickListener(null);
    viewPlayImage = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
    viewFullPraise.setOnClickListener(null);
    viewFullPraise = null;
    viewFullShare.setOnClickListener(null);
    viewFullShare = null;
    viewFullMore.setOnClickListener(null);
    viewFullMore = null;

    this.target = null;
  }
}
