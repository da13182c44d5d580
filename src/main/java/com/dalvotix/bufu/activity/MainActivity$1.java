/*
 * Shows a promotional dialog once Glide has loaded a banner image. The bitmap and the captured
 * BannerBean go into a CustomDialog3. Tapping the image reports the click, opens the bean's
 * message through MessageRouter and dismisses the dialog. A preference flag then records that this
 * bean's event was shown.
 */
package com.dalvotix.bufu.activity;

import android.graphics.Bitmap;

import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.tools.ClickStatistics;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.widget.CustomDialog3;

import java.util.Locale;

class MainActivity$1 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
                final MainActivity activity;
                final BannerBean val$bean;

                MainActivity$1(MainActivity activity, BannerBean bannerBean) {
                    this.activity = activity;
                    this.val$bean = bannerBean;
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    // The builder is kept in a local variable because the click lambda needs it
                    // later to reach the dialog that create() builds.
                    CustomDialog3.DialogBuilder builder = new CustomDialog3.DialogBuilder(activity.activityContext);
                    builder.setBanner(this.val$bean).setBitmap(resource).setImageClickListener(view -> {
                        ClickStatistics.report();
                        MessageRouter.open(activity.activityContext, this.val$bean.getMessage());
                        builder.getDialog().dismiss();
                    }).create();
                    // Back and outside touches cannot close the dialog, so in this code only the
                    // image tap dismisses it.
                    builder.getDialog().setCancelable(false);
                    builder.getDialog().show();
                    // The key embeds the bean id, so for example id 42 stores "isShowedEvent_42"
                    // as true.
                    SpUtil.putBoolean(String.format(Locale.getDefault(), "isShowedEvent_%d", new Object[]{Long.valueOf(this.val$bean.getId())}), true);
                }
            }
