/*
 * Connects SendVideoActivity's annotated fields to the views in the inflated layout and routes
 * clicks on the cover, friend and toggle views to its onClick. The constructor looks up every
 * required view by id and assigns it. unbind later nulls those fields and detaches the three
 * listeners, and it can run only once per binding.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.TagLayout;

public class SendVideoActivity_ViewBinding<T extends SendVideoActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View coverSetView;

  private View friendView;

  private View toggleView;

  @UiThread
  public SendVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mTextNum'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'mCoverView'", ImageView.class);
    target.mCoverSet = Utils.findRequiredView(source, R.id.coverSet, "field 'mCoverSet' and method 'onClick'");
    coverSetView = target.mCoverSet;
    // Clicks are passed through DebouncingOnClickListener, so a rapid repeat click is not
    // delivered to onClick.
    coverSetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectFriend = Utils.findRequiredView(source, R.id.friend, "field 'mSelectFriend' and method 'onClick'");
    friendView = target.mSelectFriend;
    friendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToggleView = Utils.findRequiredView(source, R.id.toggle, "field 'mToggleView' and method 'onClick'");
    toggleView = target.mToggleView;
    toggleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShopShowLayout = Utils.findRequiredView(source, R.id.shop_show, "field 'mShopShowLayout'");
    target.mShopImgView = Utils.findRequiredViewAsType(source, R.id.shop_ico, "field 'mShopImgView'", ImageView.class);
    target.mShopTitleView = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'mShopTitleView'", TextView.class);
    target.tag_video = Utils.findRequiredViewAsType(source, R.id.tag_video, "field 'tag_video'", TagLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarView = null;
    target.mEditText = null;
    target.mTextNum = null;
    target.mCoverView = null;
    target.mCoverSet = null;
    target.mSelectFriend = null;
    target.mToggleView = null;
    target.mShopShowLayout = null;
    target.mShopImgView = null;
    target.mShopTitleView = null;
    target.tag_video = null;
    target.tv_select = null;

    // Removing the listeners drops their references to the target, which could otherwise stay
    // alive through the views.
    coverSetView.setOnClickListener(null);
    coverSetView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;

    this.target = null;
  }
}
