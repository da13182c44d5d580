/*
 * Shows a paged, two-column staggered grid of care items with invite and search buttons; tapping
 * an item opens either a video detail screen or a live room. onInitView finds the views, attaches
 * the adapter and refresh listener, triggers the first refresh, and then wires the click
 * listeners. onRefresh and onLoadMore set pageIndex and call loadData with a type flag, 1 for
 * refresh and 2 for load more. The asynchronous response handler uses that flag to decide whether
 * to clear old items, how to report an empty page, and whether to stop the refresh or the
 * load-more indicator. pageIndex is shared state that is rolled back when a load-more request
 * fails.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.CareAdapter;
import com.dalvotix.bufu.bean.http.bean.CareItemBean;
import com.dalvotix.bufu.bean.http.params.CareListRequest;
import com.dalvotix.bufu.bean.http.results.CareListResult;
import com.dalvotix.bufu.find.activity.SearchVideoActivity;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.space.activity.MyspaceInviteActivity;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

public class MainCareNewFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {


    private ImageView attentionView;
    private View searchView;
    private RefreshRecyclerView listView;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh, incremented before
     * load more, and decremented when a load more fails.
     */
    private int pageIndex;
    private CareAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_care_new;
    }

    @Override
    protected void onInitView() {
        findViews();
        setupList();
        bindListeners();
    }

    private void findViews() {
        attentionView = (ImageView) rootView.findViewById(R.id.attention);
        searchView = rootView.findViewById(R.id.search);

        listView = (RefreshRecyclerView) rootView.findViewById(R.id.list_view);

        // Created here because setupList and bindListeners both use the adapter, so findViews must
        // run first.
        adapter = new CareAdapter(context);
        listView.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    private void setupList() {
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);

        onRefresh();
    }

    private void bindListeners() {
        attentionView.setOnClickListener(v -> onInviteClick(v));
        searchView.setOnClickListener(v -> onSearchClick(v));

        adapter.setOnItemClickListener(new OnItemClickListener<CareAdapter.CareHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, CareAdapter.CareHolder holder, View view, int position) {
                CareItemBean bean = (CareItemBean) adapter.getItem(position);
                // A type of 0 opens the video detail screen with the item id as "mediaId". Every
                // other type is treated as a live item, and its fields are passed to joinLive.
                if (bean.getType() == 0) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("mediaId", bean.getId());
                    getActivity().startActivity(intent);
                } else {
                    ActivityLauncher.joinLive(getContext(), new LiveToActivityInfo(
                            bean.getLive_type(),
                            bean.getIs_official(),
                            bean.getPk_status(),
                            bean.getId(),
                            bean.getUid(),
                            bean.getCover_image(),
                            bean.getPk_image(),
                            bean.getPk_uid(),
                            bean.getPk_nick_name(),
                            bean.getPresenter_uid()));
                }
            }
        });
    }

    void onInviteClick(View v) {
        // The invite screen opens only when checkLogin returns true.
        if (UserUtils.checkLogin(getContext())) {
            Intent intent = new Intent(context, MyspaceInviteActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 搜索
     */
    void onSearchClick(View v) {
        Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
        getActivity().startActivity(intent);

    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, whatever page was loaded before.
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so a failed request must undo it (see onError).
        pageIndex++;
        loadData(2);
    }

    private void loadData(final int type) {
        CareListRequest request = new CareListRequest();
        request.setUid(UserUtils.getUid());
        // The page size of 12 must match the short-page check in the response handler.
        request.setPagesize(12);
        request.setPageindex(pageIndex);

        ObjectRequest objectRequest = new ObjectRequest(request, CareListResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleResult((CareListResult) result);
            }

            public void handleResult(CareListResult response) {
                // The body's items are read as the adapter's care items (the same JSON).
                List<CareItemBean> list = JSON.parseArray(JSON.toJSONString(response.getBody()), CareItemBean.class);

                // A null list and an empty list are handled the same way, by the else branch.
                if (list != null && !list.isEmpty()) {

                    // On refresh, old items are dropped and load more is enabled again, because an
                    // earlier short page may have disabled it.
                    if (type == 1) {
                        adapter.clear();
                        listView.setPullLoadEnable(true);
                        listView.setState(0);
                    }

                    // A short page means there are no further pages. For example, 7 items turns
                    // load more off. Exactly 12 items leaves it on, and the next empty page then
                    // reaches the "no more data" branch.
                    if (list.size() < 12) {
                        listView.setPullLoadEnable(false);
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // If a refresh returns nothing and the list is empty, the error state is
                    // shown. If the list is not empty, the old items are kept and a toast is
                    // shown. An empty load-more page turns load more off.
                    if (type == 1) {
                        if (adapter.isEmpty()) {
                            listView.setState(2);
                            listView.setErrorMsg("当前无数据，请稍后再试！");
                            listView.refreshStateView();
                        } else {
                            ToastUtils.show(context, "获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show(context, "没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }
                // The indicator is stopped for both the data branch and the empty branch.
                if (type == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.show(context, error);
                showError(error);
                // On a refresh error, only the indicator is stopped. On a load-more error,
                // pageIndex goes back, for example from 3 to 2, so the next load more asks for
                // page 3 again.
                if (type == 1) {
                    listView.stopRefresh();
                } else {
                    pageIndex--;
                    listView.setLoadMoreError(true);
                }
            }
        }, getContext());
        // The request is queued on the shared Volley client, and its callbacks run later.
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void showError(String error) {
        // The error state is shown only over an empty list, so items already on screen stay
        // visible.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(error);
        }
    }
}
