/*
 * Shows the user's own PK groups, reusing PkMainFragment's views, adapter, paging counter and
 * refresh flow but overriding requestGroups. The request carries page size, page and user id, with
 * no pending ids. Responses are written straight into the inherited pkMsgs list, followed by a
 * notifyDataSetChanged: cleared and refilled on refresh, appended on load-more. A short page
 * switches the list to no-more, and an error response rolls back the page after a failed
 * load-more.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.bean.http.params.MyPkgroupRequest;
import com.dalvotix.bufu.bean.http.results.PkMsgResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.tools.ListUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

public class PkMineFragment extends PkMainFragment {
    private static final String TAG = "PkMineFragment";
    private static final String groupMsgTag = "MyPkGroupMsg";

    public PkMineFragment() {
        super();
    }


    @Override
    public void setupListeners(String tag) {
        // Passes this class's own group tag in place of whatever tag the caller gave.
        super.setupListeners(groupMsgTag);
    }

    @Override
    protected void requestGroups(final int pageSize, final int page, Long userId, final int mode) {
        MyPkgroupRequest request = new MyPkgroupRequest(pageSize, page, userId);
        ObjectRequest<PkMsgResultBean> myGroupRequest = new ObjectRequest<>(request, PkMsgResultBean.class,
                new OnRequestSuccessListener<PkMsgResultBean>() {
                    @Override
                    public void onRequestSuccess(PkMsgResultBean pkMsgResultBean) {
                        listView.stopRefresh();
                        // This toast shows only on responses with a success code.
                        if ("0".equals(pkMsgResultBean.getResultCode())) {
                            // An empty page on load-more, while rows are already shown, sets
                            // no-more; every other empty case, including an empty refresh, sets
                            // the empty state.
                            ToastUtils.show(context, "获取成功");
                            if (ListUtil.isEmpty(pkMsgResultBean.getData())) {
                                listView.setState(mode == 2 && !ListUtil.isEmpty(pkMsgs)
                                        ? RefreshListView.NOMORE : RefreshListView.EMPTY);
                            } else if (mode == 1) {
                                // The shared list is changed in place rather than replaced, and
                                // the adapter is notified afterwards so it redraws from that list.
                                pkMsgs.clear();
                                pkMsgs.addAll(pkMsgResultBean.getData());
                                adapter.notifyDataSetChanged();
                                // pageSize is the one PkMainFragment.loadData passes in, 8, so
                                // fewer than 8 rows marks the last page.
                                if (pkMsgResultBean.getData().size() < pageSize) {
                                    listView.setState(RefreshListView.NOMORE);
                                }

                            } else if (mode == 2) {
                                pkMsgs.addAll(pkMsgResultBean.getData());
                                adapter.notifyDataSetChanged();
                                if (pkMsgResultBean.getData().size() < pageSize) {
                                    listView.setState(RefreshListView.NOMORE);
                                } else {
                                    LogUtil.info(TAG, "加载数据结束：" + "第" + page + "页");
                                    listView.finishLoadMore();
                                }
                            }
                        } else {
                            // A failed load-more lowers page back to the value before the attempt.
                            // Unlike PkMainFragment, no error toast is shown here.
                            if (mode == 2) {
                                PkMineFragment.this.page = page - 1;
                            }
                            listView.stopLoadMore();
                        }
                    }
                }, this);
        volleyClient.addRequest(myGroupRequest);
    }

}
