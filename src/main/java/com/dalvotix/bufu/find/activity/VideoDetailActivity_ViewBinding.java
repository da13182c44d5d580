package com.dalvotix.bufu.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * Binds VideoDetailActivity's views and routes clicks on seven views to the one target.onClick,
 * which must tell them apart by id.
 */
public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  protected T target;

  private View viewHeadImage;

  private View viewPlayImage;

  private View viewAttentionImage;

  private View viewPraiseImage;

  /**
   * Left, share and right have no target field, so these references are the only way unbind() can
   * remove their listeners.
   */
  private View viewLeftImage;

  private View viewShareImage;

  private View viewRightImage;

  @UiThread
  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.head_image, "field 'mHeadView'", HeaderView.class);
    viewHeadImage = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_image, "field 'mPlayView' and method 'onClick'");
    target.mPlayView = Utils.castView(view, R.id.play_image, "field 'mPlayView'", ImageView.class);
    viewPlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_image, "field 'mAttentionView' and method 'onClick'");
    target.mAttentionView = Utils.castView(view, R.id.attention_image, "field 'mAttentionView'", ImageView.class);
    viewAttentionImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_image, "field 'mPraiseView' and method 'onClick'");
    target.mPraiseView = Utils.castView(view, R.id.praise_image, "field 'mPraiseView'", ImageView.class);
    viewPraiseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'mListView'", RefreshRecyclerView.class);
    // The shade views are bound as plain View, so any view type with these ids works.
    target.mEditShade = Utils.findRequiredView(source, R.id.editShade, "field 'mEditShade'");
    target.mShadeView = Utils.findRequiredView(source, R.id.shadeView, "field 'mShadeView'");
    target.mChatEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mChatEditView'", ChatEditView.class);
    view = Utils.findRequiredView(source, R.id.left_image, "method 'onClick'");
    viewLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_image, "method 'onClick'");
    viewShareImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
    viewRightImage = view;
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
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mPlayView = null;
    target.mAttentionView = null;
    target.mPraiseView = null;
    target.mListView = null;
    target.mEditShade = null;
    target.mShadeView = null;
    target.mChatEditView = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into a
    // released target.
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewPlayImage.setOnClickListener(null);
    viewPlayImage = null;
    viewAttentionImage.setOnClickListener(null);
    viewAttentionImage = null;
    viewPraiseImage.setOnClickListener(null);
    viewPraiseImage = null;
    viewLeftImage.setOnClickListener(null);
    viewLeftImage = null;
    viewShareImage.setOnClickListener(null);
    viewShareImage = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;

    // Cleared last; this is what makes a later unbind() throw.
    this.target = null;
  }
}
