/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Both gestures and
 * the first load call requestDetails, which queues an ApplyDetailRequest on volleyClient with a
 * load type of 1 (refresh) or 2 (load more). onDetailLoaded then either replaces or extends
 * ticketList, fills the header total on a refresh, and calls notifyDataSetChanged. The field
 * pageIndex is shared between calls: load-more raises it before the request, and the error and
 * fail callbacks lower it again so the same page is asked for next time.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.ApplyDetailRequest;
import com.dalvotix.bufu.bean.http.results.ApplyDetailResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.ApplyDetailAdapter;
import com.dalvotix.bufu.space.bean.results.ApplyDetailBean;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.space.header.TicketDetailHeaderView;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细页面
 */
public class ApplyDetail extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    private MyspaceBarView ticketBarView;

    private RefreshListView refreshListView;
    private TicketDetailHeaderView headerView;

    private List<ApplyDetailBean> ticketList;
    private ApplyDetailAdapter adapter;

    /**
     * Page size sent with each request; a page shorter than this is treated as the last one.
     */
    private final int pageSize = 12;
    /**
     * 1-based number of the page last requested; a refresh sets it back to 1.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_ticket_activity);

        initViews();

        initList();
    }

    private void initViews() {
        ticketBarView = (MyspaceBarView) findViewById(R.id.barView);
        ticketBarView.setTitle("提现明细");
        ticketBarView.hideRightButton();

        refreshListView = (RefreshListView) findViewById(R.id.listView);
        headerView = new TicketDetailHeaderView(activityContext, 1);
        refreshListView.getListView().addHeaderView(headerView);
    }

    private void initList() {
        ticketList = new ArrayList<ApplyDetailBean>();
        // onDetailLoaded clears and refills this same list instance and then calls
        // notifyDataSetChanged.
        adapter = new ApplyDetailAdapter(activityContext, ticketList);
        refreshListView.setAdapter(adapter);

        // 初始化时，加载一次
        requestDetails(pageIndex, 1);
        refreshListView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // A short or empty page during an earlier load-more turns load-more off, so a refresh
        // turns it back on.
        refreshListView.setPullLoadEnable(true);
        requestDetails(pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment so the request asks for the next page: at page 2 this requests page 3, and
        // if that fails the callbacks lower pageIndex back to 2.
        requestDetails(++pageIndex, 2);
    }

    // loadType：1 刷新，2 加载更多
    private void requestDetails(int pageIndex, final int loadType) {
        // Uses the method parameter, which shadows the field of the same name.
        ApplyDetailRequest mTicketRequest = new ApplyDetailRequest(pageIndex, pageSize);
        ObjectRequest request = new ObjectRequest<ApplyDetailResult>(
                mTicketRequest, ApplyDetailResult.class, new RequestListener<ApplyDetailResult>() {
            @Override
            public void onRequestSuccess(ApplyDetailResult result) {
                onDetailLoaded(result, loadType);
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Same list state the empty-refresh path uses to show a message; the server's
                // message is shown here.
                refreshListView.setState(2);
                refreshListView.setErrorMsg(msg);
                refreshListView.stopRefresh();
                if (loadType == 2) {
                    // ApplyDetail.this is needed because the parameter pageIndex hides the field.
                    ApplyDetail.this.pageIndex--;
                    refreshListView.stopLoadMore();
                }
            }

            @Override
            public void onRequestPrepare() {
                ConditionalLogger.debug(activityName, "开始请求明细");
            }

            @Override
            public void onRequestFail(int code, String msg) {
                // Handled exactly as onRequestError.
                refreshListView.setState(2);
                refreshListView.setErrorMsg(msg);
                refreshListView.stopRefresh();
                if (loadType == 2) {
                    ApplyDetail.this.pageIndex--;
                    refreshListView.stopLoadMore();
                }
            }
        }, this);
        volleyClient.addRequest(request);
    }

    private void onDetailLoaded(ApplyDetailResult applyDetailRequest, int loadType) {

        List<ApplyDetailBean> addList = applyDetailRequest.getBody().getCoin_list();
        // An empty page on refresh clears the list and shows a no-records message. On load-more it
        // means there are no more pages, so load-more is disabled, and pageIndex keeps the number
        // of the empty page.
        if (addList == null || addList.size() == 0) { // 为空，判断是否刷新
            if (loadType == 1) {
                ticketList.clear();
                refreshListView.setState(2);
                refreshListView.setErrorMsg("当前无记录~");
                refreshListView.stopRefresh();
                adapter.notifyDataSetChanged();
            } else {
                refreshListView.setPullLoadEnable(false);
                refreshListView.stopLoadMore();
            }
            return;
        }

        refreshListView.setState(0);

        if (loadType == 1) {
            ticketList.clear();

            // 总提现
            headerView.setTotalTicket((int) Math.abs(applyDetailRequest.getBody().getCoin_sum()));
        }
        ticketList.addAll(addList);

        // 加载更多设置为false
        if (addList.size() < pageSize) {
            refreshListView.setPullLoadEnable(false);
        }

        // Stops whichever indicator this load type started.
        if (loadType == 1) {
            refreshListView.stopRefresh();
        } else {
            refreshListView.stopLoadMore();
        }

        adapter.notifyDataSetChanged();
    }

}
