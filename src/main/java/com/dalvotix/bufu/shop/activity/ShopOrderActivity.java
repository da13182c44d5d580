/*
 * Shows a paged list of shop orders as buyer or seller, chosen by the "type" extra. onRefresh and
 * onLoadMore call loadData, which requests pages of 12 and fills ShopOrderAdapter. Item clicks
 * open the other party's space through ShopOrderItemClickListener. Requests held by the adapter
 * are cancelled in onDestroy.
 */
package com.dalvotix.bufu.shop.activity;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.ShopOrderListRequest;
import com.dalvotix.bufu.bean.http.results.ShopOrderResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shop.adapter.ShopOrderAdapter;
import com.dalvotix.bufu.shop.bean.ShopOrderBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class ShopOrderActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    public static final int TYPE_BUYER = 0;
    public static final int TYPE_SELLER = 1;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.recycler)
    RefreshRecyclerView mRecyclerView;
    /**
     * TYPE_BUYER or TYPE_SELLER, read once in initData, defaulting to TYPE_BUYER; the adapter is
     * built with the same value.
     */
    int type;
    ShopOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        adapter = new ShopOrderAdapter(this, type);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dp2px(this, 1.0F))
                .color(getResources().getColor(R.color.lineThinColor))
                .build());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshListener(this);
        // Kicks off the first page as soon as the list is set up.
        onRefresh();
    }

    private void initListener() {
        adapter.setOnItemClickListener(ShopOrderItemClickListener.create(this));
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    /**
     * The parameter type is the load mode (1 = refresh, 2 = load more); this.type is the
     * buyer/seller mode.
     */
    private void loadData(final int type) {
        // The server flag is inverted from the constant: TYPE_BUYER sends 1 and TYPE_SELLER sends
        // 0.
        ShopOrderListRequest request = new ShopOrderListRequest(UserUtils.getUserId(), 12, this.type == TYPE_BUYER ? 1 : 0);
        // Load more sends the last shown order's id as lastid; a refresh, or a load more on an
        // empty list, asks for the first page.
        if (type == 2 && !adapter.isEmpty2()) {
            request.setLastid(((ShopOrderBean) adapter.getItem(adapter.getItemCount() - 1)).getId());
        }
        ObjectRequest<ShopOrderResult> objectRequest = new ObjectRequest<ShopOrderResult>(request, ShopOrderResult.class,
                new OnRequestSimpleListener<ShopOrderResult>() {
            @Override
            public void onRequestSuccess(ShopOrderResult result) {
                handleResult(result);
            }

            public void handleResult(ShopOrderResult result) {
                List<ShopOrderBean> data = result.getBody();
                if (data != null && !data.isEmpty()) {
                    if (type == 1) {
                        adapter.clear();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                    }
                    // Fewer than 12 rows means the last page, so pulling for more is turned off.
                    if (data.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    int oldSize = adapter.getItemCount();
                    adapter.addAll(data);
                    // A refresh redraws everything after clear; load more notifies only the
                    // appended range starting at the old size.
                    if (type == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(oldSize, data.size());
                    }
                } else {
                    if (type == 1) {
                        // Unlike an empty refresh with rows already shown, an empty list with no
                        // data becomes the error state with a fixed message.
                        if (adapter.isEmpty2()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.refreshStateView();
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                }
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShort(msg);
                showError(msg);
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.setLoadMoreError(true);
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showError(String errorMessage) {
        // Only an empty list switches to the error view; existing rows remain and only the toast
        // reports the failure.
        if (adapter.isEmpty2()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(errorMessage);
            mRecyclerView.refreshStateView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests held by the adapter after the base class has been destroyed.
        adapter.cancelRequests();
    }
}
