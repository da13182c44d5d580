package com.dalvotix.bufu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.LiveHotRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.bean.LivePkBean;
import com.dalvotix.bufu.bean.http.params.LivePKListRequest;
import com.dalvotix.bufu.bean.http.results.LivePKListResult;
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
 * 直播 PK: the PK matches, then the rooms in a PK, in one list (one page, no load-more).
 */
public class LivePkFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    private RefreshRecyclerView mRecyclerView;
    private ImageView mNoLive;
    private LiveHotRecyclerAdapter liveAdapter;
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
        mRecyclerView.setPullLoadEnable(false);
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
        ObjectRequest<LivePKListResult> objectRequest = new ObjectRequest<>(new LivePKListRequest(), LivePKListResult.class,
                new OnRequestSimpleListener<LivePKListResult>() {
                    @Override
                    public void onRequestSuccess(LivePKListResult result) {
                        LivePKListResult.LivePKListBean body = result.getBody();
                        List<ChoiceSortBean> rows = new ArrayList<>();
                        if (body != null && body.getMatch() != null) {
                            rows.addAll(body.getMatch());
                        }
                        if (body != null && body.getLive() != null) {
                            for (LivePkBean live : body.getLive()) {
                                rows.add(LiveNewFragment.toRow(live, live.getCover_image()));
                            }
                        }
                        mRecyclerView.stopRefresh();
                        mRecyclerView.setState(0);
                        mNoLive.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        liveAdapter.clearData();
                        liveAdapter.addData(rows);
                        liveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                        mRecyclerView.stopRefresh();
                        if (liveAdapter.isDataEmpty()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg(errorMsg);
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
    }
}
