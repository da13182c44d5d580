package com.dalvotix.bufu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.LiveHotRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.params.LiveNewListRequest;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.bean.http.results.LiveNewListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新直播: the newest live rooms in one column, 12 a page, each page after the last room's id.
 */
public class LiveNewFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {
    private static final int PAGE_SIZE = 12;

    private RefreshRecyclerView mRecyclerView;
    private ImageView mNoLive;
    private LiveHotRecyclerAdapter liveAdapter;
    private Long lastId;
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hot;
    }

    @Override
    protected void onViewReady() {
        mRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.liveRecyclerView);
        mNoLive = (ImageView) rootView.findViewById(R.id.noLive);
        liveAdapter = new LiveHotRecyclerAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(liveAdapter);
        mRecyclerView.setOnRefreshListener(this);
        liveAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            Object item = liveAdapter.getItem(position);
            if (item instanceof HandpickLiveBean) {
                HandpickLiveBean bean = (HandpickLiveBean) item;
                ActivityLauncher.joinLive(getContext(), new LiveToActivityInfo(bean.getId(), bean.getUid(), bean.getCover()));
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lastId = null;
        requestLives(1);
    }

    @Override
    public void onLoadMore() {
        requestLives(2);
    }

    /**
     * @param type 1 表示刷新, 2 表示加载更多
     */
    private void requestLives(final int type) {
        LiveNewListRequest request = new LiveNewListRequest(PAGE_SIZE);
        request.setLastid(lastId);
        ObjectRequest<LiveNewListResult> objectRequest = new ObjectRequest<>(request, LiveNewListResult.class,
                new OnRequestSimpleListener<LiveNewListResult>() {
                    @Override
                    public void onRequestSuccess(LiveNewListResult result) {
                        LiveHotListResult.LiveHotListBean body = result.getBody();
                        List<ChoiceSortBean> rows = new ArrayList<>();
                        if (body != null && body.getLive() != null) {
                            for (LiveHotListResult.LiveListBean live : body.getLive()) {
                                rows.add(toRow(live, live.getCover_image()));
                            }
                        }
                        if (type == 1) {
                            liveAdapter.clearData();
                            mRecyclerView.setState(0);
                            mRecyclerView.setPullLoadEnable(true);
                            mRecyclerView.stopRefresh();
                            mNoLive.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            mRecyclerView.finishLoadMore();
                            if (rows.isEmpty()) {
                                ToastUtils.show("没有更多数据！");
                            }
                        }
                        if (rows.size() < PAGE_SIZE) {
                            mRecyclerView.setPullLoadEnable(false);
                        }
                        if (!rows.isEmpty()) {
                            lastId = Long.valueOf(((HandpickLiveBean) rows.get(rows.size() - 1)).getId());
                        }
                        liveAdapter.addData(rows);
                        liveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                        if (type == 1) {
                            mRecyclerView.stopRefresh();
                            if (liveAdapter.isDataEmpty()) {
                                mRecyclerView.setState(2);
                                mRecyclerView.setErrorMsg(errorMsg);
                            }
                        } else {
                            mRecyclerView.finishLoad(true);
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    /** A live room as the adapter's live row (the same JSON; the cover comes as cover_image). */
    static HandpickLiveBean toRow(Object live, String cover) {
        HandpickLiveBean row = JSON.parseObject(JSON.toJSONString(live), HandpickLiveBean.class);
        row.setCover(cover);
        return row;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
    }
}
