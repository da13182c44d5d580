package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Puts one page of users into MoreUserActivity's list. showType 1 (refresh) replaces the rows,
 * 2 (load more) appends them. The last user's id becomes the cursor of the next page, and a page
 * shorter than 12 ends load-more.
 */
final class MoreUserRequestListener extends OnRequestSimpleListener<MoreUserResult> {
  private final MoreUserActivity activity;
  private final int showType;

  MoreUserRequestListener(MoreUserActivity activity, int showType) {
    this.activity = activity;
    this.showType = showType;
  }

  @Override
  public void onRequestSuccess(MoreUserResult response) {
    List<MoreUserResult.MoreUser> users = response.getBody();
    if (users != null && !users.isEmpty()) {
      if (showType == 1) {
        activity.adapter.clear();
        activity.listView.setPullLoadEnable(true);
        activity.listView.setState(0);
      }
      activity.lastId = users.get(users.size() - 1).getId();
      if (users.size() < 12) {
        activity.listView.setPullLoadEnable(false);
      }
      activity.adapter.addAll(users);
    } else if (showType == 1) {
      activity.adapter.clear();
      activity.showError("当前无数据，请稍后再试！");
    } else {
      ToastHelper.showShort("没有更多数据！");
      activity.listView.setPullLoadEnable(false);
    }
    activity.adapter.notifyDataSetChanged();
    if (showType == 1) {
      activity.listView.stopRefresh();
    } else {
      activity.listView.stopLoadMore();
    }
  }

  @Override
  public void onError(int code, String msg) {
    ToastHelper.showShort(msg);
    activity.showError(msg);
    if (showType == 1) {
      activity.listView.stopRefresh();
    } else {
      activity.listView.setLoadMoreError(true);
    }
  }
}
