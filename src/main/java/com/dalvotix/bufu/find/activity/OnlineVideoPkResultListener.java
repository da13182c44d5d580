package com.dalvotix.bufu.find.activity;

import android.content.Intent;

import com.dalvotix.bufu.bean.http.results.OnlineVideoPKReslutBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.pk.activity.PkDetailActivity;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * After the PK invitation is accepted by the server, opens the new PK's detail screen and closes
 * the video picker.
 */
final class OnlineVideoPkResultListener extends OnRequestSimpleListener<OnlineVideoPKReslutBean> {
  private final OnlineVideoActivity activity;

  OnlineVideoPkResultListener(OnlineVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestSuccess(OnlineVideoPKReslutBean result) {
    if (result.getBody() != null) {
      Intent intent = new Intent(activity, PkDetailActivity.class);
      intent.putExtra("pkId", result.getBody().getPkId());
      activity.startActivity(intent);
    }
    activity.finish();
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtils.show(msg);
  }
}
