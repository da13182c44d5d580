/*
 * Shows the followed-users feed as a two-column staggered grid, fetched 12 items at a time.
 * RefreshRecyclerView's refresh and load-more callbacks replace or append pages. Loading starts as
 * soon as the views are built, since onViewReady triggers onRefresh. pageIndex and mediaList are
 * shared by the loader, the click handler, the EventBus subscriber and onActivityResult. mediaList
 * mirrors the adapter's items so a tapped video can open SwitchVideoActivity with the whole list
 * and page, and that activity's result can replace both.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.MainCareAdapter;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.CareListRequest;
import com.dalvotix.bufu.bean.http.results.CareListResult;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 关注
 */
public class CareFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {


    @BindView(R.id.list_view)
    RefreshRecyclerView mRecyclerView;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Page number sent with each request, starting at 1. It is reset to 1 on refresh, raised
     * before load-more, and lowered again if that load-more fails, so the next attempt asks for
     * the same page.
     */
    int pageIndex;
    MainCareAdapter adapter;
    /**
     * This is refilled from the adapter after every change so it can be passed as a parcelable
     * extra.
     */
    ArrayList<MediaInfoBean> mediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_care_new;
    }


    @Override
    protected void onViewReady() {
        // Order matters: initRecyclerView binds the views and creates the adapter that initEvents
        // attaches and setupScrollListener hooks into.
        initRecyclerView();
        initEvents();
        setupScrollListener();
    }


    @Override
    protected void onFirstVisible() {
    }

    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    protected boolean shouldShowLoading() {
        // The base class adds no loading view here; empty and error states go through
        // mRecyclerView.setState instead.
        return false;
    }

    private void initRecyclerView() {
        ButterKnife.bind(this, rootView);
        //实例化Adapter
        adapter = new MainCareAdapter(context);
        // 实例化瀑布流管理器
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initEvents() {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRefreshListener(this);
        // The subscriber is registered here and unregistered in onDestroy, so careDataUpdate posts
        // reach it from view creation until destruction.
        EventBus.getDefault().register(this);
        //刷新view
        onRefresh();
    }

    private void setupScrollListener() {
        // 点击视频进入切换播放页，点击直播进入直播间
        adapter.setOnItemClickListener((ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) -> {
            MediaInfoBean bean = adapter.getItem(position);
            // Type 0 opens the video switcher with request code 0, which onActivityResult matches;
            // any other type joins the live room.
            if (bean.getType() == 0) {
                Intent intent = new Intent(context, SwitchVideoActivity.class);
                intent.putExtra("type", "skipCare");
                intent.putExtra("position", position);
                intent.putExtra("PageIndex", pageIndex);
                intent.putParcelableArrayListExtra("data", mediaList);
                startActivityForResult(intent, 0);
            } else {
                ActivityLauncher.joinLive(getContext(),
                        new LiveToActivityInfo(String.valueOf(bean.getId()), bean.getUid(), bean.getCover_image(), "",
                                bean.getWidth(), bean.getHeight(), bean.getLive_background()));
            }
        });

        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE the manager keeps its item-to-span mapping, so the
                // mapping is cleared on each scroll state change and the next layout reassigns
                // items to columns.
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Refresh and load-more differ only in the mode passed; the page sent always comes from
        // pageIndex.
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadPage(2);
    }

    public boolean isAtTop() {
        return mRecyclerView.getFirstVisibleItemPosition() == 0 && mRecyclerView.getRecyclerView().computeVerticalScrollOffset() == 0;
    }

    public void resetList() {
        mRecyclerView.refresh();
    }

    public void scrollToTop() {
        // Jumping to item 12 first limits the animated distance: from item 200 the list snaps to
        // 12, then scrolls smoothly through 12 items.
        if (mRecyclerView.getFirstVisibleItemPosition() > 12) {
            mRecyclerView.getRecyclerView().scrollToPosition(12);
        }
        mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
    }


    // page: 1 刷新, 2 加载更多
    private void loadPage(final int page) {

        CareListRequest request = new CareListRequest();
        request.setUid(UserUtils.getUid());
        // The page size of 12 is the same threshold handleResult uses to detect the last page.
        request.setPagesize(12);
        request.setPageindex(pageIndex);

        ObjectRequest objectRequest = new ObjectRequest<>(request, CareListResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                handleResult((CareListResult) obj);
            }

            public void handleResult(CareListResult result) {
                List<MediaInfoBean> body = result.getBody();
                // Refresh replaces the list and turns load-more back on, and a page under 12 items
                // ends paging. Example: with 12 items shown, 5 arrive on load-more. startInsert is
                // 12, items 12 to 16 are reported as inserted, and load-more turns off.
                if (body != null && !body.isEmpty()) {
                    if (page == 1) {
                        //clearList
                        adapter.clearList();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                    }

                    if (body.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    int startInsert = adapter.getItemCount();
                    adapter.addList(body);
                    mediaList.clear();
                    mediaList.addAll(adapter.getList());

                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(startInsert, body.size());
                    }

                } else {
                    // An empty first page shows the no-data state only when nothing is listed;
                    // otherwise the old items stay and a toast reports the failure. An empty later
                    // page ends paging.
                    if (page == 1) {
                        if (adapter.isEmpty()) {
                            mRecyclerView.setState(2);
                            mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                            mRecyclerView.setNoGiftDrawable();
                        } else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastUtils.show("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }


                }
                // This runs on every success path, so the refresh or load-more indicator is always
                // released.
                if (page == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtils.show(error);
                // The error state replaces the list only when it is empty; items already listed
                // stay visible.
                showErrorMessage(error);
                if (page == 1) {
                    mRecyclerView.stopRefresh();
                } else {
                    pageIndex--;
                    mRecyclerView.finishLoad(true);
                }
            }
        }, getContext());
        VolleyClient.getInstance().addRequest(objectRequest);

    }

    private void showErrorMessage(String msg) {
        if (adapter.isEmpty()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(msg);
        }
    }


    /**
     * Receives lists posted with the careDataUpdate tag and replaces the whole list, keeping
     * mediaList in step.
     */
    @Subscriber(tag = "careDataUpdate")
    private void updateDate(List<MediaInfoBean> list) {
        adapter.clearList();
        adapter.addList(list);
        adapter.notifyDataSetChanged();
        mediaList.clear();
        mediaList.addAll(adapter.getList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            Log.d(simpleName, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

            // Result code 1 carries the page and list the switcher ended on. If that page differs
            // from pageIndex, both replace the current ones, so the next load-more continues from
            // there. The list then scrolls to the returned position.
            if (resultCode == 1) {
                int tempPage = data.getIntExtra("pageIndex", 0);
                if (pageIndex != tempPage) {
                    pageIndex = tempPage;
                    ArrayList<MediaInfoBean> firstData = data.getParcelableArrayListExtra("switchData");
                    adapter.clearList();
                    adapter.addList(firstData);
                    adapter.notifyDataSetChanged();
                    mediaList.clear();
                    mediaList.addAll(adapter.getList());
                }

                int id = data.getIntExtra("position", 0);
                mRecyclerView.getRecyclerView().scrollToPosition(data.getIntExtra("position", 0));
            }
        }
    }
}
