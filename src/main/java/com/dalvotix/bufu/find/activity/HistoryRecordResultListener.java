package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.bean.http.results.PkMsgResultBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.List;

/**
 * Puts one page of history records into the list. mode 1 (first load and refresh) replaces the
 * records, mode 2 (load more) appends them. A page shorter than pageSize ends load-more.
 */
final class HistoryRecordResultListener extends OnRequestSimpleListener<PkMsgResultBean> {
  private final HistoryRecordActivity activity;
  private final int mode;
  private final int pageSize;

  HistoryRecordResultListener(HistoryRecordActivity activity, int mode, int pageSize) {
    this.activity = activity;
    this.mode = mode;
    this.pageSize = pageSize;
  }

  @Override
  public void onRequestSuccess(PkMsgResultBean result) {
    activity.listView.setState(0);
    List<PkMsgBean> body = result.getBody();
    if (mode == 1) {
      activity.listView.stopRefresh();
      activity.records.clear();
    } else {
      activity.listView.stopLoadMore();
    }
    if (body != null) {
      activity.records.addAll(body);
    }
    activity.listView.setPullLoadEnable(body != null && body.size() >= pageSize);
    activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onError(int code, String msg) {
    if (mode == 1) {
      activity.listView.stopRefresh();
      // With nothing shown yet the error view takes the list's place.
      if (activity.records.isEmpty()) {
        activity.listView.setState(2);
        activity.listView.setErrorMsg(msg);
        return;
      }
    } else {
      activity.page--;
      activity.listView.setLoadMoreError(true);
    }
    ToastUtils.show(activity, msg);
  }
}
