/*
 * Shows a paged list of the current user's ticket detail entries, or commodity entries when the
 * launching intent's "type" extra is 1, under a header showing a total sent by the server.
 * onCreate builds the views, then initData reads the type, attaches the adapter and refresh
 * listener, and calls onRefresh to load page one. Pull-to-refresh and load-more both go through
 * loadTickets, which sends a 12-item page request through volleyClient. Its listener fills the
 * adapter, updates the header and turns load-more on or off, and handleFailure restores the paging
 * state after errors. The pageIndex field is the state these callbacks share.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.CommodityDetailRequest;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.adapter.TicketAdapter;
import com.dalvotix.bufu.space.bean.params.TicketDetailRequest;
import com.dalvotix.bufu.space.bean.results.TicketBean;
import com.dalvotix.bufu.space.bean.results.TicketDetailResult;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.space.header.TicketDetailHeader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 用户兑换商品及不服票详情
 */
public class MyspaceTicketDetail extends BaseActivity implements RefreshRecyclerView.RefreshListener {

    // load modes
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private MyspaceBarView barView;
    private RefreshListView listView;
    private TicketAdapter adapter;
    // header
    private TicketDetailHeader headerView;

    /**
     * Set once in initData from the intent's "type" extra, defaulting to 0; loadTickets reads it
     * on every request to pick the request class.
     */
    private int type;

    /**
     * Items asked for per page; a page with fewer items than this is treated as the last one, so
     * load-more gets disabled.
     */
    private final int pageSize = 12;
    /**
     * 1-based page of the latest request: onRefresh resets it, onLoadMore advances it, and
     * handleFailure steps it back when a load-more fails.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_ticket_activity);

        initViews();
        initData();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("不服票");
        barView.hideRightButton();

        listView = (RefreshListView) findViewById(R.id.listView);
        adapter = new TicketAdapter(this);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // header
        headerView = new TicketDetailHeader(context, 0);
        // The header is added here, before initData calls setAdapter, so it sits above the ticket
        // rows.
        listView.getListView().addHeaderView(headerView);
    }

    private void initData() {
        // 1 = commodities, anything else = tickets
        type = getIntent().getIntExtra("type", 0);

        listView.setAdapter(adapter);
        // The listener is registered before the first onRefresh call, so later pulls and load-more
        // reach this activity.
        listView.setOnRefreshListener(this);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1; REFRESH mode makes the success handler clear the adapter before
        // adding the new page.
        pageIndex = 1;
        loadTickets(pageIndex, REFRESH);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the field already holds the page in flight;
        // handleFailure undoes this if the request fails.
        pageIndex++;
        loadTickets(pageIndex, LOAD_MORE);
    }

    private void loadTickets(final int pageIndex, final int mode) {
        TicketDetailRequest request;

        // CommodityDetailRequest is used as a TicketDetailRequest, so both kinds share the uid and
        // paging setters and are parsed as TicketDetailResult.
        if (type == 1) {
            request = new CommodityDetailRequest();
        } else {
            request = new TicketDetailRequest();
        }

        request.setUid(UserUtils.getUid());
        request.setPageindex(pageIndex);
        request.setPagesize(pageSize);

        ObjectRequest objectRequest = new ObjectRequest<TicketDetailResult>(request, TicketDetailResult.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleResult((TicketDetailResult) result);
                    }

                    public void handleResult(TicketDetailResult results) {
                        List<TicketBean> data = results.getBody().getFu_list();

                        // A null or empty list counts as no data: the header total is left
                        // unchanged and the else branch picks between the no-data view and a
                        // toast.
                        if (data != null && !data.isEmpty()) {
                            // header
                            headerView.setTotalTicket(results.getBody().getFu_sum());

                            if (mode == REFRESH) {
                                // On refresh, old rows are dropped and load-more is turned back
                                // on, so a list that was cut short earlier can page again.
                                adapter.clear();

                                listView.setPullLoadEnable(true);
                                listView.setState(0);
                            }

                            // Example: a refresh returning 7 items turns load-more on above and
                            // then off here, because 7 < 12; a page of exactly 12 leaves it on.
                            if (data.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                            }

                            adapter.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (mode == REFRESH) {
                                // With no rows loaded, the no-data view is shown; if rows are
                                // already displayed they are kept and only a toast appears.
                                if (adapter.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                    listView.showNoData();
                                } else {
                                    ToastUtils.show("获取数据失败，请稍后再试！");
                                }
                            } else {
                                // An empty load-more page is taken as the end of the list, so
                                // further load-more is switched off.
                                ToastUtils.show("没有更多数据！");
                                listView.setPullLoadEnable(false);
                            }
                        }

                        // Ends whichever indicator the mode started: stopRefresh for a refresh,
                        // finishRefresh for a load-more.
                        if (mode == REFRESH) {
                            listView.stopRefresh();
                        } else {
                            listView.finishRefresh();
                        }
                    }

                    @Override
                    public void onRequestError(int code, String msg) {
                        handleFailure(mode, msg);
                    }

                    @Override
                    public void onRequestFail(int code, String msg) {
                        handleFailure(mode, msg);
                    }
                }, this);

        volleyClient.addRequest(objectRequest);
    }

    /**
     * Used by both the error and fail callbacks. On a failed load-more the counter goes back one,
     * e.g. from 3 to 2, so the next onLoadMore asks for page 3 again.
     */
    private void handleFailure(int mode, String msg) {
        ToastUtils.show(msg);
        if (mode == REFRESH) {
            listView.stopRefresh();
        } else {
            pageIndex--;
            listView.finishRefresh();
        }
    }
}
