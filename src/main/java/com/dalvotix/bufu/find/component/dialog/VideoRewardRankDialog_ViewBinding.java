/*
 * ButterKnife binding for VideoRewardRankDialog. The constructor looks up four required views by
 * id in the inflated source and assigns them to the dialog's package-visible fields, failing if
 * any view is missing or of the wrong type. unbind clears those fields and the target reference; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dalvotix.bufu.find.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

public class VideoRewardRankDialog_ViewBinding<T extends VideoRewardRankDialog> implements Unbinder {

  protected T target;

  @UiThread
  public VideoRewardRankDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup puts the field name in its error message, so a missing id reports which field
    // failed.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.rankPager, "field 'mViewpager'", ViewPager.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mBlur = Utils.findRequiredViewAsType(source, R.id.blurImage, "field 'mBlur'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancel = null;
    target.mViewpager = null;
    target.mTabStrip = null;
    target.mBlur = null;

    this.target = null;
  }
}
