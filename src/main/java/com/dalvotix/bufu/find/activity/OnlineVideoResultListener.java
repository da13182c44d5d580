package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.results.VideoPlaResultBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.List;

/**
 * Puts one page of the user's videos into the grid. mode 1 (first load, refresh) replaces the
 * videos, mode 2 (load more) appends them; a page shorter than 12 ends load-more.
 */
final class OnlineVideoResultListener extends OnRequestSimpleListener<VideoPlaResultBean> {
  private final OnlineVideoActivity activity;
  private final int mode;

  OnlineVideoResultListener(OnlineVideoActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void onRequestSuccess(VideoPlaResultBean result) {
    List<VideoPlaBean> videos = result.getBody();
    if (mode == 1) {
      activity.videoAdapter.clear();
      activity.recyclerView.setPullLoadEnable(true);
      activity.recyclerView.setState(0);
    }
    if (videos != null) {
      activity.videoAdapter.addAll(videos);
    }
    if (videos == null || videos.size() < 12) {
      activity.recyclerView.setPullLoadEnable(false);
    }
    activity.videoAdapter.notifyDataSetChanged();
    if (mode == 1 && activity.videoAdapter.getItemCount() == 0) {
      activity.recyclerView.setState(2);
      activity.recyclerView.setErrorMsg("暂无视频");
    }
    finish(false);
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtils.show(msg);
    if (mode == 1 && activity.videoAdapter.getItemCount() == 0) {
      activity.recyclerView.setState(2);
      activity.recyclerView.setErrorMsg(msg);
    }
    if (mode == 2) {
      // The failed page is asked for again on the next load-more.
      activity.page--;
    }
    finish(true);
  }

  private void finish(boolean failed) {
    if (mode == 1) {
      activity.recyclerView.stopRefresh();
    } else {
      activity.recyclerView.setLoadMoreError(failed);
    }
  }
}
