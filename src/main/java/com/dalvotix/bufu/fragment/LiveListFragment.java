package com.dalvotix.bufu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.LiveHotRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * A list of live rooms in one column (最新直播, 直播 PK): the list and its pull refresh, a tap on a room
 * joins it, a refreshed page or a failed request shown; the subclass sends the request and makes the rows.
 */
public abstract class LiveListFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    protected RefreshRecyclerView mRecyclerView;
    protected ImageView mNoLive;
    protected LiveHotRecyclerAdapter liveAdapter;
    protected VolleyClient volleyClient = VolleyClient.getInstance();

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

    /** A refresh came back: the old rows go, the empty mark shows when there are no new ones (the caller adds them). */
    protected void showRefreshed(List<ChoiceSortBean> rows) {
        liveAdapter.clearData();
        mRecyclerView.setState(0);
        mRecyclerView.stopRefresh();
        mNoLive.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A request failed: its message; a refresh of an empty list shows the error state, a load more ends. */
    protected void showError(boolean refresh, String errorMsg) {
        ToastUtils.show(errorMsg);
        if (refresh) {
            mRecyclerView.stopRefresh();
            if (liveAdapter.isDataEmpty()) {
                mRecyclerView.setState(2);
                mRecyclerView.setErrorMsg(errorMsg);
            }
        } else {
            mRecyclerView.finishLoad(true);
        }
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
